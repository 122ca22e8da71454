package com.jalmetro.library;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.KeyEvent;

import com.elo.android.extension.peripheral.ELOPeripheralEventListener;
import com.elo.android.extension.peripheral.ELOPeripheralManager;
import com.jalmetro.library.net.ProxySetting;
import com.jalmetro.library.usb.UsbPortSwitcher;
import com.jalmetro.library.version.VersionCode;

import java.util.ArrayList;
import java.util.List;


public class EloPeripheralManager {

    private static final String TAG_TITLE = "[Peripheral Manager] ";
    private static final String TAG = "Elo";

    /*
    * Defines of states and event codes
    * */
    /** BCR state: device is connected **/
    public static final int BCR_STATE_DEVICE_CONNECTION = 1;

    /** BCR state: device is disconnected **/
    public static final int BCR_STATE_DEVICE_DISCONNECTION = 2;

    /** BCR state: bcr get data **/
    public static final int BCR_STATE_DATA_RECEIVIED = 4;

    /** BCR state: ELO BCR is disabled automatically **/
    public static final int BCR_STATE_PIN_AUTO_DISABLE = 8;

    /** GPIO state: GPIO is high **/
    public static final int GPIO_STATE_HIGH = 32;

    /** GPIO state: GPIO is low **/
    public static final int GPIO_STATE_LOW = 16;


    /** serial port parity **/
    public static final int SERIAL_FLAG_P_NONE = 0x00000000;
    /**
     * Parity, stop-bit and data-bit flags occupy separate bits and are combined with |. P_NONE,
     * STOP_1 and CS5 are 0, so they are the defaults when nothing is ORed in. For example, CS8 |
     * STOP_2 | P_EVEN = 0x30 | 0x40 | 0x100 = 0x170.
     */
    public static final int SERIAL_FLAG_P_ODD = 0x00000300;
    public static final int SERIAL_FLAG_P_EVEN = 0x00000100;
    /**
     * MARK and SPACE reuse the ODD and EVEN bits plus 0x40000000, so a parity test on the low bits
     * alone cannot tell MARK from ODD.
     */
    public static final int SERIAL_FLAG_P_MARK = 0x40000300; // HIGH
    public static final int SERIAL_FLAG_P_SPACE = 0x40000100; // LOW

    /** serial port stop bit count **/
    public static final int SERIAL_FLAG_STOP_1 = 0x00000000;
    public static final int SERIAL_FLAG_STOP_2 = 0x00000040;

    /** serial port data bit count **/
    public static final int SERIAL_FLAG_CS5 = 0x00000000;
    /**
     * The data-bit count is a two-bit field at 0x30. CS5 through CS8 are 0x00, 0x10, 0x20 and
     * 0x30, and they must not be ORed with each other.
     */
    public static final int SERIAL_FLAG_CS6 = 0x00000010;
    public static final int SERIAL_FLAG_CS7 = 0x00000020;
    public static final int SERIAL_FLAG_CS8 = 0x00000030;

    /** Secure processor status **/
    public static final int SP_STATUS_LOCKED = 0;
    public static final int SP_STATUS_PCI_FLAG_ON = 1;
    public static final int SP_STATUS_PCI_FLAG_OFF = 2;

    public static final int BCR_TYPE_UNKNOWN_OR_NONE = 0;       // Unknow or no BCR supported
    public static final int BCR_TYPE_1D = 1;                    // 1D barcode reader
    public static final int BCR_TYPE_2D = 2;                    // 2D barcode reader
    public static final int BCR_TYPE_ZEBRA = 3;                 // ZEBRA 1D
    public static final int BCR_TYPE_ZEBRA_USB = 4;             // ZEBRA USB 2D barcode reader

    /**
     * Besides meaning "pin not set up", -1 is also what getGpio returns below API 26 and the
     * invalid descriptor value checked by the ttyUSB calls.
     */
    public static final int GPIO_OFF = -1;  // GPIO is not set up (0,1,-1)
    public static final int GPIO_LOW = 0;   // GPIO is set to LOW (0,1,-1)
    public static final int GPIO_HIGH = 1;  // GPIO is set to HIGH (0,1,-1)

    public static final String GPIO_DIRECTION_IN = "in";    // GPIO input setting
    public static final String GPIO_DIRECTION_OUT = "out";   // GPIO output setting


    public static final String RIGHT_TRIGGER_BUTTON = "BUTTON_R1";   // Using right button (R1)
    public static final String LEFT_TRIGGER_BUTTON = "BUTTON_L1";   // Using left button (L1)

    public static final String ACTION_EXT_USB_HUB_STATE = "oem.hardware.usb.action.EXT_HUB_STATE";  // broadcast when external USB hub state change
    public static final String HUB_TYPE = "type";
    public static final String HUB_NAME = "device";
    public static final String HUB_CONNECTED = "connected";
    public static final String ACTION_POE_CHANGED = "oem.intent.action.POE_STATE";  // broadcast POE state change
    public static final String ACTION_POE_SYTEM_OKAY = "oem.intent.action.POE_SYSTEM_OKAY"; // broadcast POE system okay
    public static final String ACTION_DISPLAY_PORT_CHANGED = "oem.intent.action.DISPLAY_PORT_STATE";  // broadcast when display port state changes
    public static final String EXTRA_PRIMARY_DISPLAY_PORT = "primary_display_port";   // get primary display port type from intent
    public static final String EXTRA_ACTIVE_DISPLAY_PORT = "active_display_port";   // get active display port type from intent
    public static final String EXTRA_AVAILABLE_DISPLAY_PORT = "available_display_ports";   // get available display port list from intent

    public static final String WIFI_DFS_STATE_CHANGED_ACTION = "oem.net.wifi.DFS_STATE_CHANGED";   // broadcast when wifi dfs state changed
    public static final String WIFI_BAND_SETTING_CHANGED_ACTION = "oem.net.wifi.BAND_SETTING_CHANGED";   // broadcast when wifi band setting changed.
    public static final String EXTRA_WIFI_BAND_SETTING = "wifi_band_setting";   // get wifi band from intent.
    public static final String EXTRA_IS_WIFI_DFS_ENABLED = "wifi_dfs_enabled";   // get wifi dfs enablement from intent

    public static final String FEATRUE_CBA = "CBA";                         // common rear cam
    public static final String FEATRUE_CELLNA = "cellna";
    public static final String FEATRUE_EXTERNAL_DP = "exDP";
    public static final String FEATRUE_BATTERY = "Batt";
    public static final String FEATRUE_AMIC = "amic";
    public static final String FEATRUE_DUAL_SPEAKER = "DuSpk";
    public static final String FEATRUE_KEY_NUM2 = "Key2";
    public static final String FEATRUE_KEY_NUM3 = "Key3";
    public static final String FEATRUE_NQNFC = "nqnfc";
    public static final String FEATURE_PNNFC = "pnnfc";
    public static final String FEATRUE_POE = "PoE";
    public static final String FEATRUE_ETHERNET = "eth";
    public static final String FEATRUE_CELL = "cell";
    public static final String FEATRUE_DMIC = "dmic";
    public static final String FEATRUE_SD = "SD";
    public static final String FEATRUE_SAR_SENSOR = "SAR";
    public static final String FEATRUE_G_SENSOR = "GSen";
    public static final String FEATRUE_L_P_SENSOR = "LPSen";
    public static final String FEATRUE_USB_DRP = "DRP";                     // usb Host and Peripheral role
    public static final String FEATRUE_HDMI = "HDMI";
    public static final String FEATRUE_EXTERNAL_RTC = "eRTC";
    public static final String FEATRUE_PAYMENT = "pay";
    public static final String FEATRUE_NO_MIPI_CAMERA = "nCamCSI";
    public static final String FEATRUE_GPIO = "GPIO";
    public static final String FEATRUE_ADB_SWITCH = "AdbMux";               // linux adb
    public static final String FEATRUE_VIBRATOR = "vib";
    public static final String FEATRUE_POWER_LED = "PwrLED";
    public static final String FEATRUE_CUSTOMIZED_LED = "cuLED";
    public static final String FEATRUE_MONO_SPEAKER = "MoSpk";
    public static final String FEATRUE_ZEBRA_BCR = "ZBcr";
    public static final String FEATRUE_ZEBRA_USB_BCR = "ZUBcr";

    public static final String ACCESSORY_IO_HUB = "IOHub";
    public static final String ACCESSORY_POS_HUB = "PosHub";
    public static final String ACCESSORY_POS_STAND_CFD = "PosStandWithCFD";
    public static final String ACCESSORY_POS_STAND_NOCFD = "PosStandNoCFD";
    public static final String ACCESSORY_FLIP_STAND = "FlipStand";
    public static final String ACCESSORY_BACK_BCR = "BackBcr";

    /** Elo system property keys */
    private static final String PROP_HEAP_GROWTH_LIMIT = "dalvik.vm.heapgrowthlimit";
    private static final String PROP_HEAP_SIZE = "dalvik.vm.heapsize";
    private static final String PROP_EXT_TOUCH = "dev.extouch.on";

    public static final int DEFAULT_LCD_DENSITY = 240;

    public static final String GPIO_OUT = "extio3";
    public static final String GPIO_INPUT_1 = "extio1";
    public static final String GPIO_INPUT_2 = "extio2";
    private static final String GPIO_OUT_AAIO = "gpio80";
    private static final String GPIO_INPUT_1_AAIO = "gpio81";
    private static final String GPIO_INPUT_2_AAIO = "gpio82";

    //GPIO prefix string
    private static final String GPIO_PREFIX = GPIO_OUT.substring(0, 5);
    /**
     * The prefixes are the leading part of the output pin names: "extio" (5 characters) for API 26
     * and up, "gpio" (4 characters) below. The GPIO listener relies on these to filter events.
     */
    private static final String GPIO_PREFIX_AAIO = GPIO_OUT_AAIO.substring(0, 4);

    /** Battery profile */
    public static final int PROFILE_NORMAL = 0;
    public static final int PROFILE_SAVING_MODE = 1;
    public static final int PROFILE_ULTRA_SAVING_MODE = 2;

    // Barcode reader ID (can be anything)
    public static final String BCR_ID_1D = "genericbcr00000000";
    public static final String BCR_ID_2D = "Honeywell";
    public static final String BCR_ID_ZEBRA_USB = "Symbol Technologies";   // Symbol Technologies is the name of Zebra company

    private ELOPeripheralManager mEloManager = null;
    private EloPeripheralEventListener mEventLister = null;
    private ELOPeripheralEventListener mListener;
    private EthernetLinkMode mEthernetLinkModeCtl = null;
    private OemLights mOemLightsMgr = null;
    private UsbPort mUsbPortCtl = null;
    private ExtUsbPort mExtUsbPortCtl = null;
    private ExtLed mExtLedCtl = null;
    private PoE mPoeCtl = null;

    /**
     * Constructor, need to pass in context to initialize peripheral service
     *
     * @param context, Application context
     */
    public EloPeripheralManager(Context context, EloPeripheralEventListener listener) {


        // initialize ELOPeripheralManager
        mEloManager = ELOPeripheralManager.getInstance(context);
        // mEloManager must be assigned before the controllers below, because each one takes it in
        // its constructor and fetches its proxy from it at that moment. The listener is only
        // created here. Nothing is delivered until OnResume registers it.
        mListener = new PeripheralListener();
        // May be null. Every forwarding site checks for null, so events are then dropped without
        // error.
        mEventLister = listener;
        mEthernetLinkModeCtl = new EthernetLinkMode(mEloManager);
        mOemLightsMgr = new OemLights(mEloManager);
        mPoeCtl = new PoE(mEloManager);  // PoE control
        mUsbPortCtl = new UsbPort(mEloManager);  // GPIO-USB port control (android user space USB port)
        mExtUsbPortCtl = new ExtUsbPort(mEloManager);  // External USB hub port control (Linux user space USB port)
        mExtLedCtl = new ExtLed(mEloManager);  // External hub LED control

        Log.d(TAG, TAG_TITLE + "Constructor");
        // The returned value is discarded; this call only logs the SDK version when the object is
        // created.
        getVersion();

    }

    /**
     * should be used in onPause()
     */
    public void OnPause() {
        //remove EloEventListener if used
        if (mListener != null) {
            Log.i(TAG, "EloManager.removeListener(mListener)");
            // mListener is set once in the constructor and never cleared, so this check always
            // passes. Pair every OnResume with an OnPause, because the same instance is added and
            // removed each time.
            mEloManager.removeListener(mListener);
        }
    }

    /**
     * should be used in onResume()
     */
    public void OnResume() {
        //set EloEventListener to ELOPeripheralManager if used
        if (mListener != null) {
            // Registration happens here and not in the constructor, so an instance that is never
            // resumed receives no BCR or GPIO callbacks.
            Log.i(TAG, "EloManager.addListener(mListener)");
            mEloManager.addListener(mListener);
        }
    }

    /**
     * Get Version of Elo Android Extension SDK.
     * Can be queried the Api currently is compiled .
     *
     * @return String - version code
     */

    public String getVersion() {
        String version = VersionCode.getVersion();
        Log.d(TAG, TAG_TITLE + "SDK API's version: " + version);
        return version;
    }


    /******************************************************************************************
     *
     *
     *
     *      Barcode Reader Related API
     *
     *
     *
     ******************************************************************************************/


    /**
     * Active BCR
     */
    public void activeBcr() {
        mEloManager.getBcrProxy().activeBcr();
    }


    /**
     * disactiveBcr. Could be call after BCR push data back
     */
    public void disactiveBcr() {
        mEloManager.getBcrProxy().disactiveBcr();
    }


    /**
     * Check if BCR is power on or not
     *
     * @return boolean - true if BCR is power on, otherwise false.
     */
    public boolean isBcrOn() {
        return mEloManager.getBcrProxy().isBcrOn();
    }


    /**
     * Get BCR type.
     *
     * @return one of BCR_TYPE_*
     */
    public int getBcrType() {
        return mEloManager.getBcrProxy().getBcrType();
    }



    /*********************************************************************************************
     *
     *
     *
     *   Cashdrawer Related API
     *
     *
     *
     ********************************************************************************************/

    /**
     * Open the cash drawer.
     *
     * @return boolean - true if command is sent successfully, otherwise false.
     */
    public boolean openCd() {
        return mEloManager.getCashDrawerProxy().openCd();
    }


    /**
     * Check if cash drawer is open.
     *
     * @return boolean - true if cash drawer is open.
     */
    public boolean isCdOpen() {
        return mEloManager.getCashDrawerProxy().isCdOpen();
    }


    /**
     * Check if cash drawer is open. Asynchronous call.
     */
    public void isCdOpenAsync() {
        mEloManager.getCashDrawerProxy().isCdOpenAsync();
    }



    /**
     * Get the cash drawer voltage setting.
     *
     * @return enum CDVoltage
     */
    public CDVoltage getCdVoltage() {
        // Any reported value other than 12 or 24 becomes UNKNOW.
        return CDVoltage.fromInteger(mEloManager.getCashDrawerProxy().getCdVoltage());
    }


    /**
     * Change cash drawer voltage.
     *
     * @param voltage enum CDVoltage
     * @return boolean - true if voltage is changed successfully, otherwise false.
     */
    public boolean setCdVoltage(CDVoltage voltage) {

        // A null voltage throws NullPointerException here, and UNKNOW is forwarded as -1.
        int iVoltage = voltage.getVoltage();

        return mEloManager.getCashDrawerProxy().setCdVoltage(iVoltage);
    }




    /*********************************************************************************************


            Customer Facing Display (CFD) Related API


     *********************************************************************************************/

    /**
     * Determine whether customer facing display function is enabled.
     *
     */
    public boolean isCfdEnabled() {
        return mEloManager.isCfdEnabled();
    }


    /**
     * Enable/Disable customer facing display function.
     *
     * @param enable set to true to enable; set to false to disable.
     */
    public void enableCfd(boolean enable) {
        mEloManager.enableCfd(enable);
    }


    /**
     * Get the CFD brightness level which is scale from 0 to 255
     *
     * @return brightness level. (0 as totally black and 255 as brightest)
     */
    public int getBrightnessForCFD() {
        return mEloManager.getBrightnessForCfd();
    }



    /**
     * Change customer facing display brightness level.
     *
     * @param brightness brightness level.
     * @param isAdaptiveBrightness whether adaptive brightness is used.
     */
    public void setBrightnessForCFD(int brightness, boolean isAdaptiveBrightness) {
        mEloManager.setBrightnessForCfd(brightness, isAdaptiveBrightness);
    }



    /**
     * get the number of the EMV device on the CFD
     *
     * @return peripheral device number
     */
    public String getEmvDeviceNumberOnCfd() {
        return mEloManager.getEmvDeviceNumberOnCfd();
    }



    /**
     * DEPRECATED, does nothing.
     *
     */
    public void showCfdFWVersion() {
    }

    /**
     * DEPRECATED, does nothing.
     *
     */
    public void setCfdText(int line, String text) {
    }

    /**
     * DEPRECATED, does nothing.
     *
     */
    public void setCfdShiftDisplay(int flag) {
    }


    /**
     * DEPRECATED, does nothing.
     *
     */
    public void clearCfdDisplay() {
    }


    /**
     * DEPRECATED, does nothing.
     *
     */
    public void setCfdBacklight(boolean enable) {
    }


    /**
     * DEPRECATED, does nothing.
     *
     */
    public void setCfdAllPixels(boolean enable) {
    }


    /**
     * DEPRECATED, does nothing.
     *
     */
    public void setCfdOneCharPixels(boolean enable) {
    }



    /**
     * DEPRECATED, does nothing.
     *
     */
    public void setCfdBaudrate(int baudrate) {
    }












    /*******************************************************************************************

            USB Printer Related API

     *******************************************************************************************/

    /**
     * (deprecated, always returns -1)
     *
     */
    public int openPrinter(String device, int baudrate, int flags) {
        return -1;
    }


    /**
     * (deprecated, does nothing)
     *
     */
    public void closePrinter(int fd) {

    }


    /**
     * (deprecated, always returns -1)
     *
     */
    public int readPrinter(int fd, byte[] buffer) {
        return -1;
    }


    /**
     * (deprecated, does nothing)
     *
     */
    public void writePrinter(int fd, byte[] buffer, int numOfBytes) {

    }



    /*******************************************************************************************

        TTYUSB API

     *******************************************************************************************/

    /**
     * Get current connected ttyUSB devices information.
     *
     * @return String array of devices
     */
    public String[] ttyUSB_getDevicesList() {
        return mEloManager.getTtyUsbProxy().getTtyUsbDevicesList();
    }


    /**
     * Open specific ttyUSB devices.
     *
     * @param device Specific ttyUSB device e.g. "/dev/ttyUSB0"
     * @param baudrateIdx baud rate index
     * @param flags Serial port configurations. SERIAL_FLAG_XXX combined
     * @return the file descriptor used by the other ttyUSB calls; -1 if invalid.
     */
    public int ttyUSB_open(String device, int baudrateIdx, int flags) {
        return mEloManager.getTtyUsbProxy().openTtyUsb(device, baudrateIdx, flags);
    }


    /**
     * Close ttyUSB devices.
     */
    public void ttyUSB_close(int fd) {

        // GPIO_OFF is -1, the same value ttyUSB_open returns for an invalid device. Passing a
        // failed open's result here therefore returns without reaching the proxy.
        if (fd == GPIO_OFF) {
            return;
        }

        mEloManager.getTtyUsbProxy().closeTtyUsb(fd);
    }


    /**
     * Read a bunch of data of ttyUSB devices.
     *
     * @param fd The file descriptor of the opened ttyUSB devices.
     * @param buffer Buffer to store the data.
     * @return Number of bytes read from the ttyUSB; -1 if failed.
     */
    public int ttyUSB_read(int fd, byte[] buffer) {

        // A -1 descriptor yields -1 without touching the proxy, the same value as a failed read,
        // so callers cannot tell the two apart.
        if (fd == GPIO_OFF) {
            return -1;
        }
        return mEloManager.getTtyUsbProxy().readTtyUsb(fd, buffer);
    }


    /**
     * Write data to ttyUSB devices.
     *
     * @param fd The file descriptor of the opened serial port.
     * @param buffer Data to write on ttyUSB devices.
     * @param numOfBytes Number of bytes to be written.
     */
    public void ttyUSB_write(int fd, byte[] buffer, int numOfBytes) {
        // Writes to a -1 descriptor are silently skipped, and no result is reported either way.
        if (fd == GPIO_OFF) {
            return;
        }
        mEloManager.getTtyUsbProxy().writeTtyUsb(fd, buffer, numOfBytes);
    }




    /*******************************************************************************************

                           POE (Power Over Ethernet) Related API
                                                      Use PoE class getPoeCtl()
     *******************************************************************************************/

    /**
     *  Gets a PoE controller
     */
    public PoE getPoeCtl() {
        // Every call returns the same controller instance, which isPoeOn also uses.
        return mPoeCtl;
    }


    /**
     * Check if external PoE power is plugged
     *
     * @return boolean - true if external power is plugged, otherwise false.
     */
    public boolean isPoeOn() {

        // Same result as getPoeCtl().isPoeOn(); this is kept as a shortcut on the outer class.
        return mPoeCtl.isPoeOn();

    }


    /*******************************************************************************************

                           USB Port Control Related API
                                                       Use UsbPort class getUsbPortCtl()
     *******************************************************************************************/


    /**
     *  Gets a USB port controller.
     */
    public UsbPort getUsbPortCtl() {
        return mUsbPortCtl;
    }



    /*******************************************************************************************

                           External USB Hub Related API
                                                       Use ExtUsbPort class getExtUsbPortCtl()
     *******************************************************************************************/


    /**
     *  Gets a External USB port controller
     */
    public ExtUsbPort getExtUsbPortCtl() {
        return mExtUsbPortCtl;
    }



    public ExtLed getExtLedCtl() {
        return mExtLedCtl;
    }


    /*******************************************************************************************

            Special USB Functions for Type C related (Usb concurrency related)

     *******************************************************************************************/

    // USB PD power mode of the Type C port
    public enum UsbPdPowerMode
    {
        LOW_POWER_MODE(0),
        HIGH_POWER_MODE(1),
        UNKNOW(-1);

        private final int mMode;
        UsbPdPowerMode(int mode) {
            mMode = mode;
        }

        public int getMode() {
            return mMode;
        }

        /**
         * Only 0 and 1 are recognised; every other value, including -1, maps to UNKNOW.
         */
        public static UsbPdPowerMode fromInteger(int mode) {
            switch (mode) {
                case 0 :
                    return LOW_POWER_MODE;
                case 1:
                    return HIGH_POWER_MODE;
            }
            return UNKNOW;
        }
    }




    // When doing external display through this USB-C port with the DP conversion, below dp concurrency mode applied
    // HS_USB_AND_DP_4LANES: high speed USB + 4 lanes video
    // SS_USB_ONLY: super speed USB, no video
    // SS_USB_AND_DP_2LANES: super speed USB + 2 lanes video
    public enum DpConcurrencyMode
    {
        HS_USB_AND_DP_4LANES(0),
        SS_USB_ONLY(1),
        SS_USB_AND_DP_2LANES(2),
        UNKNOW(-1);

        private final int mMode;
        DpConcurrencyMode(int mode) {
            mMode = mode;
        }

        public int getMode() {
            return mMode;
        }

        /**
         * Values outside 0 to 2 map to UNKNOW.
         */
        public static DpConcurrencyMode fromInteger(int mode) {
            switch (mode) {
                case 0 :
                    return HS_USB_AND_DP_4LANES;
                case 1 :
                    return SS_USB_ONLY;
                case 2:
                    return SS_USB_AND_DP_2LANES;
            }
            return UNKNOW;
        }
    }


    public DpConcurrencyMode getUsbDpConcurrencyMode() {
        return DpConcurrencyMode.fromInteger(mEloManager.getUsbDpConcurrencyMode());
    }

    public void setUsbDpConcurrencyMode(DpConcurrencyMode mode, Message msg) {
        // When the caller gives no replyTo, one is built from the message's target Handler, so the
        // result comes back to that same handler. An existing replyTo is left as is. A message
        // without a target Handler cannot be used here, since the Messenger is built from it. A
        // null msg is passed through unchanged.
        if (msg != null && msg.replyTo == null) {
            msg.replyTo = new Messenger(msg.getTarget());
        }
        // A null mode throws NullPointerException here. UNKNOW is forwarded as -1.
        mEloManager.setUsbDpConcurrencyMode(mode.getMode(), msg);
    }

    public UsbPdPowerMode getUsbPdPowerMode() {
        return UsbPdPowerMode.fromInteger(mEloManager.getUsbPdPowerMode());
    }

    public void setUsbPdPowerMode(UsbPdPowerMode mode) {
        // UNKNOW is sent as -1, and a null mode throws NullPointerException before any call is
        // made.
        mEloManager.setUsbPdPowerMode(mode.getMode());
    }



    /*******************************************************************************************

                           GPIO Related API

     *******************************************************************************************/

    /**
     * (DEPRECATED) use pullGpioHigh(String pin) to replace this
     *
     * Pull high of the GPIO output pin.
     */
    public void pullGpioHigh() {
        // The output pin name depends on the API level: gpio80 below 26 and extio3 from 26 up. The
        // call itself is the same for both.
        if (Build.VERSION.SDK_INT < 26) {
            mEloManager.getGpioProxy().pullHighGpio(GPIO_OUT_AAIO);
            Log.d(TAG, TAG_TITLE + "Pull High AAIO");
        } else {
            mEloManager.getGpioProxy().pullHighGpio(GPIO_OUT);
            Log.d(TAG, TAG_TITLE + "Pull High");
        }
    }


    /**
     * (DEPRECATED) use pullGpioLow(String pin) to replace this
     *
     * Pull low of the GPIO output pin.
     */
    public void pullGpioLow() {
        if (Build.VERSION.SDK_INT < 26) {
            mEloManager.getGpioProxy().pullLowGpio(GPIO_OUT_AAIO);
            Log.d(TAG, TAG_TITLE + "Pull Low AAIO");
        } else {
            mEloManager.getGpioProxy().pullLowGpio(GPIO_OUT);
            Log.d(TAG, TAG_TITLE + "Pull Low");
        }
    }


    /**
     * Pull high of the given GPIO pin.
     */
    public void pullGpioHigh(String pin) {

        // No API-level mapping is done here, so the pin name must match the device's naming
        // scheme, gpio8x below API 26 or extioN from 26 up.
        mEloManager.getGpioProxy().pullHighGpio(pin);
        Log.d(TAG, TAG_TITLE + "Pull High");
    }


    /**
     * Pull low of the given GPIO pin.
     */
    public void pullGpioLow(String pin) {

        mEloManager.getGpioProxy().pullLowGpio(pin);
        Log.d(TAG, TAG_TITLE + "Pull Low");
    }


    /**
     * Off input of the given GPIO pin.
     */
    public void pullGpioOff(String pin) {

        mEloManager.getGpioProxy().pullOffGpio(pin);
        Log.d(TAG, TAG_TITLE + "Pull Off");
    }


    /**
     * (DEPRECATED) use pullGpioHigh(String portName) to replace this
     *
     */
    public void pullTriggerPinHigh() {

        mEloManager.pullHighTriggerPin();
    }


    /**
     * (DEPRECATED) use pullGpioLow(String portName) to replace this
     *
     */
    public void pullTriggerPinLow() {

        mEloManager.pullLowTriggerPin();
    }


    /**
     * Get the available GPIO interfaces.
     *
     */
    public String[] getGpioInterafces() {
        return mEloManager.getGpioProxy().getGpioInterafces();
    }


    public int getGpio(String portName) {

        // Below API 26 the service is not queried at all, and the result is always GPIO_OFF.
        if (Build.VERSION.SDK_INT < 26) {
            Log.e(TAG, TAG_TITLE + "No such API on AAIO1.0 models");
            return GPIO_OFF;
        } else {
            int IntegerNum = mEloManager.getGpioProxy().getGpio(portName);

            Log.d(TAG, TAG_TITLE + "getGpio(" + portName + "): " + IntegerNum);
            return IntegerNum;
        }
    }


    /**
     * Get the direction of a GPIO pin.
     *
     */
    public String getGpioDirection(String portName) {
        String gpioDirection = mEloManager.getGpioProxy().getGpioDirection(portName);

        Log.d(TAG, TAG_TITLE + "getGpioDirection(" + portName + "): " + gpioDirection);

        return gpioDirection;
    }



    /*******************************************************************************************

                            ELO Idle Mode Related API

     *******************************************************************************************/


    /**
     * Enter ELO idle mode.
     *
     * @return boolean - true if command is set successfully, otherwise false
     */
    public boolean activeIdleMode() {

        return mEloManager.getIdleModeProxy().activeIdleMode();
    }


    /**
     * Exit ELO idle mode.
     *
     * @return boolean - true if command is set successfully, otherwise false
     */
    public boolean disactiveIdleMode() {

        return mEloManager.getIdleModeProxy().disactiveIdleMode();
    }




    /*******************************************************************************************

                        MISC ELO Related API

     *******************************************************************************************/

    /**
     * Simulate the geographic location
     */
    public void setFakeLocation(double longitude, double latitude) {

        mEloManager.setFakeLocation(longitude, latitude);
    }

    /**
     * Enable input events
     */
    public void enableInputEvents() {

        mEloManager.enableInputEvents();
    }

    /**
     * Disable input events
     */
    public void disableInputEvents() {

        mEloManager.disableInputEvents();
    }

    // map the touch vendor to a touch type: 1 sis, 2 ilitek, 3 casil, 0 others
    public int getTouchType() {
        String touchType = mEloManager.getTouchVendor();
        // Matching is exact and case-sensitive, so "SIS" maps to 0. A null vendor throws
        // NullPointerException on equals.
        if (touchType.equals("sis"))
            return 1;
        else if (touchType.equals("ilitek"))
            return 2;
        else if (touchType.equals("casil"))
            return 3;
        else
            return 0;
    }


    /**
     * Get Uart device's current status.
     *
     * @return boolean - true if the uart is on, otherwise false.
     */
    public boolean isUartOn() {
        return mEloManager.isUartOn();
    }



    /**
     * Switch Uart device to Host mode or not.
     *
     */
    public void switchUart(boolean hostMode) {
        mEloManager.switchUart(hostMode);
    }



    /**
     * Get USB data role
     *
     * @return boolean - true if the USB work as peripherals mode, otherwise false.
     */
    public boolean isUsbDeviceRole() {

        return mEloManager.isUsbDeviceRole();
    }


    /**
     * Set USB data role. Set this to true to allow USB port working as peripheral device,
     * false to work as host.
     */
    public void switchUsbDataRole(boolean peripheralMode) {

        mEloManager.switchUsbDataRole(peripheralMode);
    }


    /**
     * Returns the controller made once in the constructor; every call gets the same instance.
     */
    public EthernetLinkMode geEthernetLinkModeCtl() {
        return mEthernetLinkModeCtl;
    }

    public OemLights getOemLightsManager() {
        return mOemLightsMgr;
    }



    /**
     * get wifi dynamic frequency selection (DFS) state
     */
    public boolean isWifiDfsEnabled() {
        return mEloManager.isWifiDfsEnabled();
    }


    /**
     * Enable Dynamic Frequency Selection (DFS)
     *
     * DFS allows a device to actively look for radar signal on the currently selected DFS channels.
     * If radar signal is detected, device need to change channel to avoid interfere the radar channels.
     * This can potentially disconnect the currently connected access point.
     */
    public void setWifiDfsEnabled(boolean enable) {
        mEloManager.setWifiDfsEnabled(enable);
    }


    public int getWifiFrequencyBand() {
        return mEloManager.getWifiFrequencyBand();
    }

    public void setWifiFrequencyBand(int band) {
        mEloManager.setWifiFrequencyBand(band);
    }





    /************************************************************************

                EMS Related Settings

     *********************************/

    /**
     *
     * @param brightness: brightness level
     *
     */
    public void setBrightness(int brightness) {
        mEloManager.setBrightness(brightness);
    }



    /**
     *
     * @param isEnabled: true means enable "brightness timer" function
     *
     */
    public void enableBrightnessTimer(boolean isEnabled) {
        mEloManager.enableBrightnessTimer(isEnabled);
    }



    /**
     *
     * @param hrStart: 0- 23
     * @param minStart: 0-59
     * @param hrEnd: 0-23
     * @param minEnd: 0-59
     * @param brightness: brightness level
     *
     */
    public void setBrightnessTimer(int hrStart, int minStart, int hrEnd, int minEnd, int brightness) {

        mEloManager.setBrightnessTimer(hrStart, minStart, hrEnd, minEnd, brightness);
    }


    /**
     * Check if brightness timer is enableed or not.
     *
     */
    public int getBrightnessTimerEnableStatus() {

        return mEloManager.getBrightnessTimerEnableStatus();
    }


    /**
     * Get brightness timer set content.
     *
     */
    public String getBrightnessTimerSetContent() {

        return mEloManager.getBrightnessTimerSetContent();
    }


    /**
     * Disable/Enable timeout of screen.
     *
     */
    public void disableScreenTimeout(boolean disableTimeout)
    {
        mEloManager.disableScreenTimeout(disableTimeout);
    }


    /**
     * Enable/Disable external touch panel.
     *
     */
    public void enableExtTouch(boolean enable)
    {
        mEloManager.enableExtTouch(enable);
    }



    public String getHeapGrowthLimit() {

        // Values are read and written as raw strings through the generic system-property calls,
        // with no parsing or range checks here.
        return mEloManager.getSysProperty(PROP_HEAP_GROWTH_LIMIT);
    }

    public String getHeapSize() {

        return mEloManager.getSysProperty(PROP_HEAP_SIZE);
    }

    public void setHeapGrowthLimit(String size) {

        mEloManager.setSysProperty(PROP_HEAP_GROWTH_LIMIT, size);
    }

    public void setHeapSize(String size) {

        mEloManager.setSysProperty(PROP_HEAP_SIZE, size);
    }


    /**  check optional hardware support or not
     *
     * @param name: string for check optional hardware support or not, please refer to def, FEATRUE_XXX
     * @return exist or not
     *
     */
    public boolean hasHardwareFeature(String name) {
        return mEloManager.hasHardwareFeature(name);
    }


    /**
        Check whether an accessory is supported.
     */
    public boolean isAccessorySupport(String feature) {
        return mEloManager.isAccessorySupport(feature);
    }

    /**
        Check whether an accessory is present.
     */
    public boolean isAccessoryPresent(String feature) {
        return mEloManager.isAccessoryPresent(feature);
    }

    /**
     * Remap key function to other key.
     * @param keyName: the key which will be remapped.
     * @param keyValue: the destination key code which key will be mapped to.
     *                  Please refer KeyEvent to get key code.
     * @return true if setting succuess, otherwise false
     */
    public boolean setKeyRemap(String keyName, int keyValue) {
        return mEloManager.setKeyRemap(keyName, keyValue);
    }

    /**
     * Remap key function to other key.
     * @param keyName: the key which will be remapped.
     * @param keyValue: the destination key which key will be mapped to.
     * @return true if setting succuess, otherwise false
     */
    public boolean setKeyRemap(String keyName, String keyValue) {
        return mEloManager.setKeyRemap(keyName, keyValue);
    }

    /**
     * Set the key can wakeup sleep.
     * @param keyName: the key which should be set.
     * @param enable: true is enable, false is disable.
     * @return True if setting succuess, otherwise false.
     */
    public boolean setKeyWakeup(String keyName, boolean enable) {
        return mEloManager.setKeyWakeup(keyName, enable);
    }

    /**
     * Set touch through mode.
     * @return True if setting succuess, otherwise false.
     */
    public boolean setTouchThroughMode (boolean enable) {
        return mEloManager.setTouchThroughMode(enable);
    }

    /**
     * Set touch panel enable
     * @return True if setting succuess, otherwise false.
     */
    public boolean setTpEnable (boolean enable) {
        return mEloManager.setTpEnable(enable);
    }
    /**
     * Get touch panel enable status
     * @return true if tp in enable , otherwise disable
     */
    public boolean getTpStatus () {
        return mEloManager.getTpStatus();
    }

    /**
     * Convert keycode to its key name without the "KEYCODE_" prefix.
     * Ex: KEYCODE_HOME is returned as "HOME"
     */
    public String constructKeyValueFromKeycode(int keyValue) {
        // Codes that KeyEvent cannot name come back as their number, for example 9999 becomes
        // "9999". Every occurrence of the prefix is removed, not just a leading one.
        return KeyEvent.keyCodeToString(keyValue).replace("KEYCODE_", "");
    }

    public void setBatteryProfile(int profile) {
        mEloManager.setBatteryProfile(profile);
    }

    /**
     * Any key is passed through unchanged. The heap helpers above are this same call with fixed
     * keys.
     */
    public void setSysProperty(String key, String value) {
        mEloManager.setSysProperty(key, value);
    }

    public String getSysProperty(String key) {
        return mEloManager.getSysProperty(key);
    }

    public void enableGMSRestrictedMode(boolean enable) {
        mEloManager.enableGmsRestrictedMode(enable);
    }

    public boolean getGMSRestrictedMode() {
        return mEloManager.getGmsRestrictedMode();
    }

    public boolean isAttestationKeysProvisioned() {
        return mEloManager.isAttestationKeysProvisioned();
    }

    public DisplayPort getPrimaryDisplayPortId() {
        return DisplayPort.fromInteger(mEloManager.getPrimaryDisplayPortId());
    }

    public boolean setPrimaryDisplayPortId(DisplayPort port) {
        return mEloManager.setPrimaryDisplayPortId(port.getPortId());
    }

    public DisplayPort getActiveDisplayPortId() {
        return DisplayPort.fromInteger(mEloManager.getActiveDisplayPortId());
    }

    // known display ports only; unknown ids are skipped
    public List<DisplayPort> getAvailableDisplayPortList() {
        ArrayList<DisplayPort> portList = new ArrayList<>();
        // The raw list is cast unchecked to List of Integer. A null list would throw in the loop,
        // and a non-Integer element would throw ClassCastException on unboxing.
        for (Integer portId : (List<Integer>) mEloManager.getAvailableDisplayPortList()) {
            DisplayPort port = DisplayPort.fromInteger(portId);
            // UNKNOW and unrecognised ids are dropped. The result keeps the service's order and
            // duplicates, and may be empty but is never null.
            if (port != DisplayPort.UNKNOW) {
                portList.add(port);
            }
        }
        return portList;
    }

    public String getExtDisplayVendorProductInfo() {
        return mEloManager.getExtDisplayVendorProductInfo();
    }

    public int getLcdDensity() {
        return mEloManager.getLcdDensity();
    }

    public void setLcdDensity(int density) {
        mEloManager.setLcdDensity(density);
    }

    public void enableAdbDebugging(boolean enable) {
        mEloManager.enableAdbDebugging(enable);
    }

    public int getAdbTcpPort() {
        return mEloManager.getAdbTcpPort();
    }

    public void setAdbTcpPort(int port) {
        mEloManager.setAdbTcpPort(port);
    }

    public String getDhcpServerName() {
        return mEloManager.getDhcpServerName();
    }

    public void updateEthernetProxy(ProxySetting setting) {
        // A null setting returns without calling the service and without reporting anything. Each
        // call fills a fresh Bundle, so no values carry over from an earlier call.
        if (setting == null) {
            return;
        }
        Bundle bundle = new Bundle();
        setting.fillInBundle(bundle);
        mEloManager.updateEthernetProxy(bundle);
    }

    public void switchBcrPowerOnPayment(boolean enable) {
        mEloManager.switchBcrPowerOnPayment(enable);
    }

    public void setDarkThemeActivated(boolean activated) {
        mEloManager.setDarkThemeActivated(activated);
    }

    public void enableDockedDisplay(boolean enable) {
        mEloManager.enableDockedDisplay(enable);
    }

    public boolean isDockedDisplayOn() {
        return mEloManager.isDockedDisplayOn();
    }

    public boolean isAlternativeSkuEnabled() {
        return mEloManager.isAlternativeSkuEnabled();
    }

    public boolean enableAlternativeSku(boolean enable) {
        return mEloManager.enableAlternativeSku(enable);
    }

    public String getSecureProcessorFwVersion() {
        return mEloManager.getSecureProcessorFwVersion();
    }

    public void upgradeSecureProcessorFw() {
        mEloManager.upgradeSecureProcessorFw();
    }

    public void lockSecureProcessor(boolean lock) {
        mEloManager.lockSecureProcessor(lock);
    }

    public int getSecureProcessorStatus() {
        return mEloManager.getSecureProcessorStatus();
    }

    /**
     * This inner class is built once by the outer constructor, and it caches the ExtUsbPort proxy
     * at that point. Get it through getExtUsbPortCtl rather than creating a new one.
     */
    public class ExtUsbPort implements UsbPortSwitcher {

        private ELOPeripheralManager mService;
        private ELOPeripheralManager.ExtUsbPort mExtUsbPortProxy;

        //
        public static final int EXT_DEV_POS_HUB = 2;
        public static final int EXT_DEV_IO_HUB = 3;
        public static final int EXT_DEV_POS_STAND_CFD = 4;  // Pole stand with LCD LINE Display
        public static final int EXT_DEV_POS_STAND_NO_CFD = 5;  // Pole stand without LCD LINE Display
        public static final int EXT_DEV_FLIP_STAND = 6;

        public static final String ACTION_EXT_USB_HUB_STATE = "oem.hardware.usb.action.EXT_HUB_STATE";

        public static final int EXT_USER_USB_PORT1 = 1;     // Ext HUB USB1
        public static final int EXT_USER_USB_PORT2 = 2;     // Ext HUB USB2
        public static final int EXT_USER_USB_PORT3 = 3;     // Ext HUB USB3
        public static final int EXT_USER_USB_PORT4 = 4;     // Ext HUB USB4
        public static final int EXT_USER_USB_PORT5 = 5;     // Ext HUB USB5
        public static final int EXT_USER_USB_PORT6 = 6;     // Ext HUB USB6
        /**
         * External hub ports are numbered from 1, with 6 as the highest.
         */
        public static final int MAX_EXT_USB_PORT = EXT_USER_USB_PORT6;

        public static final String HUB_TYPE = "type";
        public static final String HUB_NAME = "device";
        public static final String USB_CONNECTED = "connected";

        /**
         * Constructor
         *
         * @param service, peripheral service
         */
        public ExtUsbPort(ELOPeripheralManager service) {

            Log.i(TAG, "====  new ExtUsbPortControl()  ====");
            //initialize ELOPeripheralManager
            mService = service;
            mExtUsbPortProxy = mService.getExtUsbPortCtl();
        }
        /**
         * Get available external USB hubs
         *
         * @return the list of available external USB hubs.
         */
        public int[] getAvailableExtHubList() {
            return mExtUsbPortProxy.getAvailableExtHubList();
        }
        /**
         *  Get external hub type
         *
         * @return Get external hub type of the first available hub.
         */
        public ExtHubType getConnectedExtHub() {
            // Only the first reported hub is used. A null or empty list gives UNKNOW, and so does
            // an id that ExtHubType does not map.
            int[] extHubList = mExtUsbPortProxy.getAvailableExtHubList();
            if (extHubList != null && extHubList.length > 0)
                return ExtHubType.fromInteger(extHubList[0]);
            else
                return ExtHubType.UNKNOW;

        }

        /**
         * Get USB HUB controller's firmware version.
         *
         * @return a bundle containing version string.
         */
        public Bundle getFirmwareVersion() {
            return mExtUsbPortProxy.getFirmwareVersion();
        }



        public void enableUsbPort(int portId, boolean enable, Message msg) {
            // All overloads without a mode argument in this class pass mode 1.
            enableUsbPort(portId, enable, 1, msg);
        }
        /**
         * Enable/disable an external USB port.
         *
         * @param portId The USB port to enable/disable.
         * @param enable true to enable; false to disable
         *
         * @param msg    Message to get the processing result.
         */

        @Override
        public void enableUsbPort(int portId, boolean enable, int mode, Message msg) {
            // Same reply rule as the other async calls: a missing replyTo becomes a Messenger on
            // msg's target Handler, so msg must have been obtained from a Handler.
            if (msg != null && msg.replyTo == null) {
                msg.replyTo = new Messenger(msg.getTarget());
            }
            mExtUsbPortProxy.enableUsbPort(portId, enable, mode, msg);
        }

        public void enableAllUsbPorts(boolean enable, Message msg) {
            enableAllUsbPorts(enable, 1, msg);
        }

        /**
         * Enable/disable all external USB ports.
         *
         * @param enable true to enable; false to disable
         *
         * @param msg    Message to get the processing result.
         */
        @Override
        public void enableAllUsbPorts(boolean enable, int mode, Message msg) {
            if (msg != null && msg.replyTo == null) {
                msg.replyTo = new Messenger(msg.getTarget());
            }
            mExtUsbPortProxy.enableAllUsbPorts(enable, mode, msg);
        }

        public void enableDisableUsbPortList(int[] userPort, boolean[] setting, Message msg)
        {
            enableDisableUsbPortList(userPort, setting, 1, msg);
        }
        /**
         * Enable/disable USB ports as needed.
         *
         * @param userPort The port whose enable-status will be updated.
         * @param setting the new-enable status.
         * @param msg    Message to get the processing result.
         */
        @Override
        public void enableDisableUsbPortList(int[] userPort, boolean[] setting, int mode, Message msg)
        {
            if (msg != null && msg.replyTo == null) {
                msg.replyTo = new Messenger(msg.getTarget());
            }
            mExtUsbPortProxy.enableDisableUsbPortList(userPort, setting, mode, msg);
            return;
        }

        public boolean isUsbPortEnabled(int user_port ) {
            // Uses mode 1, matching the other overloads without a mode argument in this class.
            return isUsbPortEnabled(user_port, 1);
        }

        /**
         * Check if an external USB port is enabled/disbled.
         *
         * @param user_port the USB port number to be checked
         * @return true for enabled, false for disabled
         */
        @Override
        public boolean isUsbPortEnabled(int user_port, int mode) {
            return mExtUsbPortProxy.isUsbPortEnabled(user_port, mode);
        }

        public boolean[] getUsbPortStatus() {
            return getUsbPortStatus(1);
        }

        /**
         * Get USB port status (enable/disable).
         *
         * @return boolean array containing port status info.
         *
         */
        @Override
        public boolean[] getUsbPortStatus(int mode) {
            return mExtUsbPortProxy.getUsbPortStatus(mode);
        }
    }


    /**
     * This is a thin wrapper: every method forwards to the PoE proxy cached in the constructor and
     * adds no checks of its own.
     */
    public class PoE {

        private ELOPeripheralManager mService;
        private ELOPeripheralManager.PoE mPoeProxy;

        public static final int POE_FEATURE_BASE = 6;
        public static final int POE_FEATURE_USB_PORT1 = 1;
        public static final int POE_FEATURE_USB_PORT2 = 2;
        public static final int POE_FEATURE_USB_PORT3 = 3;
        public static final int POE_FEATURE_USB_PORT4 = 4;
        public static final int POE_FEATURE_USB_PORT5 = 5;
        public static final int POE_FEATURE_USB_PORT6 = 6;
        public static final int POE_FEATURE_BT = 7;
        public static final int POE_FEATURE_WIFI = 8;
        public static final int POE_FEATURE_GPIO_OUT = 9;
        public static final int POE_FEATURE_HDMI_OUTPUT = 10;
        public static final int POE_FEATURE_BRIGHTNESS = 11;
        public static final int POE_FEATURE_VOLUME = 12;
        public static final int POE_FEATURE_RESTRICT_BRIGHTNESS = 13;
        public static final int POE_FEATURE_RESTRICT_VOLUME = 14;
        /**
         * Feature ids run from 1 to 14. The ids 1 to 6 are the USB ports, followed by the non-USB
         * features.
         */
        public static final int POE_FEATURE_MAX = POE_FEATURE_RESTRICT_VOLUME;



        /**
         * Constructor
         *
         * @param service, peripheral service
         */
        public PoE(ELOPeripheralManager service) {

            Log.i(TAG, "====  new PoE()  ====");
            //initialize ELOPeripheralManager
            mService = service;
            mPoeProxy = mService.getPoeCtl();
        }


        /**
         * Check if external PoE power is plugged
         *
         * @return boolean - true if external power is plugged, otherwise false.
         */
        public boolean isPoeOn() {

            return mPoeProxy.isPoeOn();
        }

        public boolean isPoeSystemReady() {

            return mPoeProxy.isPoeSystemReady();
        }



        /**
         * Get current watts used for POE module
         *
         * @return used watts by POE module
         */
        public float getPoeLinkPower() {

            return mPoeProxy.getPoeLinkPower();
        }

        public boolean isFeatureEnabled(int feature) {

            return mPoeProxy.isFeatureEnabled(feature);
        }

        public boolean enableFeature(int portId, boolean enable) {

            return mPoeProxy.enableFeature(portId, enable);
        }

        public int getBrightnessForPoe() {

            return mPoeProxy.getBrightnessForPoe();
        }

        public boolean setBrightnessForPoe(int level) {

            return mPoeProxy.setBrightnessForPoe(level);
        }

        public int getVolumeRatioForPoe() {

            return mPoeProxy.getVolumeRatioForPoe();
        }

        // the input streamType can be: STREAM_VOICE_CALL, STREAM_SYSTEM, STREAM_RING, STREAM_MUSIC, STREAM_ALARM, STREAM_NOTIFICATION
        public int getStreamVolumeForPoe(int streamType) {

            return mPoeProxy.getStreamVolumeForPoe(streamType);
        }

        public boolean setVolumeRatioForPoe(int level) {

            return mPoeProxy.setVolumeRatioForPoe(level);
        }

        public float getPowerForFeature(int feature) {

            return mPoeProxy.getPowerForFeature(feature);
        }

        public void restorePoeSettings(Bundle poeSettings) {

            mPoeProxy.restorePoeSettings(poeSettings);
        }


        public float getUserMaxPower() {

            return mPoeProxy.getUserMaxPower();
        }

        public float getUserAvailablePower() {

            return mPoeProxy.getUserAvailablePower();
        }

        public float getMaxPowerCapacity() {

            return mPoeProxy.getMaxPowerCapacity();
        }


    }



    /**
     * Same pattern as ExtUsbPort, but for the Android user-space ports. The reply and default-mode
     * rules are identical.
     */
    public class UsbPort implements UsbPortSwitcher {

        private ELOPeripheralManager mService;
        private ELOPeripheralManager.UsbPort mUsbPortProxy;

        /**
         * USB boost options: no boost, low, medium, high
         */
        public static final int USB_BOOST_MODE_NONE = 0;
        public static final int USB_BOOST_MODE_LOW = 1;
        public static final int USB_BOOST_MODE_MEDIUM = 2;
        public static final int USB_BOOST_MODE_HIGH = 3;
        public static final int MAX_USB_BOOST_MODE = USB_BOOST_MODE_HIGH;

        public static final int USER_USB_PORT1 = 1;     // R+ USB1
        public static final int USER_USB_PORT2 = 2;     // R- USB2
        public static final int USER_USB_PORT3 = 3;     // Expanded USB3
        public static final int USER_USB_PORT4 = 4;     // Expanded USB4
        public static final int USER_USB_PORT5 = 5;     // Expanded USB5
        public static final int USER_USB_PORT6 = 6;     // Expanded USB6
        /**
         * User USB ports are numbered from 1 to MAX_USB_PORT. There is no port 0.
         */
        public static final int MAX_USB_PORT = USER_USB_PORT6;



        /**
         * Constructor
         *
         * @param service, peripheral service
         */
        public UsbPort(ELOPeripheralManager service) {

            Log.i(TAG, "====  new UsbPort()  ====");
            //initialize ELOPeripheralManager
            mService = service;
            mUsbPortProxy = mService.getUsbPortCtl();
        }




        public void enableUsbPort(int portId, boolean enable, Message msg) {
            enableUsbPort(portId, enable, 1, msg);
        }
        /**
         * Enable/disable a user space USB port.
         *
         * @param portId the USB port to enable/disable.
         * @param enable true to enable; false to disable
         * @param msg    Message to get the processing result.
         */
        @Override
        public void enableUsbPort(int portId, boolean enable, int mode, Message msg) {
            // Same reply rule as the other async calls; an existing replyTo is kept.
            if (msg != null && msg.replyTo == null) {
                msg.replyTo = new Messenger(msg.getTarget());
            }
            mUsbPortProxy.enableUsbPort(portId, enable, mode, msg);
        }

        public void enableAllUsbPorts(boolean enable, Message msg) {
            enableAllUsbPorts(enable, 1, msg);
        }

        /**
         * Enable/disable all user space USB ports.
         *
         * @param enable true to enable; false to disable
         * @param msg    Message to get the processing result.
         */
        @Override
        public void enableAllUsbPorts(boolean enable, int mode, Message msg) {
            if (msg != null && msg.replyTo == null) {
                msg.replyTo = new Messenger(msg.getTarget());
            }
            mUsbPortProxy.enableAllUsbPorts(enable, mode, msg);
        }

        public void enableDisableUsbPortList(int[] userPort, boolean[] setting, Message msg) {
            enableDisableUsbPortList(userPort, setting, 1, msg);
        }
        /**
         * Enable/disable USB ports as needed.
         *
         * @param userPort The port whose enable-status will be updated.
         * @param setting the new-enable status.
         * @param msg Message to get the processing result.
         */
        @Override
        public void enableDisableUsbPortList(int[] userPort, boolean[] setting, int mode, Message msg) {
            if (msg != null && msg.replyTo == null) {
                msg.replyTo = new Messenger(msg.getTarget());
            }
            mUsbPortProxy.enableDisableUsbPortList(userPort, setting, mode, msg);
        }

        /**
         * Check if a user space USB port is enabled/disbled.
         *
         * @param user_port the USB port number to be checked
         * @return true for enabled, false for disabled
         */

        public boolean isUsbPortEnabled(int user_port ) {
            // The one-argument form uses mode 1, like the other overloads without a mode argument.
            return isUsbPortEnabled(user_port, 1);
        }

        @Override
        public boolean isUsbPortEnabled(int user_port, int mode ) {
            return mUsbPortProxy.isUsbPortEnabled(user_port, mode);
        }


        public boolean[] getUsbPortStatus() {
            return getUsbPortStatus(1);
        }
        /**
         * Get USB port status (enable/disable).
         *
         * @return boolean array containing port status info.
         *
         */
        @Override
        public boolean[] getUsbPortStatus(int mode) {
            return mUsbPortProxy.getUsbPortStatus(mode);
        }



        /**
         * Get current boost mode.
         *
         * @return always USB_BOOST_MODE_NONE.
         */
        public int getUsbBoostMode() {
            return USB_BOOST_MODE_NONE;
        }


        /**
         * Set USB boost mode. (deprecated, does nothing)
         */
        @Deprecated
        public void setUsbBoostMode(int mode, Message msg) {
        }

    }


    /**
     * Extended USB Hub related
     */
    public enum ExtHubType {
        UNKNOW(0),
        POS_HUB(2), //  Name of PosHub in linux
        IO_HUB(3), ////  Name of IOHub in linux
        POS_STAND_CFD(4),  ////  Name of PosStandWithCFD in linux + LCD LINE display
        POS_STAND_NO_CFD(5), ////  Name of PosStandNoCFD in linux (without LCD LINE display)
        FLIP_STAND(6); ////  Name of FlipStand in linux

        private final int mExtHubType;
        ExtHubType(int type) {
            mExtHubType = type;
        }

        public int getExtHubType() {
            return mExtHubType;
        }

        /**
         * There is no case for 1, so it maps to UNKNOW just like 0. The ids 2 to 6 equal
         * ExtUsbPort.EXT_DEV_*, so those constants convert directly.
         */
        public static ExtHubType fromInteger(int hubNo) {
            switch (hubNo) {
                case 2:
                    return POS_HUB;
                case 3:
                    return IO_HUB;
                case 4:
                    return POS_STAND_CFD;
                case 5:
                    return POS_STAND_NO_CFD;
                case 6:
                    return FLIP_STAND;
            }
            return UNKNOW;
        }
    }


    /**
     * Cash Drawer Related
     */
    public enum CDVoltage {
        V12(12),
        V24(24),
        UNKNOW(-1);

        private final int mVoltage;
        CDVoltage(int voltage) {
            mVoltage = voltage;
        }

        public int getVoltage() {
            return mVoltage;
        }

        /**
         * Only exact 12 or 24 map to a voltage; everything else is UNKNOW.
         */
        public static CDVoltage fromInteger(int hubNo) {
            switch (hubNo) {
                case 12 :
                    return V12;
                case 24:
                    return V24;
            }
            return UNKNOW;
        }
    }


    /**
     * Display Related
     */
    public enum DisplayPort {
        UNKNOW(0),
        DP(1),
        HDMI(2);

        private final int mPortId;
        DisplayPort(int portId) {
            mPortId = portId;
        }

        public int getPortId() {
            return mPortId;
        }

        /**
         * 0 and any unlisted id map to UNKNOW. setPrimaryDisplayPortId(UNKNOW) sends 0.
         */
        public static DisplayPort fromInteger(int id) {
            switch (id) {
                case 1 :
                    return DP;
                case 2:
                    return HDMI;
            }
            return UNKNOW;
        }
    }


    /**
     * Led Related
     */
    public class ExtLed {
        /**
         * The proxy is fetched once, here, and every later call goes through that cached
         * reference.
         */
        public ExtLed(ELOPeripheralManager mgr) {

            Log.i(TAG, "====  new ExtLed()  ====");
            mService = mgr;
            mExtLedProxy = mService.getExtLedCtl();
        }

        private ELOPeripheralManager mService;
        private ELOPeripheralManager.ExtLed mExtLedProxy;

        public static final int PORT_STATUS_OFF = 0;
        public static final int PORT_STATUS_ON = 1;

        public static final int EXT_LED_COLOR_RED = 1;
        public static final int EXT_LED_COLOR_GREEN = 2;

        /**
         * Bit 0 is the GPIO port and bit n is USB port n, so the masks combine with |. For
         * example, GPIO plus USB port 2 is 0x01 | 0x04 = 0x05.
         */
        public static final int MASK_PORT_GPIO = 1 << 0; // 0x01
        public static final int MASK_USB_PORT1 = 1 << 1; // 0x02
        public static final int MASK_USB_PORT2 = 1 << 2; // 0x04
        public static final int MASK_USB_PORT3 = 1 << 3; // 0x08
        public static final int MASK_USB_PORT4 = 1 << 4; // 0x10
        public static final int MASK_USB_PORT5 = 1 << 5; // 0x20
        public static final int MASK_USB_PORT6 = 1 << 6; // 0x40

        /**
         * turn on or off ExtLed.
         */
        public void enableSlk(boolean enable) {
            mExtLedProxy.enableSlk(enable);
        }
        /**
         * check if ExtLed is on or off.
         */
        public boolean isEnabled() {
            return mExtLedProxy.isEnabled();
        }

        /**
         * Set the state of specified ports.
         *
         * @param mask   indicate which ports should be affected. One or more of ExtLed.MASK_*.
         * @param state  ON or OFF, defined as ExtLed.PORT_STATUS_*.
         * @param msg    Message to get the processing result.
         */
        public void setPower(int mask, int state, Message msg) {
            // Same reply rule: msg needs a target Handler when replyTo is unset.
            if (msg != null && msg.replyTo == null) {
                msg.replyTo = new Messenger(msg.getTarget());
            }
            mExtLedProxy.setPower(mask, state, msg);
        }

        /**
         * Set the color of specified ports.
         *
         * @param mask  indicate which ports should be affected. One or more of ExtLed.MASK_*.
         * @param color green or red, defined as ExtLed.EXT_LED_COLOR_*.
         */
        public void setColor(int mask, int color) {
            mExtLedProxy.setColor(mask, color);
        }
    }

    /**
     * Oem Lights controler
     */
    public class OemLights {

        private ELOPeripheralManager mService;
        private ELOPeripheralManager.OemLights mOemLightsProxy;


        public static final int LIGHT_ID_POWER = 0;
        public static final int LIGHT_ID_FUNCTION = 1;
        public static final int LIGHT_ID_INDCATION =2;
        public static final int LIGHT_ID_NFC = 4;
        /**
         * Ids must lie in 0 to 4, with COUNT as the exclusive upper bound. Id 3 has no named
         * constant but still passes the range checks below.
         */
        public static final int LIGHT_ID_COUNT = 5;

        public static final int LIGHT_FLASH_NONE = 0x0000;
        public static final int LIGHT_FLASH_TIMED = 0x0001;
        public static final int LIGHT_FLASH_HARDWARE = 0x0002;

        /**
         * All of these carry alpha 0xFF. For a single-colour light only the green byte counts, so
         * ARGB_GREEN (green 0xFF) means full brightness, and a brightness of 128 would be
         * 0x00008000.
         */
        public static final int ARGB_RED = 0xFFFF0000;
        public static final int ARGB_ORANGE = 0xFFFF4500;
        public static final int ARGB_GREEN = 0xFF00FF00;
        public static final int ARGB_BLUE =  0xFF0000FF;
        public static final int ARGB_WHITE = 0xFFFFFFFF;

        /**
         * Constructor
         * @hide
         * @param service, peripheral service
         */
        public OemLights(ELOPeripheralManager service) {

            Log.i(TAG, "====  new OemLights()  ====");
            //initialize ELOPeripheralManager
            mService = service;
            mOemLightsProxy = mService.getOemLightsManager();
        }

        /**
         *
         * @hide
         * check specific oem Light on devices with id is exist or not.
         *
         * @param id The light id, indicate witch light set the color,0 -- 4
         * which one is real work, please get it from Elo.
         */
        public boolean lightExist(int id) {
            // An out-of-range id returns false without asking the service, so it reads the same as
            // an absent light.
            if(id < LIGHT_ID_POWER || id >= LIGHT_ID_COUNT){
                return false;
            }
            else{
                return mOemLightsProxy.lightExist(id);
            }
        }

        /**
         * @hide
         * set color on devices with id and color
         *
         * @param id The light id, indicate witch light set the color,0 -- 4
         * which one is real work, please get it from Elo.
         * @param color 32-bit color values with 8-bit fields for alpha, red, green
         * and blue. For light which is single color, only the green field used
         * to indicate the brightness of light, the rest field is unuse. The value
         * range is 0-255. 0 means off, and 255 means maximum brightness.
         * pseudo code, please change follow code according to how you get
         * color variable.
         * int alpha = 0;
         * int brightness = 255;
         * int color = (((alpha & 0xFF)<<24 | ((brightness & 0xFF)<<8));
         */
        public void setColor(int id, int color) {
            // An out-of-range id is logged and ignored. No exception is thrown and nothing is
            // returned to signal it.
            if( (id < LIGHT_ID_POWER) || ( id >= LIGHT_ID_COUNT )) {
                Log.e(TAG, "OemLights setColor with invalid oem light id:" + id);
                return ;
            }
            mOemLightsProxy.setColor(id, color);
        }

        /**
         * @hide
         * set color on devices with id and flash paras.
         *
         * @param id The light id, indicate witch light set the color,0 -- 4
         * which one is real work, please get it from Elo.
         * @param color 32-bit color values with 8-bit fields for alpha, red, green and blue.
         * The value range is 0-255. 0 means off, and 255 means maximum brightness.
         * @param flashWidth The flash width values, range is 0 - 250, and 250 means the flash width is 25 S.
         * @param flashPeriod The flash Period values, range is that it cant not be egative number,
         * but the max range can not be inddicated.
         * @param repeatTime The flash times, 0 - means follow the system timer, start to flash after set color.
         * 1- flash only one times after set color
         * pseudo code, please change follow code according to how you get
         * color variable.
         * alpha = 0;
         * int brightness = 255;
         * int color = ((alpha & 0xFF)<<24 | ((brightness & 0xFF)<<8));
         *
         * int alpha = 0;
         * int red = 0;
         * int green = 255;
         * int blue = 0;
         * int color = ((alpha & 0xFF)<<24 | ((red & 0xFF)<<16) | ((green & 0xFF)<<8) | (blue & 0xFF));
         */
        public void setFlashing(int id, int color, int flashWidth, int flashPeriod, int repeatTime) {
            if( (id < LIGHT_ID_POWER) || ( id >= LIGHT_ID_COUNT )) {
                Log.e(TAG, "OemLights setFlashing with invalid oem light id:" + id);
                return ;
            }
            mOemLightsProxy.setFlashing(id, color, flashWidth,flashPeriod,repeatTime);
        }

        /**
         * @hide
         * set color on devices with id and flash paras.for two color mode.
         *
         * @param id The light id, indicate witch light set the color,0 -- 4
         * which one is real work, please get it from Elo.
         *
         */
        public void pulse(int id) {
            if( (id < LIGHT_ID_POWER) || ( id >= LIGHT_ID_COUNT )) {
                Log.e(TAG, "OemLights pulse with invalid oem light id:" + id);
                return ;
            }
            mOemLightsProxy.pulse(id);
        }

        /**
         * @hide
         * set color on devices with id and color.
         *
         * @param id The light id, indicate witch light set the color,0 -- 4
         * which one is real work, please get it from Elo.
         * @param onms The flash on time.
         * @param offms The flash off time.
         */
        public void pulse(int id, int onms, int offms) {
            if( (id < LIGHT_ID_POWER) || ( id >= LIGHT_ID_COUNT )) {
                Log.e(TAG, "OemLights pulse with invalid oem light id:" + id);
                return ;
            }
            mOemLightsProxy.pulse(id, onms, offms);
        }

        /**
         *
         * @hide
         * turn off the light with the given id
         *
         * @param id The light id, indicate witch light set the color,0 -- 4
         * which one is real work, please get it from Elo.
         */
        public void turnOff(int id) {
            if( (id < LIGHT_ID_POWER) || ( id >= LIGHT_ID_COUNT )) {
                Log.e(TAG, "OemLights turnOff with invalid oem light id:" + id);
                return ;
            }
            mOemLightsProxy.turnOff(id);
        }

    }

    /**
     * Forwards to the proxy cached at construction. Link mode setting is asynchronous, while the
     * getters are synchronous.
     */
    public class EthernetLinkMode {

        private ELOPeripheralManager mService;
        private ELOPeripheralManager.EthernetLinkMode mEthernetLinkModeCtl;

        public static final String ETH_DUPLEX_FULL = "full";
        public static final String ETH_DUPLEX_HALF = "half";
        public static final String ETH_DUPLEX_UNKNOWN = "unknown";

        public static final int ETH_SPEED_UNKNOWN = -1;
        public static final int ETH_SPEED_10 = 10;
        public static final int ETH_SPEED_100 = 100;
        public static final int ETH_SPEED_1000 = 1000;

        public static final int ETH_LINK_MODE_UNKNOWN = -1;
        public static final int ETH_LINK_MODE_AUTO = 0;
        public static final int ETH_LINK_MODE_10M_HALF = 1;
        public static final int ETH_LINK_MODE_10M_FULL = 2;
        public static final int ETH_LINK_MODE_100M_HALF = 3;
        public static final int ETH_LINK_MODE_100M_FULL = 4;
        public static final int ETH_LINK_MODE_1000M_FULL = 5;
        /**
         * There is no 1000M half-duplex mode, so the valid ids run contiguously from 0 to 5, with
         * -1 reserved for unknown.
         */
        public static final int ETH_LINK_MODE_MAX = ETH_LINK_MODE_1000M_FULL;

        /**
         * constructor
         * @param service, peripheral service
         */
        public EthernetLinkMode(ELOPeripheralManager service) {
            // initialize ELOPeripheralManager
            mService = service;
            mEthernetLinkModeCtl = mService.geEthernetLinkModeCtl();
        }

        /**
         * Set the LinkMode of Ethernet.
         *
         * @param linkMode the new link mode of Ethernet.
         *                 defined as EthernetLinkMode.ETH_LINK_MODE_*.
         * @param msg    Message to get the processing result.
         */
        public void setLinkMode(int linkMode, Message msg) {
            // A missing replyTo becomes a Messenger on msg's target Handler, so the result returns
            // to the handler that sent it.
            if (msg != null && msg.replyTo == null) {
                msg.replyTo = new Messenger(msg.getTarget());
            }
            mEthernetLinkModeCtl.setLinkMode(linkMode, msg);
        }

        /**
         *  * Get Ethernet LinkMode.
         *
         * @return ETH_LINK_MODE_AUTO (0)
         *         ETH_LINK_MODE_10M_HALF (1)
         *         ETH_LINK_MODE_10M_FULL (2)
         *         ETH_LINK_MODE_100M_HALF (3)
         *         ETH_LINK_MODE_100M_FULL (4)
         *         ETH_LINK_MODE_1000M_FULL (5)
         *         ETH_LINK_MODE_UNKNOWN (-1)
         */
        public int getLinkMode() {
            return mEthernetLinkModeCtl.getLinkMode();
        }

        /**
         *  * Get Ethernet linkMode speed.
         *
         * @return ETH_SPEED_10 (10)
         *         ETH_SPEED_100 (100)
         *         ETH_SPEED_1000 (1000)
         *         ETH_SPEED_UNKNOWN (-1)
         */
        public int getLinkSpeed() {
            return mEthernetLinkModeCtl.getLinkSpeed();
        }

        /**
         *  * Get Ethernet linkMode duplex.
         *
         * @return ETH_DUPLEX_FULL = "full";
         *         ETH_DUPLEX_HALF = "half";
         *         ETH_DUPLEX_UNKNOWN = "unknown";
         */
        public String getLinkDuplex() {
            return mEthernetLinkModeCtl.getLinkDuplex();
        }

        /**
         * Check if Ethernet is available.
         *
         * @return true if Ethernet is available; otherwise false.
         */
        public boolean isEthAvailable() {
            return mEthernetLinkModeCtl.isEthAvailable();
        }

    }

    // default state listener for BCR and GPIO events
    private class PeripheralListener extends ELOPeripheralEventListener {

        /**
         * Connection and disconnection are forwarded, then logged by name after the switch.
         * Received data is forwarded and logged with its payload, and returns early so the name
         * log is skipped. Auto-disable is logged only and never forwarded. Unknown states are
         * logged as errors and dropped.
         */
        public void onBcrStateChange( int state, String data )
        {
            String stateString = "";
            switch ( state )
            {
                case BCR_STATE_DEVICE_CONNECTION:
                {
                    if (mEventLister != null) {
                        mEventLister.onEvent(state, data);
                    }
                    stateString = "BCR_STATE_DEVICE_CONNECTION";
                    break;
                }
                case BCR_STATE_DEVICE_DISCONNECTION:
                {
                    if (mEventLister != null) {
                        mEventLister.onEvent(state, data);
                    }
                    stateString = "BCR_STATE_DEVICE_DISCONNECTION";
                    break;
                }
                // The app listener is not told about this state; only the log line records it.
                case BCR_STATE_PIN_AUTO_DISABLE:
                {
                    stateString = "BCR_STATE_PIN_AUTO_DISABLE";
                    break;
                }
                // This state returns inside the case, so the shared log line after the switch
                // never runs for scanned data.
                case BCR_STATE_DATA_RECEIVIED :
                {
                    Log.w(TAG, TAG_TITLE + "BCR_STATE_DATA_RECEIVIED; data: " + data);
                    if (mEventLister != null) {
                        mEventLister.onEvent(state, data);
                    }
                    return;
                }
                // States other than the four BCR values are not forwarded, so a new state code
                // needs its own case here before apps can see it.
                default: {

                    Log.e(TAG, TAG_TITLE + "Error; state: " + state + ", data: " + data);
                    return;
                }
            }

            Log.w(TAG, TAG_TITLE + stateString);
        }


        public void onButtonKeyAction(int keyCode, int eventCode)
        {
        }


        /**
         * GPIO events are accepted only when the interface name starts with the prefix for this
         * API level: "extio" from API 26 up, "gpio" below. Any other name is logged and dropped
         * before the number is parsed. The check calls startsWith directly on data, so data must
         * not be null.
         */
        public void onGpioStateChange(     int state, String data )
        {
            Log.w(TAG, TAG_TITLE + "onGPIO_StateChange: data: " + data + " state: " + state);

            //filter availble gpio manually.
            if(Build.VERSION.SDK_INT >= 26){
                if (data.startsWith(GPIO_PREFIX) == false) {
                    Log.e(TAG, TAG_TITLE + "GPIO iface prefix unknown, should be: " + GPIO_PREFIX);
                    return;
                }
            } else{
                if (data.startsWith(GPIO_PREFIX_AAIO) == false) {
                    Log.e(TAG, TAG_TITLE + "GPIO iface prefix unknown, should be: " + GPIO_PREFIX_AAIO);
                    return;
                }
            }

            // Cuts a fixed five characters, which is the length of "extio", whatever prefix
            // matched. "extio1" gives 1, "extio10" gives 10, and "gpio82" gives 2, because only
            // the last digit follows index 5. A suffix that is not a number makes parseInt throw
            // NumberFormatException out of this callback.
            int num = Integer.parseInt(data.substring(5));

            //input pin number are  1,2 10
            if ((num == 1) || (num == 2) || (num == 10)) {
                // The pin number goes first and the state (GPIO_STATE_LOW 16 or GPIO_STATE_HIGH
                // 32) second, the reverse of BCR events, which pass state then data. Events for
                // pins other than 1, 2 and 10 never reach the app listener, and neither does
                // anything when mEventLister is null.
                if (mEventLister != null) {
                    mEventLister.onEvent(num, state);
                }
            }
        }

     }

}
