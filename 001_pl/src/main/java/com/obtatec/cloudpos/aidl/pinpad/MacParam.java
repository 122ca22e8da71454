/*
 * Collects the key, algorithm and data settings for a MAC computation and packs them into a Bundle
 * under fixed string keys.
 */
package com.obtatec.cloudpos.aidl.pinpad;

import android.os.Bundle;

import com.obtatec.cloudpos.aidl.keymanager.MacPaddingMode;

public class MacParam {
    private int keyIndex;
    private int keyType;
    private int algType;
    private byte[] macData;
    private boolean isUseSm4 = false;
    /**
     * Stays 0 until setPaddingMode stores the int that getMode returns; passing null to that
     * setter throws NullPointerException.
     */
    private int paddingMode = 0;

    public MacParam(int keyType, int keyIndex, int algType, byte[] macData) {
        this.keyType = keyType;
        this.keyIndex = keyIndex;
        this.algType = algType;
        this.macData = macData;
    }

    public void setKeyType(int keyType){
        this.keyType = keyType;
    }

    public void setKeyIndex(int keyIndex){
        this.keyIndex = keyIndex;
    }

    public void setAlgType(int algType){
        this.algType = algType;
    }

    public void setMacData(byte[] macData){
        this.macData = macData;
    }

    public void setUseSm4(boolean v){
        isUseSm4 = v;
    }

    public void setPaddingMode(MacPaddingMode paddingMode) {
        this.paddingMode = paddingMode.getMode();
    }

    /**
     * Builds a new Bundle on every call from the current fields, so setters used afterwards do not
     * change a Bundle already returned.
     */
    public Bundle getParam(){
        Bundle bundle = new Bundle();
        bundle.putInt("wkeyid", keyIndex);
        bundle.putInt("key_type", keyType);
        bundle.putInt("type", algType);
        bundle.putBoolean("is_use_sm4", isUseSm4);
        bundle.putByteArray("data", macData);
        bundle.putInt("paddingMode", paddingMode);
        return bundle;
    }
}
