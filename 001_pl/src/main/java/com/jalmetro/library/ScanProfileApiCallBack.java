/*
 * Default hooks that ScanProfile calls before it updates its own fields; every method here does
 * nothing.
 */
package com.jalmetro.library;

class ScanProfileApiCallBack {

    void enableProfile(String profileName, boolean enable) {

    }

    /**
     * Returning -1 means ScanProfile.rename keeps the old name unless a subclass overrides this to
     * return 0.
     */
    int rename(String oldName, String newName) {
        return -1;
    }

    void enableDecoder(String profileName, boolean enable) {

    }

    void resetCodeFormatToDefault(String profileName) {

    }

    void enableCodeFormat(String profileName, String codeName, boolean enable) {

    }

    void setScannerParam(String profileName, int paramId, int value) {

    }

    void removeScannerParam(String profileName, int paramId) {

    }

    void enableOutputMode(String profileName, int mode, boolean enable) {

    }

    void setOutputFormat(String profileName, int type, String prefixOrsuffix, boolean enable) {

    }

    void enableScanButton(String profileName, int button, boolean enable) {

    }
}
