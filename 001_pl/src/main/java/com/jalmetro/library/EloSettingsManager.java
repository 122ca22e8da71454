package com.jalmetro.library;

import android.content.Context;
import android.util.Log;

import com.elo.android.extension.settings.ELOSettingsManager;
import com.jalmetro.library.version.VersionCode;

/**
 *
 * The EloSettingsManager can be used to perform a variety of device specific operations
 * related to settings management. It does this via an interface with the ELO Settings Manager
 * service.
 */
public class EloSettingsManager {

    /**
     * Settings are plain strings forwarded to the service unchanged, so the exact spelling here is
     * what the service receives.
     */
    public static final String SCREEN_TIMEOUT_30_SEC = "30seconds";
    public static final String SCREEN_TIMEOUT_1_MIN = "1minute";
    public static final String SCREEN_TIMEOUT_2_MIN = "2minutes";
    public static final String SCREEN_TIMEOUT_5_SEC = "15seconds";
    public static final String SCREEN_TIMEOUT_5_MIN = "5minutes";
    public static final String SCREEN_TIMEOUT_10_MIN = "10minutes";
    public static final String SCREEN_TIMEOUT_30_MIN = "30minutes";
    public static final String SCREEN_TIMEOUT_NEVER = "Never";

    /**
     * Font sizes are forwarded unchanged as well; setFontSize expects one of these four strings.
     */
    public static final String FONT_SIZE_SMALL = "Small";
    public static final String FONT_SIZE_DEFAULT = "Default";
    public static final String FONT_SIZE_LARGE = "Large";
    public static final String FONT_SIZE_LARGEST = "Largest";

    private final static String TAG_TITLE = "[Settings Manager] ";
    private final static String TAG = "Elo";

    private ELOSettingsManager mELOSettingsService = null;

    /**
     * Every method calls mELOSettingsService without a null check, so getInstance must have
     * returned a service on this device.
     */
    public EloSettingsManager(Context context) {
        mELOSettingsService = ELOSettingsManager.getInstance(context);
        Log.d(TAG, TAG_TITLE + "Constructor");
        // Called only for its log line; the returned version is discarded.
        getVersion();
    }

    /**
     * This method gets SDK SETTINGS-API's Middle Layer Code Number
     * @return the middle layer version
     */
    public String getVersion() {
        // The version comes from VersionCode, not from the settings service.
        String version = VersionCode.getVersion();
        Log.d(TAG, TAG_TITLE + "SDK SETTINGS-API's middle layer version: " + version);
        return version;
    }

    /**
     * This method returns the current font size setting.
     *
     * @return the current font size
     */
    public String getFontSize() {
        return mELOSettingsService.getFontSize();
    }

    /**
     * This method sets the font size menu option.
     *
     * @param fontSize - Possible options are FONT_SIZE_SMALL/FONT_SIZE_DEFAULT/
     *                 FONT_SIZE_LARGE/FONT_SIZE_LARGEST
     * @return true if set successfully, and false otherwise
     */
    public boolean setFontSize(String fontSize) {
        return mELOSettingsService.setFontSize(fontSize);
    }

    /**
     * This method returns the current screen timeout setting.
     *
     * @return the screen timeout setting
     */
    public String getScreenTimeout() {
        return mELOSettingsService.getScreenTimeout();
    }

    /**
     * This method sets the screen timeout option.
     *
     * @param screenTimeout - one of the SCREEN_TIMEOUT_* values
     * @return true if set successfully, and false otherwise
     */
    public boolean setScreenTimeout(String screenTimeout) {
        return mELOSettingsService.setScreenTimeout(screenTimeout);
    }

    /**
     * Returns whether auto time format is enabled.
     *
     * @return true if the time format is set to auto
     */
    public boolean getAutoTimeFormat() {
        return mELOSettingsService.isAutoTimeFormatEnabled();
    }

    /**
     * This method enables or disables auto time format option.
     *
     * @param enable - set true to set the time format to auto,
     *               and false to disable auto time format
     * @return true if set successfully
     */
    public boolean setAutoTimeFormat(boolean enable) {
        return mELOSettingsService.enableAutoTimeFormat(enable);
    }

    /**
     * Gets configured minimum system display dimension in dp.
     *
     * @return smallestWidth configured minimum system display dimension in dp
     */
    public int getSmallestWidth() {
        return mELOSettingsService.getSmallestWidth();
    }

    /**
     * Sets configured minimum system display dimension in dp.
     *
     * @param smallestWidth the minimum system display dimension in dp
     * @return true if saved successfully, otherwise false
     */
    public boolean setSmallestWidth(int smallestWidth) {
        return mELOSettingsService.setSmallestWidth(smallestWidth);
    }

    /**
     * Clears configured minimum system display dimension in dp.
     */
    public void clearSmallestWidth() {
        mELOSettingsService.clearSmallestWidth();
    }

    /**
     * Gets current configured hardware overlay status.
     */
    public boolean getHardwareOverlay() {
        return mELOSettingsService.getHardwareOverlay();
    }

    /**
     * Disables or enables hardware overlay.
     */
    public void disableHardwareOverlay(boolean disable) {
        mELOSettingsService.disableHardwareOverlay(disable);
    }

    /**
     * Sets media volume as a percentage.
     */
    public void setMediaVolumeWithPercent(int volume) {
        // The percentage is forwarded as given, with no clamping in this class.
        mELOSettingsService.setMediaVolumeWithPercent(volume);
    }

    /**
     * Gets configured multiple client support status.
     */
    public boolean isMultiClientImeEnabled() {
        return mELOSettingsService.isMultiClientImeEnabled();
    }

    /**
     * Sets configured multiple client support.
     */
    public void setMultiClientImeEnabled(boolean enabled) {
        mELOSettingsService.setMultiClientImeEnabled(enabled);
    }
}
