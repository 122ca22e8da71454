package com.welvefen.balance.jni;

import com.welvefen.balance.model.LegalDisplayData;

import java.util.concurrent.Flow;

/**
 * Wandelt einen {@link LegalDisplayData}-Stream des ScaleLegalModule in JNI-Callbacks
 * einer nativen Library um.
 *
 * <p>Beispiel in {@link JniIntegrationExample}.
 *
 * <p>Nativer Code muss die 4 Methoden mit diesen Signaturen implementieren:
 * <pre>
 *   JNICALL Java_com_welvefen_balance_jni_JniDisplaySubscriber_onStreamReady     (JNIEnv*, jclass)
 *   JNICALL Java_com_welvefen_balance_jni_JniDisplaySubscriber_onDisplayData      (JNIEnv*, jclass, jfloat, jfloat, jfloat, jstring, jboolean)
 *   JNICALL Java_com_welvefen_balance_jni_JniDisplaySubscriber_onStreamError      (JNIEnv*, jclass, jstring)
 *   JNICALL Java_com_welvefen_balance_jni_JniDisplaySubscriber_onStreamComplete   (JNIEnv*, jclass)
 * </pre>
 *
 * <p>Beim Laden der Klasse wird {@code System.loadLibrary("iotillbalance")} ausgefuehrt.
 * Wenn die native Library nicht geladen werden konnte (reine Java-Nutzung), werden
 * die fehlenden nativen Aufrufe ignoriert.
 */
public final class JniDisplaySubscriber implements Flow.Subscriber<LegalDisplayData> {

    static {
        // Without the library each native call throws UnsatisfiedLinkError, so every hook call
        // below catches and drops it.
        try {
            System.loadLibrary("iotillbalance");
        } catch (UnsatisfiedLinkError ignored) {
            // Native Library optional. Reine Java-Nutzung bleibt nutzbar.
        }
    }

    private Flow.Subscription subscription;
    private volatile boolean active = true;

    @Override
    public void onSubscribe(Flow.Subscription subscription) {
        // Stored before requesting data, so cancel can reach the subscription once items flow.
        this.subscription = subscription;
        // Unbounded demand: the publisher may push items without waiting for the native side.
        subscription.request(Long.MAX_VALUE);
        try { onStreamReady(); } catch (UnsatisfiedLinkError ignored) {}
    }

    @Override
    public void onNext(LegalDisplayData data) {
        // After cancel, items already in flight are dropped. Null items are skipped too.
        if (!active || data == null) return;
        try {
            onDisplayData(
                data.getNetWeightKg(),
                data.getUnitPricePerKg(),
                data.getTotalPrice(),
                data.getUnit(),
                data.isStable());
        } catch (UnsatisfiedLinkError ignored) {
            // Native Hook-Funktion nicht vorhanden -- ignorieren
        }
    }

    @Override
    public void onError(Throwable throwable) {
        try {
            // A null throwable becomes "unknown". A null message is passed on as a null string.
            onStreamError(throwable != null ? throwable.getMessage() : "unknown");
        } catch (UnsatisfiedLinkError ignored) {}
    }

    @Override
    public void onComplete() {
        try {
            onStreamComplete();
        } catch (UnsatisfiedLinkError ignored) {}
    }

    /**
     * Only onNext checks active; onError and onComplete still reach native code after cancel.
     */
    public void cancel() {
        active = false;
        Flow.Subscription current = subscription;
        if (current != null) current.cancel();
    }

    // ─── JNI-Hooks (native Implementierungen) ────────────

    /** Wird aufgerufen wenn der Stream verbindet. */
    private static native void onStreamReady();

    /** Wird fuer jeden neuen Display-Wert aufgerufen. */
    private static native void onDisplayData(
        float netWeightKg, float unitPricePerKg, float totalPrice, String unit, boolean stable);

    /** Stream-Fehler. */
    private static native void onStreamError(String cause);

    /** Stream beendet. */
    private static native void onStreamComplete();
}
