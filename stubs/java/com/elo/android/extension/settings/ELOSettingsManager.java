// Stand-in for com.elo.android.extension.settings.ELOSettingsManager of the Elo Android extension SDK (device firmware; not served by any registry).
package com.elo.android.extension.settings;

import android.content.Context;

/** The Elo settings service: every call accepted with a neutral answer. */
public class ELOSettingsManager {
    private static final ELOSettingsManager INSTANCE = new ELOSettingsManager();

    public static ELOSettingsManager getInstance(Context context) {
        return INSTANCE;
    }

    public String getFontSize() {
        return "";
    }

    public boolean setFontSize(String fontSize) {
        return false;
    }

    public String getScreenTimeout() {
        return "";
    }

    public boolean setScreenTimeout(String screenTimeout) {
        return false;
    }

    public boolean isAutoTimeFormatEnabled() {
        return false;
    }

    public boolean enableAutoTimeFormat(boolean enable) {
        return false;
    }

    public int getSmallestWidth() {
        return 0;
    }

    public boolean setSmallestWidth(int width) {
        return false;
    }

    public void clearSmallestWidth() {}

    public boolean getHardwareOverlay() {
        return false;
    }

    public void disableHardwareOverlay(boolean disable) {}

    public void setMediaVolumeWithPercent(int volume) {}

    public boolean isMultiClientImeEnabled() {
        return false;
    }

    public void setMultiClientImeEnabled(boolean enabled) {}
}
