// Stand-in for com.elo.android.extension.zbcr.ZebraBCRManager of the Elo Android extension SDK (device firmware; not served by any registry).
package com.elo.android.extension.zbcr;

import android.content.Context;
import android.os.Bundle;

/** The Elo Zebra barcode reader service: every call accepted with a neutral answer; the only profile is "Default". */
public class ZebraBCRManager {
    private static final ZebraBCRManager INSTANCE = new ZebraBCRManager();

    public static ZebraBCRManager getInstance(Context context) {
        return INSTANCE;
    }

    public boolean openBcr() {
        return false;
    }

    public void closeBcr() {}

    public int startDecode(int mode) {
        return 0;
    }

    public void stopDecode() {}

    public int updateFirmware(String file) {
        return 0;
    }

    public byte[] getLastDecImage() {
        return new byte[0];
    }

    public int getParameter(int item) {
        return 0;
    }

    public int setParameter(int item, int value) {
        return 0;
    }

    public Bundle getProfileByName(String profileName) {
        return new Bundle();
    }

    public int addNewScanProfile(String profileName) {
        return 0;
    }

    public int copyScanProfile(String source, String profileName) {
        return 0;
    }

    public void deleteScanProfile(String profileName) {}

    public void applyProfileToApp(String profileName, String app, boolean apply) {}

    public boolean isProfileAppliedToApp(String profileName, String app) {
        return false;
    }

    public int exportScanProfile(String profileName, String path) {
        return 0;
    }

    public int importScanProfile(String path) {
        return 0;
    }

    public void enableProfile(String profileName, boolean enable) {}

    public int renameProfile(String oldName, String newName) {
        return 0;
    }

    public void enableDecoder(String profileName, boolean enable) {}

    public void resetCodeFormatToDefault(String profileName) {}

    public void enableCodeFormat(String profileName, String codeName, boolean enable) {}

    public void setScannerParam(String profileName, int item, int value) {}

    public void removeScannerParam(String profileName, int item) {}

    public void setOutputFormat(String profileName, int format, String separator, boolean enable) {}

    public void enableScanButton(String profileName, int button, boolean enable) {}

    public void enableOutputMode(String profileName, int mode, boolean enable) {}

    /**
     * Always lists only "Default", even after addNewScanProfile, copyScanProfile or
     * importScanProfile, whereas the device lists every profile it holds.
     */
    public String[] getAllScanProfiles() {
        return new String[] {"Default"};
    }
}
