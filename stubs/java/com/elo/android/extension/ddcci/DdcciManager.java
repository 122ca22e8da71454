// Stand-in for com.elo.android.extension.ddcci.DdcciManager of the Elo Android extension SDK (device firmware; not served by any registry).
package com.elo.android.extension.ddcci;

import android.content.Context;
import android.os.Bundle;

/** The Elo DDC/CI display service: every call accepted with a neutral answer. */
public class DdcciManager {
    private static final DdcciManager INSTANCE = new DdcciManager();

    public static DdcciManager getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isAvailable() {
        return false;
    }

    public int getBrightness() {
        return 0;
    }

    public boolean setBrightness(int value) {
        return false;
    }

    public int getContrast() {
        return 0;
    }

    public boolean setContrast(int value) {
        return false;
    }

    public Bundle getVcpFeatureBundle(int vcpCode) {
        return new Bundle();
    }

    public boolean setVcpFeature(int vcpCode, int value) {
        return false;
    }

    public boolean saveCurrentSettings() {
        return false;
    }

    public byte[] runRawCmdAndReply(int rawCmd, byte[] param) {
        return new byte[0];
    }

    public boolean runRawCmdWithoutReply(int rawCmd, byte[] param) {
        return false;
    }
}
