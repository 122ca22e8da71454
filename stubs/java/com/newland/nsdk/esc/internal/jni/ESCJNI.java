// Stand-in for com.newland.nsdk.esc.internal.jni.ESCJNI of the Newland NSDK ESC printer SDK (not served by any registry).
package com.newland.nsdk.esc.internal.jni;

/** The printer module's native calls; each one succeeds (0). */
public class ESCJNI {
    private static final ESCJNI INSTANCE = new ESCJNI();

    public static ESCJNI getInstance() {
        return INSTANCE;
    }

    public int NDK_PrnModuleInit() {
        return 0;
    }

    public int NDK_PrnInit(int unBorder) {
        return 0;
    }

    public int NDK_PrnFeedByPixel(int pixels) {
        return 0;
    }
}
