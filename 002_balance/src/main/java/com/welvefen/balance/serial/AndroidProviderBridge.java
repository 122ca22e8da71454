/*
 * Builds an Android USB serial provider by reflection, loading both the provider class and the
 * Context type by name at run time.
 */
package com.welvefen.balance.serial;

public final class AndroidProviderBridge {

    private AndroidProviderBridge() {
    }

    public static SerialPortProvider create(Object context, Integer vid, Integer pid) {
        try {
            Class<?> cls = Class.forName("com.welvefen.balance.android.AndroidUsbSerialPortProvider");
            // The three-argument constructor is tried only when a VID or PID is given; if it is
            // missing, the context-only constructor is used and the IDs are dropped.
            if (vid != null || pid != null) {
                try {
                    return (SerialPortProvider) cls
                            .getConstructor(Class.forName("android.content.Context"), Integer.class, Integer.class)
                            .newInstance(context, vid, pid);
                } catch (NoSuchMethodException ignored) {
                    // Fall back to constructor without VID/PID.
                }
            }
            return (SerialPortProvider) cls.getConstructor(Class.forName("android.content.Context")).newInstance(context);
        } catch (Exception ex) {
            // Any reflective failure, such as a missing class or a throwing constructor, is
            // rethrown unchecked with its cause kept.
            throw new IllegalStateException("Android provider not available: " + ex.getMessage(), ex);
        }
    }
}
