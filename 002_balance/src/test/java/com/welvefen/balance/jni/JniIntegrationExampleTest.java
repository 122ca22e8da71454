/*
 * Attaches the JNI display subscriber to a fresh module's stream, checks it is subscribed, and
 * checks that cancel removes it.
 */
package com.welvefen.balance.jni;

import static org.junit.Assert.*;

import com.welvefen.balance.ScaleLegalModule;
import com.welvefen.balance.model.LegalDisplayData;
import java.util.concurrent.SubmissionPublisher;
import org.junit.Test;

public class JniIntegrationExampleTest {

    @Test
    public void attachedSubscriberStaysOnTheDisplayStreamUntilCancelled() throws Exception {
        ScaleLegalModule m = new ScaleLegalModule();
        // The cast gives access to isSubscribed, which Flow.Publisher lacks.
        SubmissionPublisher<LegalDisplayData> stream = (SubmissionPublisher<LegalDisplayData>) m.getDisplayDataStream();
        JniDisplaySubscriber s = (JniDisplaySubscriber) JniIntegrationExample.attach(m);
        assertTrue(stream.isSubscribed(s));
        s.onNext(new LegalDisplayData(1f, 2f, 2f, "kg", true)); // native hook missing: ignored
        // The stream hands the subscription over asynchronously; cancel takes effect once it has.
        long end = System.currentTimeMillis() + 5_000;
        // Retried every 5 ms, giving up after five seconds, so a cancel that came too early is
        // tried again.
        do {
            s.cancel();
            Thread.sleep(5);
        } while (stream.isSubscribed(s) && System.currentTimeMillis() < end);
        assertFalse(stream.isSubscribed(s));
        m.close();
    }
}
