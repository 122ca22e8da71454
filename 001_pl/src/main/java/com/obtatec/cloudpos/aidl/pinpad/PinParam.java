/*
 * Holds the settings for one PIN-entry request, including key choice, PAN, length limits, timeout,
 * keypad layout and per-button styling, and flattens them into a Bundle with getParam. Every
 * setter returns this, so calls can be chained after the constructor, and getParam reads whatever
 * state the chain has left. Fields never set keep their defaults and are still written to the
 * Bundle, as null for unset strings and arrays.
 */
package com.obtatec.cloudpos.aidl.pinpad;

import android.os.Bundle;

public class PinParam {
    /**
     * Selects one of four button slots; the styling setters map TEXT, DELETE, CLEAR and ENTER to
     * array indexes 0 to 3 in that order.
     */
    public enum PinButton{
        PIN_BUTTON_TEXT,
        PIN_BUTTON_DELETE,
        PIN_BUTTON_CLEAR,
        PIN_BUTTON_ENTER
    }
    private int keyIndex;
    private int pinType;
    private String panBlock;
    private int keyType;
    /**
     * Sent under the key "algorithm" unless setAlgType replaces it.
     */
    private int algType= 13;
    private String inputPinMode;

    /**
     * Sent unchanged when no setter touches them: timeout -1, and both minimum and maximum length
     * 6.
     */
    private int timeOut = -1;
    private int keyMinLength = 6;
    private int keyMaxLength = 6;
    private boolean isUseSm4 = false;
    private byte[] keyLayout = null;
    private byte[] buttonNum = null;
    private byte[] random = null;
    private boolean refresh = true;

    /**
     * Four-slot styling arrays indexed by button; slots never set stay null, or 0 for text sizes,
     * and are sent that way.
     */
    private String[] pinButtonBackground = new String[4];
    private String[] pinButtonTextColor = new String[4];
    private String[] pinButtonText = new String[4];
    private int[] pinButtonTextSize = new int[4];
    private boolean showTop = false;
    private String topText;

    public PinParam(int keyIndex, int pinType, String panBlock, int keyType, String inputPinMode) {
        this.keyIndex = keyIndex;
        this.pinType = pinType;
        this.panBlock = panBlock;
        this.keyType = keyType;
        this.inputPinMode = inputPinMode;
    }

    public PinParam setKeyIndex(int wKeyId){
        this.keyIndex = wKeyId;
        return this;
    }

    /**
     * The argument lands in pinType, which getParam sends under "keytype", a key distinct from
     * "key_type" used for keyType.
     */
    public PinParam setPinType(int keyType){
        this.pinType = keyType;
        return this;
    }

    public PinParam setKeyType(int type){
        this.keyType = type;
        return this;
    }

    public PinParam setInputPinMode(String mode){
        this.inputPinMode =mode;
        return this;
    }

    public PinParam setTimeOut(int timeOut){
        this.timeOut = timeOut;
        return this;
    }

    public PinParam setKeyMinLength(int minLength){
        this.keyMinLength = minLength;
        return this;
    }

    public PinParam setKeyMaxLength(int maxLength){
        this.keyMaxLength = maxLength;
        return this;
    }

    public PinParam setPanBlock(String panBlock){
        this.panBlock = panBlock;
        return this;
    }

    public PinParam setAlgType(int type){
        this.algType = type;
        return this;
    }

    public PinParam setUseSm4(boolean v){
        this.isUseSm4 = v;
        return this;
    }

    public PinParam setKeyLayout(byte[] layout){
        this.keyLayout = layout;
        return this;
    }

    public PinParam setButtonNum(byte[] num){
        this.buttonNum = num;
        return this;
    }

    public PinParam setRandom(byte[] random){
        this.random = random;
        return this;
    }

    public PinParam setRefresh(boolean refresh){
        this.refresh = refresh;
        return this;
    }

    public PinParam setPinButtonBackground(PinButton button, String path){
        // A null button matches no branch, so nothing is stored and the same builder is still
        // returned.
        if(button == PinButton.PIN_BUTTON_TEXT){
            pinButtonBackground[0] = path;
        }else if(button == PinButton.PIN_BUTTON_DELETE){
            pinButtonBackground[1] = path;
        }else if(button == PinButton.PIN_BUTTON_CLEAR){
            pinButtonBackground[2] = path;
        }else if(button == PinButton.PIN_BUTTON_ENTER) {
            pinButtonBackground[3] = path;
        }

        return this;
    }

    public PinParam setPinButtonTextColor(PinButton button, String color){
        if(button == PinButton.PIN_BUTTON_TEXT){
            pinButtonTextColor[0] = color;
        }else if(button == PinButton.PIN_BUTTON_DELETE){
            pinButtonTextColor[1] = color;
        }else if(button == PinButton.PIN_BUTTON_CLEAR){
            pinButtonTextColor[2] = color;
        }else if(button == PinButton.PIN_BUTTON_ENTER) {
            pinButtonTextColor[3] = color;
        }

        return this;
    }

    /**
     * Stores a text size in the slot for the given button, using the same slot mapping as the
     * other styling setters.
     */
    public PinParam setPinButtonTextSize(PinButton button, int color){
        if(button == PinButton.PIN_BUTTON_TEXT){
            pinButtonTextSize[0] = color;
        }else if(button == PinButton.PIN_BUTTON_DELETE){
            pinButtonTextSize[1] = color;
        }else if(button == PinButton.PIN_BUTTON_CLEAR){
            pinButtonTextSize[2] = color;
        }else if(button == PinButton.PIN_BUTTON_ENTER) {
            pinButtonTextSize[3] = color;
        }

        return this;
    }

    public PinParam setPinButtonText(PinButton button, String text){
        if(button == PinButton.PIN_BUTTON_TEXT){
            pinButtonText[0] = text;
        }else if(button == PinButton.PIN_BUTTON_DELETE){
            pinButtonText[1] = text;
        }else if(button == PinButton.PIN_BUTTON_CLEAR){
            pinButtonText[2] = text;
        }else if(button == PinButton.PIN_BUTTON_ENTER) {
            pinButtonText[3] = text;
        }

        return this;
    }

    public PinParam showTop(boolean show){
        this.showTop = show;
        return this;
    }

    public PinParam setTopText(String topText){
        this.topText = topText;
        return this;
    }

    /**
     * Builds a fresh Bundle from the current fields on each call; the receiving side must read the
     * same key strings, and "keytype" and "key_type" are separate entries.
     */
    public Bundle getParam(){
        Bundle bundle = new Bundle();
        bundle.putInt("wkeyid", keyIndex);
        bundle.putInt("keytype", pinType);
        bundle.putString("pan", panBlock);
        bundle.putByteArray("random", random);
        bundle.putInt("key_type", keyType);
        bundle.putInt("algorithm", algType);
        bundle.putBoolean("is_use_sm4", isUseSm4);

        bundle.putInt("timeout", timeOut);
        bundle.putString("input_pin_mode", inputPinMode);
        bundle.putByteArray("pin_button_num", buttonNum);
        bundle.putByteArray("pin_key_layout", keyLayout);
        bundle.putBoolean("pin_refresh", refresh);
        bundle.putInt("minlength", keyMinLength);
        bundle.putInt("maxlength", keyMaxLength);
        // Each style attribute goes in as a whole four-element array, so the receiver gets every
        // button slot together, unset ones included.
        bundle.putStringArray("PinButtonBackground", pinButtonBackground);
        bundle.putStringArray("PinButtonTextColor", pinButtonTextColor);
        bundle.putIntArray("PinButtonTextSize", pinButtonTextSize);
        bundle.putStringArray("PinButtonText", pinButtonText);
        // The flag and the text go in separately; topText may be null even when showTop is true.
        bundle.putBoolean("PinShowTop", showTop);
        bundle.putString("PinTopText", topText);
        return bundle;
    }
}
