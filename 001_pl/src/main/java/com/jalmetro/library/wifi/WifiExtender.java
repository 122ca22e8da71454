package com.jalmetro.library.wifi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.util.Log;

import com.jalmetro.library.version.VersionCode;

import java.util.List;
import java.util.Map;

/**
 * Thin wrapper. Every call goes to the platform extension service obtained in the constructor, and
 * results and range checks come from that service.
 */
public final class WifiExtender {
    private static final String TAG = "Elo-WifiExtender";

    private final Context mContext;
    private final com.elo.android.extension.wifi.WifiExtender mService;

    /**
     * Keyed by callback.hashCode(), not by identity. Two distinct callbacks with equal hash codes
     * count as one registration.
     */
    private Map<Integer, WifiExtenderListenerHelper> mListeners = new ArrayMap<>();

    public static final int WIFI_FREQUENCY_BAND_AUTO = 0;
    public static final int WIFI_FREQUENCY_BAND_5GHZ = 1;
    public static final int WIFI_FREQUENCY_BAND_2GHZ = 2;

    /**
     * Range for the roam threshold. This class passes values to setWifiRoamThreshold and
     * setWifiRoamRssiDiff unchanged, without enforcing these bounds.
     */
    public final static int WIFI_ROAM_THRESHOLD_MIN = -90;
    public final static int WIFI_ROAM_THRESHOLD_MAX = -30;

    public final static int WIFI_ROAM_RSSI_DIFF_MIN = 3;
    public final static int WIFI_ROAM_RSSI_DIFF_MAX = 10;

    public static final int WIFI_CHANNEL_AUTO = 0;

    /**
     * Two ASCII '0' characters, which is the 0x3030 mentioned in setCountry.
     */
    public final static String WIFI_COUNTRY_CODE_AUTO = "00";
    public final static String EXTRA_IS_WIFI_DFS_ENABLED = "wifi_dfs_enabled";
    public final static String WIFI_DFS_STATE_CHANGED_ACTION = "oem.net.wifi.DFS_STATE_CHANGED";
    public final static String EXTRA_WIFI_BAND_SETTING = "wifi_band_setting";
    public final static String WIFI_BAND_SETTING_CHANGED_ACTION = "oem.net.wifi.BAND_SETTING_CHANGED";
    public final static String WIFI_SETTING_COUNTRY_CHANGED_ACTION = "oem.net.wifi.COUNTRY_CHANGED";

    /**
     * update wifi enabled
     */
    public boolean setWifiEnabled(boolean enabled) {
        return mService.setWifiEnabled(enabled);
    }

    /**
     * set wifi's country code
     * @param country empty or WIFI_COUNTRY_CODE_AUTO(0x3030) means auto, else like as US(0x5553)
     * @param result message for the operation result
     * @see #WIFI_COUNTRY_CODE_AUTO
     * @return true if succeed, else false
     *
     */
    public boolean setCountry(String country, Message result)  {
        return mService.setCountry(country, result);
    }

    /**
     * get the country code that app set
     */
    public String getCountry() {
        return mService.getCountry();
    }

    /**
     *get the country code that system used
     */
    public String getDriverCountry() {
        return mService.getDriverCountry();
    }

    /**
     * get WIFI_FREQUENCY_BAND
     *
     * @return WIFI_FREQUENCY_BAND_AUTO, WIFI_FREQUENCY_BAND_5GHZ or WIFI_FREQUENCY_BAND_2GHZ
     */
    public int getWifiFrequencyBand() {
        return mService.getWifiFrequencyBand();
    }

    /**
     * Set the wifi working frequency band.
     *
     * @param band the band to use
     * @see #WIFI_FREQUENCY_BAND_AUTO
     * @see #WIFI_FREQUENCY_BAND_5GHZ
     * @see #WIFI_FREQUENCY_BAND_2GHZ
     */
    public boolean setWifiFrequencyBand(int band) {
        return mService.setWifiFrequencyBand(band);
    }

    public List<Integer> getAvailableChannels(int band) {
        return mService.getAvailableChannels(band);
    }

    /**
     * get correspond band's available channels.
     */
    public List<Integer> getAvailableChannels(int band, boolean nonIndoorOnly, String oppoCountry) {
        return mService.getAvailableChannels(band, nonIndoorOnly, oppoCountry);
    }

    /**
     * get the correspond band's enabled channels.
     */
    public List<Integer> getEnabledChannels(int band) {
        return mService.getEnabledChannels(band);
    }

    /**
     * Set enabled channles. Notic: pass int is channel, not frequency.
     */
    public boolean setEnabledChannels(int band, List<Integer> channels) {
        return mService.setEnabledChannels(band, channels);
    }

    /**
     * @return if DFS is enable return true, else false
     */
    public boolean isWifiDfsEnabled() {
        return mService.isWifiDfsEnabled();
    }

    /**
     * update wifi DFS enable status
     */
    public boolean setWifiDfsEnabled(boolean enabled) {
        return mService.setWifiDfsEnabled(enabled);
    }

    /**
     * set powerSaveMode
     */
    public boolean setPowerSaveMode(PowerSaveMode mode) {
        // mode must be non-null. Passing UNKNOW forwards -1 to the service.
        return mService.setPowerSaveMode(mode.getMode());
    }

    /**
     * get current powersave mode
     */
    public PowerSaveMode getPowerSaveMode() {
        // Any service value outside 0..3 becomes UNKNOW.
        return PowerSaveMode.fromInteger(mService.getPowerSaveMode());
    }

    public enum PowerSaveMode {
        /**
         * disable WIFI power save
         */
        OFF(0),
        /**
         * only enable IMPS
         */
        IMPS_ONLY(1),
        /**
         * only enable BMPS
         */
        BMPS_ONLY(2),
        /**
         * enable IMPS and BMPS
         */
        IMPS_BMPS(3),
        /**
         * unknow mode
         */
        UNKNOW(-1);

        private final int mMode;
        private PowerSaveMode(int mode) {
            this.mMode = mode;
        }

        public int getMode() { return this.mMode;}

        /**
         * -1 falls through to UNKNOW, so fromInteger(m.getMode()) returns m for every constant.
         */
        public static PowerSaveMode fromInteger(int mode) {
            switch(mode) {
                case 0: return OFF;
                case 1: return IMPS_ONLY;
                case 2: return BMPS_ONLY;
                case 3: return IMPS_BMPS;
            }
            return UNKNOW;
        }

    }
    /**
     * @return if support 802.11k return true，else false.
     */
    public boolean is80211kEnabled() {
        return mService.is80211kEnabled();
    }

    /**
     * set 802.11k
     */
    public boolean set80211kEnabled(boolean enabled) {
        return mService.set80211kEnabled(enabled);
    }

    /**
     * Auto roaming rssi difference.
     * Valid range [WIFI_ROAM_RSSI_DIFF_MIN, WIFI_ROAM_RSSI_DIFF_MAX]
     */
    public int getWifiRoamRssiDiff() {
        return mService.getWifiRoamRssiDiff();
    }

    public void setWifiRoamRssiDiff(int rssi) {
        mService.setWifiRoamRssiDiff(rssi);
    }

    /**
     * Auto roaming rssi threshold.
     * Valid range [WIFI_ROAM_THRESHOLD_MIN, WIFI_ROAM_THRESHOLD_MAX]
     */
    public int getWifiRoamThreshold() {
        return mService.getWifiRoamThreshold();
    }

    public void setWifiRoamThreshold(int rssi) {
        mService.setWifiRoamThreshold(rssi);
    }

    /**
     * hottspot
     * @return true if this Hotspot is enabled, else false.
     */
    public boolean isHotspotEanbled() {
        return mService.isHotspotEanbled();
    }

    /**
     * Enable or disable hotspot.
     */
    public void enableHotspot(boolean enable) {
        mService.enableHotspot(enable);
    }

    /**
     * @return true if the wifi log is enabled, else false.
     */
    public boolean isWifiLogEnabled() {
        return mService.isWifiLogEnabled();
    }

    /**
     * Enable or disable wifi log.
     * @param enable true to enable, false to disable.
     */
    public void enableWifiLog(boolean enable) {
        mService.enableWifiLog(enable);
    }

    /**
     * @return frequency of the channel, 0 for channels above 237
     */
    public static int getWifiChannelFrequency(int channel) {
        int ch = channel;
        int freq;
        if (ch >= 1 && ch <= 13) {
            // Channels are 5 MHz apart: ch 1 gives 2412, ch 6 gives 2437, ch 13 gives 2472.
            freq = 2412 + (ch - 1) * 5;
        } else if (ch == 14) {
            // Channel 14 does not follow the 5 MHz step, so it is a fixed value.
            freq = 2484;
        } else if (ch >= 32 && ch <= 173) {
            // ch 36 gives 5160 + 4*5 = 5180, and ch 149 gives 5160 + 117*5 = 5745.
            freq = 5160 + (ch - 32) * 5;
        } else if (ch <= 237) {
            // This branch also takes 15..31, 174..237, 0 and negative numbers. For example, ch 233
            // gives 5950 + 1165 = 7115, and ch 0 gives 5950.
            freq = 5950 + ch * 5;
        } else {
            freq = 0;
        }

        return freq;
    }

    /**
     * Default methods are empty, so implementers override only the events they need.
     */
    public interface WifiExtenderListener {
        default void onWifiCountryChanged(String country, String newCountry) {}

        default void onWifiBandChanged(int newBand) {}

        default void onWifiDfsChanged(boolean used) {}
    }

    /**
     * Forwards service callbacks to the registered listener.
     */
    private class WifiExtenderListenerHelper implements com.elo.android.extension.wifi.WifiExtender.WifiExtenderListener{
        private final WifiExtenderListener mCallback;
        WifiExtenderListenerHelper(WifiExtenderListener callback) {
            mCallback = callback;
        }

        @Override
        public void onWifiCountryChanged(String newCountry, String currentCountry) {
            Log.v(TAG, "WifiExtenderListenerProxy,onWifiCountryChanged,settingCountryCode:" + newCountry + ",driverCode:" + currentCountry);
            // Arguments pass through in the same order. The log labels the first as the app-set
            // country and the second as the driver's country.
            mCallback.onWifiCountryChanged(newCountry, currentCountry);
        }

        @Override
        public void onWifiBandChanged(int newFreBand) {
            Log.v(TAG, "WifiExtenderListenerProxy,onWifiBandChanged:"+newFreBand);
            mCallback.onWifiBandChanged(newFreBand);
        }

        @Override
        public void onWifiDfsChanged(boolean supportFlag) {
            mCallback.onWifiDfsChanged(supportFlag);
        }
    }

    /**
     * register listener for event callback
     * @param handler if send message need handler, else NULL
     */
    public void registerWifiExtListener(WifiExtenderListener callback, Handler handler) {
        // Null is rejected here, before hashCode() is called on the callback.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null");
        }
        // A repeated register with the same callback is logged and ignored, and its new handler is
        // not applied.
        WifiExtenderListenerHelper tmp = mListeners.get(callback.hashCode());
        if (tmp != null) {
            Log.e(TAG, "already registerWifiExtenderListener, do nothing");
            return ;
        }

        Log.v(TAG, "registerWifiExtenderListener: callback=" + callback + ", handler=" + handler);

        // The helper is stored before it goes to the service, so unregister can hand the service
        // that same helper object.
        WifiExtenderListenerHelper temp = new WifiExtenderListenerHelper(callback);
        mListeners.put(callback.hashCode(), temp);
        mService.addWifiExtListener(temp, handler);
    }

    /**
     * unregister listener for event callback. Any listener added by {@link #registerWifiExtListener} should be unregistered if no longer used.
     */
    public void unregisterWifiExtListener(WifiExtenderListener callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null");
        }

        // The service knows only the helper, so it must be looked up from the caller's callback
        // before removal.
        WifiExtenderListenerHelper tmp = mListeners.get(callback.hashCode());
        if (tmp != null) {
            Log.v(TAG, "unregisterWifiExtListener: callback=" + callback);
            mListeners.remove(callback.hashCode());
            mService.removeWifiExtListener(tmp);
        } else {
            Log.e(TAG, "unregisterWifiExtListener,callback not registered,callback:" + callback);
        }
    }
    /**
     * Print SDK API version
     */
    private void printSdkVersion() {
        Log.d(TAG, "SDK API's middle layer version: " + VersionCode.getVersion());
    }

    public WifiExtender(Context context) {
        mContext = context;
        mService = com.elo.android.extension.wifi.WifiExtender.getInstance(context);

        Log.d(TAG, "Constructor");
        printSdkVersion();
    }
}
