package com.welvefen.balance.jni;

import static org.junit.Assert.*;

import com.welvefen.balance.ScaleLegalModule;
import com.welvefen.balance.model.LegalDisplayData;
import java.util.concurrent.Flow;
import org.junit.Test;

public class JniIntegrationExampleTest {

    @Test
    public void attachWorksWithoutTheNativeLibrary() {
        ScaleLegalModule m = new ScaleLegalModule();
        Flow.Subscriber<LegalDisplayData> s = JniIntegrationExample.attach(m);
        assertTrue(s instanceof JniDisplaySubscriber);
        s.onNext(new LegalDisplayData(1f, 2f, 2f, "kg", true)); // native hook missing: ignored
        s.onError(null);
        ((JniDisplaySubscriber) s).cancel();
        m.close();
    }
}
