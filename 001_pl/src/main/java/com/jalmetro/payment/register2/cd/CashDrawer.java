package com.jalmetro.payment.register2.cd;

import android.content.Context;
import android.util.Log;

import com.jalmetro.library.EloPeripheralManager;

public class CashDrawer {
    private static final String TAG = "SDK_API_CD";
    private static final String VERSION = "1.3.0";

    private EloPeripheralManager mEloManager;


    public CashDrawer(Context context) {
        mEloManager = new EloPeripheralManager(context, null);
        // Called for its log line; the returned version is discarded.
        getVersion();
    }

    /** @return return the CD library's version 
     */
    public String getVersion() {
        Log.d(TAG, "SDK API's CD layer version: " + VERSION);
        return VERSION;
    }

    /**
     * Return if the drawer is open or closed.
     * @return True for open, False for closed.
     */
    public boolean isDrawerOpen() {
        // State is read from the manager on every call and is not cached here.
        return mEloManager.isCdOpen();
    }

    /** Open cash drawer */
    public void openCashDrawer() {
        // Returns nothing, so check the result afterwards with isDrawerOpen.
        mEloManager.openCd();
    }

    public EloPeripheralManager.CDVoltage getCashDrawerVoltage() {
        return mEloManager.getCdVoltage();
    }

    public boolean setCashDraweVoltage(EloPeripheralManager.CDVoltage voltage) {
        // Returns the manager's result unchanged.
        return mEloManager.setCdVoltage(voltage);
    }
}
