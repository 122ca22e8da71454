package com.welvefen.balance.jni;

import com.welvefen.balance.ScaleLegalModule;
import com.welvefen.balance.model.LegalDisplayData;

import java.util.concurrent.Flow;

/**
 * Zeigt, wie der {@link JniDisplaySubscriber} mit dem
 * {@code getDisplayDataStream()} des ScaleLegalModule verbunden wird.
 *
 * <p>Verwendung vom Host aus:
 * <pre>{@code
 *   ScaleLegalModule module = ...;
 *   Flow.Subscriber<LegalDisplayData> nativeHook = new JniDisplaySubscriber();
 *   module.getDisplayDataStream().subscribe(nativeHook);
 * }</pre>
 */
public final class JniIntegrationExample {

    /**
     * Only the static attach is offered, so no instances are created.
     */
    private JniIntegrationExample() {}

    /**
     * Meldet einen neuen {@link JniDisplaySubscriber} am Display-Stream des Moduls an
     * und gibt ihn zurueck.
     */
    public static Flow.Subscriber<LegalDisplayData> attach(ScaleLegalModule module) {
        // The returned reference is typed as Flow.Subscriber, so callers must cast it to
        // JniDisplaySubscriber to call cancel.
        JniDisplaySubscriber subscriber = new JniDisplaySubscriber();
        module.getDisplayDataStream().subscribe(subscriber);
        return subscriber;
    }
}
