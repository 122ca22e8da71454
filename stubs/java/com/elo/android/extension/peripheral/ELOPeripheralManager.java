// Stand-in for com.elo.android.extension.peripheral.ELOPeripheralManager of the Elo Android extension SDK (device firmware; not served by any registry).
package com.elo.android.extension.peripheral;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Elo peripheral service: one instance, every call accepted with a neutral answer. The OEM
 * lights keep the last state set on each light id, and the listeners added are kept.
 */
public class ELOPeripheralManager {
    private static final ELOPeripheralManager INSTANCE = new ELOPeripheralManager();

    public final List<ELOPeripheralEventListener> listeners = new CopyOnWriteArrayList<>();
    private final OemLights oemLights = new OemLights();

    public static ELOPeripheralManager getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Listeners are only stored and this stub never calls them, whereas the device service
     * delivers barcode reader, button and GPIO events through them.
     */
    public void addListener(ELOPeripheralEventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ELOPeripheralEventListener listener) {
        listeners.remove(listener);
    }

    public OemLights getOemLightsManager() {
        return oemLights;
    }

    public EthernetLinkMode geEthernetLinkModeCtl() {
        return new EthernetLinkMode();
    }

    public PoE getPoeCtl() {
        return new PoE();
    }

    public UsbPort getUsbPortCtl() {
        return new UsbPort();
    }

    public ExtUsbPort getExtUsbPortCtl() {
        return new ExtUsbPort();
    }

    public ExtLed getExtLedCtl() {
        return new ExtLed();
    }

    public BcrProxy getBcrProxy() {
        return new BcrProxy();
    }

    public CashDrawerProxy getCashDrawerProxy() {
        return new CashDrawerProxy();
    }

    public GpioProxy getGpioProxy() {
        return new GpioProxy();
    }

    public IdleModeProxy getIdleModeProxy() {
        return new IdleModeProxy();
    }

    public TtyUsbProxy getTtyUsbProxy() {
        return new TtyUsbProxy();
    }

    public boolean isCfdEnabled() {
        return false;
    }

    /**
     * Stores nothing, so isCfdEnabled still answers false afterwards, whereas the device reports
     * the state last set.
     */
    public void enableCfd(boolean enable) {}

    public int getBrightnessForCfd() {
        return 0;
    }

    public void setBrightnessForCfd(int brightness, boolean adaptive) {}

    public String getEmvDeviceNumberOnCfd() {
        return "";
    }

    public int getUsbDpConcurrencyMode() {
        return 0;
    }

    public void setUsbDpConcurrencyMode(int mode, Message msg) {}

    public int getUsbPdPowerMode() {
        return 0;
    }

    public void setUsbPdPowerMode(int mode) {}

    public void pullHighTriggerPin() {}

    public void pullLowTriggerPin() {}

    public void setFakeLocation(double longitude, double latitude) {}

    public void enableInputEvents() {}

    public void disableInputEvents() {}

    public String getTouchVendor() {
        return "";
    }

    public boolean isUartOn() {
        return false;
    }

    public void switchUart(boolean hostMode) {}

    public boolean isUsbDeviceRole() {
        return false;
    }

    public void switchUsbDataRole(boolean peripheralMode) {}

    public boolean isWifiDfsEnabled() {
        return false;
    }

    public void setWifiDfsEnabled(boolean enable) {}

    public int getWifiFrequencyBand() {
        return 0;
    }

    public void setWifiFrequencyBand(int band) {}

    public void setBrightness(int brightness) {}

    public void enableBrightnessTimer(boolean enable) {}

    public void setBrightnessTimer(int hrStart, int minStart, int hrEnd, int minEnd, int brightness) {}

    public int getBrightnessTimerEnableStatus() {
        return 0;
    }

    public String getBrightnessTimerSetContent() {
        return "";
    }

    public void disableScreenTimeout(boolean disable) {}

    public void enableExtTouch(boolean enable) {}

    public String getSysProperty(String key) {
        return "";
    }

    public void setSysProperty(String key, String value) {}

    public boolean hasHardwareFeature(String name) {
        return false;
    }

    public boolean isAccessorySupport(String feature) {
        return false;
    }

    public boolean isAccessoryPresent(String feature) {
        return false;
    }

    public boolean setKeyRemap(String keyName, int keyValue) {
        return false;
    }

    public boolean setKeyRemap(String keyName, String keyValue) {
        return false;
    }

    public boolean setKeyWakeup(String keyName, boolean enable) {
        return false;
    }

    public boolean setTouchThroughMode(boolean enable) {
        return false;
    }

    public boolean setTpEnable(boolean enable) {
        return false;
    }

    public boolean getTpStatus() {
        return false;
    }

    public void setBatteryProfile(int profile) {}

    public void enableGmsRestrictedMode(boolean enable) {}

    public boolean getGmsRestrictedMode() {
        return false;
    }

    public boolean isAttestationKeysProvisioned() {
        return false;
    }

    public int getPrimaryDisplayPortId() {
        return 0;
    }

    public boolean setPrimaryDisplayPortId(int portId) {
        return false;
    }

    public int getActiveDisplayPortId() {
        return 0;
    }

    public List<Integer> getAvailableDisplayPortList() {
        return new ArrayList<>();
    }

    public String getExtDisplayVendorProductInfo() {
        return "";
    }

    public int getLcdDensity() {
        return 0;
    }

    /**
     * Keeps nothing, so getLcdDensity still returns 0 afterwards, whereas the device reports the
     * density in force.
     */
    public void setLcdDensity(int density) {}

    public void enableAdbDebugging(boolean enable) {}

    public int getAdbTcpPort() {
        return 0;
    }

    /**
     * Keeps nothing, so getAdbTcpPort stays 0 after it, whereas the device reports the configured
     * port.
     */
    public void setAdbTcpPort(int port) {}

    public String getDhcpServerName() {
        return "";
    }

    public void updateEthernetProxy(Bundle proxy) {}

    public void switchBcrPowerOnPayment(boolean enable) {}

    public void setDarkThemeActivated(boolean activated) {}

    public void enableDockedDisplay(boolean enable) {}

    public boolean isDockedDisplayOn() {
        return false;
    }

    public boolean isAlternativeSkuEnabled() {
        return false;
    }

    public boolean enableAlternativeSku(boolean enable) {
        return false;
    }

    public String getSecureProcessorFwVersion() {
        return "";
    }

    public void upgradeSecureProcessorFw() {}

    public void lockSecureProcessor(boolean lock) {}

    public int getSecureProcessorStatus() {
        return 0;
    }

    /** The OEM lights: lights.get(id) is "off", "color <argb>", "flashing <argb>", "pulse" or "pulse <onms>/<offms>". */
    public static class OemLights {
        public final Map<Integer, String> lights = new HashMap<>();

        /**
         * Every id counts as present here, whereas the device reports only the lights it has.
         */
        public boolean lightExist(int id) {
            return true;
        }

        public void setColor(int id, int color) {
            lights.put(id, "color " + color);
        }

        /**
         * Only the color is kept, and width, period and repeat count are dropped, so the flash
         * pattern the device would apply cannot be checked here.
         */
        public void setFlashing(int id, int color, int flashWidth, int flashPeriod, int repeatTime) {
            lights.put(id, "flashing " + color);
        }

        public void pulse(int id) {
            lights.put(id, "pulse");
        }

        public void pulse(int id, int onms, int offms) {
            lights.put(id, "pulse " + onms + "/" + offms);
        }

        public void turnOff(int id) {
            lights.put(id, "off");
        }
    }

    /** Ethernet link control. */
    public static class EthernetLinkMode {
        public void setLinkMode(int linkMode, Message msg) {}

        public int getLinkMode() {
            return 0;
        }

        public int getLinkSpeed() {
            return 0;
        }

        public String getLinkDuplex() {
            return "";
        }

        public boolean isEthAvailable() {
            return false;
        }
    }

    /** Power over Ethernet control. */
    public static class PoE {
        public boolean isPoeOn() {
            return false;
        }

        public boolean isPoeSystemReady() {
            return false;
        }

        public float getPoeLinkPower() {
            return 0f;
        }

        public boolean isFeatureEnabled(int feature) {
            return false;
        }

        public boolean enableFeature(int portId, boolean enable) {
            return false;
        }

        public int getBrightnessForPoe() {
            return 0;
        }

        public boolean setBrightnessForPoe(int level) {
            return false;
        }

        public int getVolumeRatioForPoe() {
            return 0;
        }

        public int getStreamVolumeForPoe(int streamType) {
            return 0;
        }

        public boolean setVolumeRatioForPoe(int level) {
            return false;
        }

        public float getPowerForFeature(int feature) {
            return 0f;
        }

        public void restorePoeSettings(Bundle settings) {}

        public float getUserMaxPower() {
            return 0f;
        }

        public float getUserAvailablePower() {
            return 0f;
        }

        public float getMaxPowerCapacity() {
            return 0f;
        }
    }

    /** Built-in USB port control. */
    public static class UsbPort {
        public void enableUsbPort(int portId, boolean enable, int mode, Message msg) {}

        public void enableAllUsbPorts(boolean enable, int mode, Message msg) {}

        public void enableDisableUsbPortList(int[] ports, boolean[] enable, int mode, Message msg) {}

        public boolean isUsbPortEnabled(int port, int mode) {
            return false;
        }

        public boolean[] getUsbPortStatus(int mode) {
            return new boolean[0];
        }
    }

    /** External USB hub control. */
    public static class ExtUsbPort {
        public int[] getAvailableExtHubList() {
            return new int[0];
        }

        public Bundle getFirmwareVersion() {
            return new Bundle();
        }

        public void enableUsbPort(int portId, boolean enable, int mode, Message msg) {}

        public void enableAllUsbPorts(boolean enable, int mode, Message msg) {}

        public void enableDisableUsbPortList(int[] ports, boolean[] enable, int mode, Message msg) {}

        public boolean isUsbPortEnabled(int port, int mode) {
            return false;
        }

        public boolean[] getUsbPortStatus(int mode) {
            return new boolean[0];
        }
    }

    /** External hub LED control. */
    public static class ExtLed {
        public void enableSlk(boolean enable) {}

        public boolean isEnabled() {
            return false;
        }

        public void setPower(int mask, int state, Message msg) {}

        public void setColor(int mask, int color) {}
    }

    /** Barcode reader. */
    public static class BcrProxy {
        public void activeBcr() {}

        public void disactiveBcr() {}

        public boolean isBcrOn() {
            return false;
        }

        public int getBcrType() {
            return 0;
        }
    }

    /** Cash drawer. */
    public static class CashDrawerProxy {
        public boolean openCd() {
            return false;
        }

        public boolean isCdOpen() {
            return false;
        }

        public void isCdOpenAsync() {}

        public int getCdVoltage() {
            return 0;
        }

        public boolean setCdVoltage(int voltage) {
            return false;
        }
    }

    /** GPIO pins. */
    public static class GpioProxy {
        public void pullHighGpio(String pin) {}

        public void pullLowGpio(String pin) {}

        public void pullOffGpio(String pin) {}

        public String[] getGpioInterafces() {
            return new String[0];
        }

        public int getGpio(String portName) {
            return 0;
        }

        public String getGpioDirection(String portName) {
            return "";
        }
    }

    /** Idle mode. */
    public static class IdleModeProxy {
        public boolean activeIdleMode() {
            return false;
        }

        public boolean disactiveIdleMode() {
            return false;
        }
    }

    /** USB serial ports. */
    public static class TtyUsbProxy {
        public String[] getTtyUsbDevicesList() {
            return new String[0];
        }

        public int openTtyUsb(String device, int baudrateIdx, int flags) {
            return 0;
        }

        public void closeTtyUsb(int fd) {}

        public int readTtyUsb(int fd, byte[] buffer) {
            return 0;
        }

        public void writeTtyUsb(int fd, byte[] buffer, int numOfBytes) {}
    }
}
