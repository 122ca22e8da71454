package com.jalmetro.library;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

/**
 * The class represents a global scan profile.
 */
public class ScanProfile implements Parcelable {

    /**
     * Left Scan button of Peripherals
     */
    public static final int LEFT_SCAN_BUTTON              = 0x01;

    /** Right Scan button of Peripherals. */
    public static final int RIGHT_SCAN_BUTTON             = 0x02;

    /**
     *   Flag for setting outputting format. Prefix
     */
    public static final int FORMAT_PREFIX = 1;

    /**
     * Flag for setting outputting format. Suffix
     */
    public static final int FORMAT_SUFFIX = 2;

    /**
     * Correspondent to “HEX string formatter” setting
     */
    public static final int FORMAT_HEX             = 4;

    /**
     * Correspondent to “Tab” setting
     */
    public static final int FORMAT_TAB             = 8;

    /**
     * Correspondent to “Enter key” setting
     */
    public static final int FORMAT_ENTER           = 16;

    public static final int OUTPUT_MODE_KEYBOARD          = 1;
    public static final int OUTPUT_MODE_INTENT            = 2;


    /**
     * All types of code formats
     *
     */
    private static final HashMap<String, Integer> ALL_CODEC_TYPE = new HashMap<String, Integer>() {
        {
            // Names are the keys callers pass to enableCodeFormat and isCodeFormatEnabled, and
            // each maps to a numeric code type ID. Keys must stay unique, because a repeated put
            // silently replaces the earlier ID.
            put("Australian Postal", 291);
            put("Aztec", 574);
            put("Chinese 2of5", 408);
            put("Codabar", 7);
            put("Code 11", 10);
            put("Code 32", 86);
            put("Code 39", 0);
            put("Code 93", 9);
            put("Code 128", 8);
            put("Composite AB", 342);
            put("Composite C", 341);
            put("Datamatrix", 292);
            put("Decoder Signature", 93);
            put("Discrete 2of5", 5);
            put("DotCode", 1906);
            put("Dutch Postal", 326);
            put("EAN-8", 4);
            put("EAN-13", 3);
            put("GS1 DataBar", 338);
            put("Grid Matrix", 1718);
            put("GS1 DataBar Limited", 339);
            put("GS1 DataBar Expanded", 340);
            put("GS1 Datamatrix", 1336);
            put("GS1 QR Code", 1343);
            put("HAN XIN", 1167);
            put("Interleaved 2 of 5", 6);
            put("Japanese Postal", 290);
            put("Matrix 2of5", 618);
            put("Maxicode", 294);
            put("MICR E13B", 682);
            put("MicroPDF", 227);
            put("MicroQR", 573);
            put("MSI", 11);
            put("OCR A", 680);
            put("OCR B", 681);
            put("PDF417", 15);
            put("QR Code", 293);
            put("TLC 39", 371);
            put("Trioptic 39", 13);
            put("US Currency", 683);
            put("US Postnet", 89);
            put("US Planet", 90);
            put("UPC-A", 1);
            put("UPC-E0", 2);
            put("UPC E1", 12);
            put("Korean 3 of 5", 581);
            put("US4 state", 592);
            put("US4 state FICS", 611);
        }
    };

    /**
     * Every entry must match a key of ALL_CODEC_TYPE exactly. resetCodeFormatToDefault only walks
     * those keys, so a misspelled name here is never enabled.
     */
    private static final String[] DEFAULT_ENABLED_CODE_TYPE = {"Aztec", "Codabar", "Code 32",
            "Code 39", "Code 128", "Composite AB", "Composite C", "Datamatrix",
            "EAN-8", "EAN-13", "Maxicode", "MicroPDF", "PDF417", "QR Code", "TLC 39", "UPC-A",
            "UPC-E0"};

    private static final String TAG = "ScanProfile";

    /**
     * Set only by addApiCallBack, never by a constructor. All mutators throw NullPointerException
     * until it is set.
     */
    private ScanProfileApiCallBack mCallBack;
    private File mFile;

    private String mProfileName;
    private boolean mProfileEnabled;
    private boolean mDecoderEnabled;
    private HashMap<String, Integer> mAllCode = new HashMap<>();
    private HashMap<Integer, Integer> mParams = new HashMap<>();
    private String mPrefix = "";
    private String mSuffix = "";
    /**
     * Holds only the FORMAT_HEX, FORMAT_TAB and FORMAT_ENTER bits; prefix and suffix are kept as
     * strings.
     */
    private int mEnabledFormats;
    /**
     * To store all format settings (Prefix, Suffix, HEX, Tab, Enter key)
     * in a format string. With format "prefix,suffix,hexStringFormatter:0|1,tabStringFormatter:0|1,enter"
     */
    private String mOutputFormat = ",,0,0,0";
    /**
     * Bit set of LEFT_SCAN_BUTTON and RIGHT_SCAN_BUTTON, so 3 means both.
     */
    private int mEnabledScanButtons;
    /**
     * Bit set of OUTPUT_MODE_KEYBOARD and OUTPUT_MODE_INTENT, so 0 means none.
     */
    private int mOutputMode;

    public ScanProfile(Bundle bundle) {
        mProfileName = bundle.getString("name", null);
        // Missing keys default to: profile disabled, decoder enabled, both buttons (3) and
        // keyboard output (1).
        int p = bundle.getInt("profile_enabled", 0);
        mProfileEnabled = (p != 0);
        p = bundle.getInt("decoder_enabled", 1);
        mDecoderEnabled = (p != 0);
        // output_format must be present and split into at least five fields, or
        // readOutputFormat throws. split drops trailing empty strings, so the last field must not
        // be empty. Example: "ab,,1,0,1" gives prefix "ab", an empty suffix and HEX|ENTER = 20.
        mOutputFormat = bundle.getString("output_format");
        readOutputFormat();
        Log.d(TAG, "output format string:" + mOutputFormat);
        mEnabledScanButtons = bundle.getInt("enabled_button", 3);
        mOutputMode = bundle.getInt("output_mode", 1);
        // Only NumberFormatException is caught. A parameter key that is not a decimal integer
        // stops the loop and keeps the earlier entries. A missing all_code_map or params_map
        // bundle still throws.
        try {
            Bundle code = bundle.getBundle("all_code_map");
            Set<String> all = code.keySet();
            for (String key : all) {
                mAllCode.put(key, code.getInt(key));
            }
            Bundle params = bundle.getBundle("params_map");
            Set<String> s = params.keySet();
            for (String key : s) {
                mParams.put(Integer.parseInt(key), params.getInt(key));
            }
        } catch (NumberFormatException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Sets prefix, suffix and the HEX, TAB and ENTER bits from mOutputFormat, the string that
     * setOutputFormat writes.
     */
    private void readOutputFormat() {
        String[] str = mOutputFormat.split(",");
        mPrefix = str[0];
        mSuffix = str[1];
        if ("1".equals(str[2])) {
            mEnabledFormats |= FORMAT_HEX;
        }
        if ("1".equals(str[3])) {
            mEnabledFormats |= FORMAT_TAB;
        }
        if ("1".equals(str[4])) {
            mEnabledFormats |= FORMAT_ENTER;
        }
    }

    void addApiCallBack(final ScanProfileApiCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Get the profile name the object represents.
     * @return Profile name of the object
     */
    public String getProfileName() {
        Log.d(TAG, "getProfileName() - " + mProfileName);
        return mProfileName;
    }

    /**
     * Test if the profile is enabled.
     * @return true if profile is enabled, otherwise false if the profile is disabled.
     */
    public boolean isProfileEnabled() {
        Log.d(TAG, "isProfileEnabled()? -" + mProfileEnabled);
        return mProfileEnabled;
    }

    /**
     * Enable or disable the profile.
     * @param on If true, profile will be enabled. Otherwise it will be disabled.
     */
    public void enableProfile(boolean on) {
        Log.d(TAG, "enableProfile() - " + on);
        mCallBack.enableProfile(mProfileName, on);
        mProfileEnabled = on;
    }

    /**
     * Change the profile name to the new name provided.
     * @param name the new profile name
     * @return 0 to indicate profile has been renamed to name successfully, -1 otherwise
     */
    public int rename(String name) {
        Log.d(TAG, "rename to -" + name);
        // The local name changes only when the callback returns 0, so a failed rename leaves the
        // object naming the old profile.
        int r = mCallBack.rename(mProfileName, name);
        if (r  == 0) {
            mProfileName = name;
            return 0;
        }
        return -1;
    }

    /**
     * Enable or disable the decoder.
     * @param on To enable the decoder if on is true. Otherwise it'll be disabled.
     */
    public void enableDecoder(boolean on) {
        Log.d(TAG, "enableDecoder() -" + on);
        // The callback runs first. If it throws, the cached flag keeps its old value.
        mCallBack.enableDecoder(mProfileName, on);
        mDecoderEnabled = on;
    }

    /**
     * To test if the decoder is enabled.
     * @return true if decoder is enabled.
     */
    public boolean isDecoderEnabled() {
        Log.d(TAG, "isDecoderEnabled()? -" + mDecoderEnabled);
        return mDecoderEnabled;
    }

    /**
     * Get all code types the software (SDK) supports.
     * @return the names of all code types
     */
    public String[] getAllCodeType() {
        // Order follows HashMap iteration, not the listing above.
        String[] result = new String[ALL_CODEC_TYPE.size()];
        return ALL_CODEC_TYPE.keySet().toArray(result);
    }

    /**
     *  Get the default code format the profile enables.
     * @return names of code types enabled in the profile
     */
    public String[] getDefaultCodeType() {
        return DEFAULT_ENABLED_CODE_TYPE;
    }

    /**
     * Returns 1 or 0 rather than a boolean because mAllCode stores enabled states as Integer.
     */
    private int isCodeEnabled(String[] codes, String codeName) {
        Log.d(TAG, "isCodeEnabled() -" + codeName);
        for (String code : codes) {
            if (code != null && code.equals(codeName)) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Reset to default code types
     */
    public void resetCodeFormatToDefault() {
        Log.d(TAG, "resetToDefaultCodeType()");
        mCallBack.resetCodeFormatToDefault(mProfileName);
        // Each known type is overwritten with 1 or 0. Keys in mAllCode that are not in
        // ALL_CODEC_TYPE are left as they were.
        Set<String> all = ALL_CODEC_TYPE.keySet();
        for (String code : all) {
            int enabled = isCodeEnabled(DEFAULT_ENABLED_CODE_TYPE, code);
            mAllCode.put(code, enabled);
            Log.d(TAG, "add code type: " + code + " - " + enabled);
        }
    }

    /**
     * Enable or disable a certain code format/type. E.g. EAN-8, QR code.
     * @param codeName  Name of one of the code types from getAllCodeType()
     * @param on If on is true, it'll be enabled. Otherwise it'll be disabled.
     */
    public void enableCodeFormat(String codeName, boolean on) {
        Log.d(TAG, "enableCodeFormat(): " + codeName + " - " + on);
        mCallBack.enableCodeFormat(mProfileName, codeName, on);
        // Any name is stored, including one that is not in ALL_CODEC_TYPE.
        mAllCode.put(codeName, on ? 1 : 0);
    }

    /**
     * Test if a code type is enabled or not.
     * @param codeName Name of one of the code types from getAllCodeType()
     * @return true if the codec type is enabled, otherwise false for disabled.
     */
    public boolean isCodeFormatEnabled(String codeName) {
        // codeName must be a key of mAllCode. A missing name gives null, and unboxing null into an
        // int throws NullPointerException.
        int enabled = mAllCode.get(codeName);
        Log.d(TAG, "isCodeFormatEnabled? " + codeName + " - " + enabled);
        return enabled == 1;
    }

    /**
     * Sets a scanner parameter.
     * @param id parameter ID
     * @param value parameter value
     */
    public void setScannerParam(int id, int value) {
        Log.d(TAG, "setScannerParam(): " + id + " -" + value);
        mCallBack.setScannerParam(mProfileName, id, value);
        mParams.put(id, value);
    }

    /**
     * Remove the parameter from scanner parameter list
     * @param id parameter ID
     */
    public void removeScannerParam(int id) {
        Log.d(TAG, "removeScannerParam(): " + id);
        mCallBack.removeScannerParam(mProfileName, id);
        mParams.remove(id);
    }

    /**
     * Get value of a specific scanner parameter.
     *
     * @param paramId parameter ID, which must be present in the list
     * @return Value of the parameter
     */
    public int getScannerParam(int paramId) {
        Log.d(TAG, "getScannerParam() - " + paramId);
        // The same unboxing applies here: an absent paramId throws NullPointerException instead of
        // returning a default.
        return mParams.get(paramId);
    }

    /**
     * Get all scanner parameters.
     * @return List of all scanner parameter values.
     */
    public HashMap<Integer, Integer> getAllScannerParms() {
        Log.d(TAG, "getAllScannerParms() ");
        // Returns the live map, so changes made by a caller do not go through the callback.
        return mParams;
    }

    /**
     * Set the output format of the data returned by the driver.
     * <ul>
     * <li>It can be data prefix and suffix.
     * <li>HEX output can be enabled or disabled
     * <li>TAB key can be enabled or disabled
     * <li>or ENTER key.
     *</ul>
     * @param type
     * <ul>
     * <li>{@link #FORMAT_PREFIX} prefix can be any string or null.
     * <li>{@link #FORMAT_SUFFIX} suffix can be any string or null.
     * <li>{@link #FORMAT_HEX} enable or disable 'HEX output'.
     * <li>{@link #FORMAT_TAB} enable or disable 'Tab key'.
     * <li>{@link #FORMAT_ENTER} enable or disable 'Enter key'.
     * </ul>
     * @param prefixOrsuffix can be String or null
     * @param enable only apply to HEX, TAB or ENTER key
     */
    public void setOutputFormat(int type, String prefixOrsuffix, boolean enable) {
        Log.d(TAG, "setOutputFormat():" + type + " - " + prefixOrsuffix);
        mCallBack.setOutputFormat(mProfileName, type, prefixOrsuffix, enable);
        // Only HEX, TAB and ENTER touch the bit set. Example: with HEX set (4), enabling TAB gives
        // 12, then disabling HEX gives 8. Unknown types still reach the callback but change
        // nothing locally.
        switch (type) {
            case FORMAT_PREFIX:
                mPrefix = prefixOrsuffix;
                break;
            case FORMAT_SUFFIX:
                mSuffix = prefixOrsuffix;
                break;
            case FORMAT_HEX:
            case FORMAT_TAB:
            case FORMAT_ENTER:
                if (enable) {
                    mEnabledFormats |= type;
                } else {
                    mEnabledFormats &= ~type;
                }
                Log.d(TAG, "enabled formats: " + mEnabledFormats);
                break;
            default:
                break;
        }
        mOutputFormat = (mPrefix == null ? "" : mPrefix) + "," + (mSuffix == null ? "" : mSuffix)
                + "," + ((mEnabledFormats & FORMAT_HEX) != 0 ? 1 : 0)
                + "," + ((mEnabledFormats & FORMAT_TAB) != 0 ? 1 : 0)
                + "," + ((mEnabledFormats & FORMAT_ENTER) != 0 ? 1 : 0);
    }

    /**
     * Get the output format.
     * @param type
     * <ul>
     * <li>{@link #FORMAT_PREFIX} prefix can be any string or null.
     * <li>{@link #FORMAT_SUFFIX} suffix can be any string or null.
     * </ul>
     * @return the output format string, or null if type is invalid
     */
    public String getOutputFormatString(int type) {
        Log.d(TAG, "getOutputFormatString() - " + type);
        switch (type) {
            case FORMAT_PREFIX:
                return mPrefix;
            case FORMAT_SUFFIX:
                return mSuffix;
            default:
                return null;
        }
    }

    /**
     * Test if a output format(TAB, HEX or ENTER) is enabled or not.
     * @param type
     * <ul>
     * <li>{@link #FORMAT_TAB} enable or disable 'Tab key'.
     * <li>{@link #FORMAT_ENTER} enable or disable 'Enter key'.
     * <li>{@link #FORMAT_HEX} enable or disable 'HEX output'.
     **</ul>
     * @return true if the output format is enabled, otherwise false for disabled
     */
    public boolean getOutputFormatBoolean(int type) {
        Log.d(TAG, "getOutputFormatBoolean() - " + type + ", enabled formats: " + mEnabledFormats);
        switch (type) {
            case FORMAT_TAB:
            case FORMAT_ENTER:
            case FORMAT_HEX:
                // PREFIX and SUFFIX are not bits in mEnabledFormats, so they fall through to
                // false.
                return (mEnabledFormats & type) != 0;
            default:
                return false;
        }
    }

    /**
     * Enable or disable a scan button.
     * @param button Left or right scan button.
     * @param on set true to enable, false to disable
     */
    public void enableScanButton(int button, boolean on) {
        Log.d(TAG, "enableScanButton(): " + button + " - " + on);
        mCallBack.enableScanButton(mProfileName, button, on);
        if (on) {
            // button is a mask, so passing 3 enables or disables both buttons at once.
            mEnabledScanButtons |= button;
        } else {
            mEnabledScanButtons &= ~button;
        }
        Log.d(TAG, "enabled scan button bits: " + mEnabledScanButtons);
    }

    /**
     * Test if a button is enabled or disabled.
     * @param button
     * <ul>
     * <li>{@link #LEFT_SCAN_BUTTON} Left Scan button
     * <li>{@link #RIGHT_SCAN_BUTTON} Right scan button
     * </ul>
     * @return true if the button is enabled otherwise it's disabled
     */
    public boolean isScanButtonEnabled(int button) {
        Log.d(TAG, "isScanButtonEnabled() - " + button + ", enabled button bits: " +  mEnabledScanButtons);
        // For a mask covering both buttons, the result is true if either one is enabled.
        return (button & mEnabledScanButtons) != 0;
    }

    /**
     *  Enable a output mode: intent mode or Keyboard mode.
     * @param mode
     * <ul>
     * <li>{@link #OUTPUT_MODE_INTENT} Intent output mode
     * <li>{@link #OUTPUT_MODE_KEYBOARD} Keyboard output mode
     * </ul>
     * @param on true to enable the mode, and false for disable.
     */
    public void enableOutputMode(int mode, boolean on) {
        Log.d(TAG, "enableOutputMode: " + mode + " - " + on);
        mCallBack.enableOutputMode(mProfileName, mode, on);
        if (on) {
            // Both modes may be on at once, giving 3.
            mOutputMode |= mode;
        } else {
            mOutputMode &= ~mode;
        }
    }

    /**
     * Get current output mode
     * @return bit OR of output mode: 1 - keyboard, 2 intent, 0 means none
     */
    public int getEnabledOutputMode() {
        Log.d(TAG, "getEnabledOutputMode - " + mOutputMode);
        return mOutputMode;
    }

   @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the read order in ScanProfile(Parcel). Each boolean travels
        // as one byte.
        dest.writeString(mProfileName);
        dest.writeByte((byte) (mProfileEnabled ? 1 : 0));
        dest.writeByte((byte) (mDecoderEnabled ? 1 : 0));
        dest.writeString(mOutputFormat);
        dest.writeInt(mEnabledScanButtons);
        dest.writeInt(mOutputMode);
        dest.writeMap(mAllCode);
        dest.writeMap(mParams);
    }

    public static final Parcelable.Creator<ScanProfile> CREATOR = new Parcelable.Creator<ScanProfile>() {
        @Override
        public ScanProfile createFromParcel(Parcel in) {
            return new ScanProfile(in);
        }

        @Override
        public ScanProfile[] newArray(int size) {
            return new ScanProfile[size];
        }
    };

    public ScanProfile(Parcel source) {
        // Reads must stay in writeToParcel's order. The callback is not parcelled, so
        // addApiCallBack is needed again before any mutator is used.
        mProfileName = source.readString();
        mProfileEnabled = source.readByte() != 0;
        mDecoderEnabled = source.readByte() != 0;
        mOutputFormat = source.readString();
        readOutputFormat();
        mEnabledScanButtons = source.readInt();
        mOutputMode = source.readInt();
        mAllCode = source.readHashMap(HashMap.class.getClassLoader());
        mParams = source.readHashMap(HashMap.class.getClassLoader());
    }
}
