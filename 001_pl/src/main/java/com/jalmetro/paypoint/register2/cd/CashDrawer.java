/*
 * Exposes cash drawer control: callers can check whether it is open, open it, and read or set its
 * voltage. The constructor builds one peripheral manager from a Context and logs the layer
 * version. The other drawer methods each pass one call through to that manager.
 */
package com.jalmetro.paypoint.register2.cd;

import android.content.Context;
import android.util.Log;

import com.jalmetro.library.EloPeripheralManager;

/**
 * Description:this class will provide cash drawer api implement
 */
public class CashDrawer{
    private static final String TAG = "SDK_API_CD";
    private static final String VERSION = "1.3.0";
    /**
     * Set once in the constructor and used by every drawer call.
     */
    private EloPeripheralManager mEloManager;

    public CashDrawer(Context context){
        //get module service
        mEloManager = new EloPeripheralManager(context, null);

        // Called only for its log line; the returned string is discarded.
        getVersion();
    }

    public String getVersion(){
        Log.d(TAG, "SDK API's CD layer version: " + VERSION);
        return VERSION;
    }

    public boolean isDrawerOpen(){
        return mEloManager.isCdOpen();
    }

    public void openCashDrawer(){
        mEloManager.openCd();
    }

    public EloPeripheralManager.CDVoltage getCashDrawerVoltage(){

        return mEloManager.getCdVoltage();
    }

    public boolean setCashDraweVoltage(EloPeripheralManager.CDVoltage cdVoltage){

        // Returns the manager's result unchanged.
        return mEloManager.setCdVoltage(cdVoltage);
    }
}
