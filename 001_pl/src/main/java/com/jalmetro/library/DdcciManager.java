/*
 * Wraps a vendor DDC/CI display-control service behind null-checked methods; the service is
 * fetched once, in the constructor. Each method forwards to that service when it exists. Otherwise
 * it returns a fixed fallback instead of throwing: false for setters and boolean queries,
 * DDC_CI_VCP_VALUE_INVALID (-1) for brightness and contrast reads, and null for feature and
 * raw-reply reads. The class keeps no state of its own beyond the service and context, so calls
 * need no particular order.
 */
package com.jalmetro.library;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class DdcciManager {
    /**
     * Null when the device offers no DDC/CI service; every public method tests it before use.
     */
    final com.elo.android.extension.ddcci.DdcciManager mService;
    final Context mContext;

    private static final String TAG = "DdcciManager";

    /**
     * VCP code definition.
     */
    public static final int VCP_CODE_SELECT_COLOR_PRESET = 0x14;
    public static final int VCP_CODE_CONTRAST = 0x12;
    public static final int VCP_CODE_BRIGHTNESS = 0x10;
    private static final int VCP_CODE_FACTORY_RESTORE_BRIGHTNESS_CONTRAST = 0x05;
    private static final int VCP_CODE_FACTORY_RESTORE = 0x04;

    /**
     * VCP code value definition.
     */
    public static final int COLOR_TEMPERATURE_PRESETS_RGB = 0x01;
    public static final int COLOR_TEMPERATURE_PRESETS_NATIVE = 0x02;
    public static final int COLOR_TEMPERATURE_PRESETS_4000K = 0x03;
    public static final int COLOR_TEMPERATURE_PRESETS_5000K = 0x04;
    public static final int COLOR_TEMPERATURE_PRESETS_6500K = 0x05;
    public static final int COLOR_TEMPERATURE_PRESETS_7500K = 0x06;
    public static final int COLOR_TEMPERATURE_PRESETS_8200K = 0x07;
    public static final int COLOR_TEMPERATURE_PRESETS_9300K = 0x08;

    /**
     * getBrightness and getContrast return -1 when the service is missing, so a caller must test
     * for it before treating the result as a level.
     */
    public static final int DDC_CI_VCP_CODE_INVALID = -1;
    public static final int DDC_CI_VCP_VALUE_INVALID = -1;

    /**
     *  DDC/CI command and message
     */
    public static final int DDC_CI_CMD_INVALID = -1;
    public static final int DDC_CI_CMD_GET_VCP = 0x01;
    public static final int DDC_CI_CMD_GET_VCP_REPLY = 0x02;
    public static final int DDC_CI_CMD_SET_VCP = 0x03;
    public static final int DDC_CI_CMD_VCP_RESET = 0x09;
    public static final int DDC_CI_CMD_SAVE_SETTING = 0x0c;
    public static final int DDC_CI_CMD_CAP_REPLY = 0xe3;
    public static final int DDC_CI_CMD_CAP_REQ = 0xf3;
    public static final int DDC_CI_CMD_TIMING_REQ = 0x07;

    public DdcciManager(Context context) {
        mContext = context;
        // A null result is only logged, not thrown, so construction always succeeds and later
        // calls fall back.
        mService = com.elo.android.extension.ddcci.DdcciManager.getInstance(context);
        if (mService == null) {
            Log.e(TAG, "Get DDDCI service fail, current device not support DDCCI");
        }
    }

    public boolean isAvailable() {
        if (mService != null) {
            return mService.isAvailable();
        }
        return false;
    }

    public int getBrightness() {
        if (mService != null) {
            return mService.getBrightness();
        }
        return DDC_CI_VCP_VALUE_INVALID;
    }

    public boolean setBrightness(int value) {
        if (mService != null) {
            return mService.setBrightness(value);
        }
        return false;
    }

    public int getContrast() {
        if (mService != null) {
            return mService.getContrast();
        }
        return DDC_CI_VCP_VALUE_INVALID;
    }

    public boolean setContrast(int value) {
        if (mService != null) {
            return mService.setContrast(value);
        }
        return false;
    }

    /**
     * Returns null both when the service is missing and when it hands back a null or empty Bundle;
     * only a non-empty Bundle becomes a VCPFeature.
     */
    public VCPFeature getVcpFeature(int vcpCode) {
        if (mService == null)
            return null;

        Bundle bundle = mService.getVcpFeatureBundle(vcpCode);
        if (bundle != null && !bundle.isEmpty()) {
            return new VCPFeature(bundle);
        }
        Log.d(TAG, "getVcpFeature returning null because DDC/CI is unavailable");
        return null;
    }

    public boolean setVCPFeature(int vcpCode, int newValue) {
        if (mService != null) {
            return mService.setVcpFeature(vcpCode, newValue);
        }
        return false;
    }

    public boolean saveCurrentSettings() {
        if (mService != null) {
            return mService.saveCurrentSettings();
        }
        return false;
    }

    /**
     * A null reply here can mean there is no service at all, not just an empty answer from the
     * display.
     */
    public byte[] runRawCmdAndReply(int rawCmd, byte[] param) {
        if (mService != null) {
            return mService.runRawCmdAndReply(rawCmd, param);
        }
        return null;
    }

    public boolean runRawCmdWithoutReply(int rawCmd, byte[] param) {
        if (mService != null) {
            return mService.runRawCmdWithoutReply(rawCmd, param);
        }
        return false;
    }
}
