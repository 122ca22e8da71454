// Stand-in for com.obtatec.cloudpos.aidl.keymanager.MacPaddingMode of the cloud POS key-manager SDK (not served by any registry).
package com.obtatec.cloudpos.aidl.keymanager;

/** A MAC padding mode. */
public class MacPaddingMode {
    private final int mode;

    public MacPaddingMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
