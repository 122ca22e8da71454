// Stand-in for com.elo.android.extension.wifi.WifiExtender of the Elo Android extension SDK (device firmware; not served by any registry).
package com.elo.android.extension.wifi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import java.util.ArrayList;
import java.util.List;

/** The Elo Wi-Fi extension service: every call accepted with a neutral answer. */
public class WifiExtender {
    private static final WifiExtender INSTANCE = new WifiExtender();

    public static WifiExtender getInstance(Context context) {
        return INSTANCE;
    }

    public boolean setWifiEnabled(boolean enabled) {
        return false;
    }

    public boolean setCountry(String country, Message result) {
        return false;
    }

    public String getCountry() {
        return "";
    }

    public String getDriverCountry() {
        return "";
    }

    public int getWifiFrequencyBand() {
        return 0;
    }

    public boolean setWifiFrequencyBand(int band) {
        return false;
    }

    public List<Integer> getAvailableChannels(int band) {
        return new ArrayList<>();
    }

    public List<Integer> getAvailableChannels(int band, boolean nonIndoorOnly, String country) {
        return new ArrayList<>();
    }

    public List<Integer> getEnabledChannels(int band) {
        return new ArrayList<>();
    }

    public boolean setEnabledChannels(int band, List<Integer> channels) {
        return false;
    }

    public boolean isWifiDfsEnabled() {
        return false;
    }

    public boolean setWifiDfsEnabled(boolean enabled) {
        return false;
    }

    public boolean setPowerSaveMode(int mode) {
        return false;
    }

    public int getPowerSaveMode() {
        return 0;
    }

    public boolean is80211kEnabled() {
        return false;
    }

    public boolean set80211kEnabled(boolean enabled) {
        return false;
    }

    public int getWifiRoamRssiDiff() {
        return 0;
    }

    public void setWifiRoamRssiDiff(int rssi) {}

    public int getWifiRoamThreshold() {
        return 0;
    }

    public void setWifiRoamThreshold(int rssi) {}

    public boolean isHotspotEanbled() {
        return false;
    }

    public void enableHotspot(boolean enable) {}

    public boolean isWifiLogEnabled() {
        return false;
    }

    public void enableWifiLog(boolean enable) {}

    /**
     * The listener is dropped, so no country, band or DFS change is ever reported here, whereas
     * the device service calls it on each change.
     */
    public void addWifiExtListener(WifiExtenderListener listener, Handler handler) {}

    public void removeWifiExtListener(WifiExtenderListener listener) {}

    public interface WifiExtenderListener {
        void onWifiCountryChanged(String newCountry, String currentCountry);

        void onWifiBandChanged(int newBand);

        void onWifiDfsChanged(boolean enabled);
    }
}
