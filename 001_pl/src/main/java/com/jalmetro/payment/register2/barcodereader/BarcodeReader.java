package com.jalmetro.payment.register2.barcodereader;

import android.content.Context;
import android.util.Log;

import com.jalmetro.library.EloPeripheralManager;

public class BarcodeReader {
    private static final String TAG = "SDK_API_BCR";
    private static final String VERSION = "1.0.1";
    private static final boolean USE_SDK_API = true;
    private EloPeripheralManager mEloManager;
    
    
    /**
     * Construct a BCR object, it will make underline API initialization.
     */
    public BarcodeReader(Context context) {
        mEloManager = new EloPeripheralManager(context, null);
        // Called for its log line; the returned version is discarded.
        getVersion();
    }

    /** 
     * @return return the BCR library's version 
     */
    public String getVersion() {
        Log.d(TAG, "SDK API's BCR layer version: " + VERSION);
        return VERSION;
    }

    /** Toggles the barcode reader: activates it when off, deactivates it when on. */
    public void turnOnLaser() {
        Log.i(TAG, "turnOnLaser()");
        // Calling twice returns the reader to its earlier state. A caller that needs it on should
        // check isBcrOn first.
        if(!isBcrOn()) {
            mEloManager.activeBcr();
        }
        else {
            mEloManager.disactiveBcr();
        }
    }

    public boolean isBcrOn() {
        boolean on = mEloManager.isBcrOn();
        Log.i(TAG, "isBcrOn(): " + on);
        return on;
    }

    private static native void setJNIBarCodeReader();

    private static native boolean getJNIBCROn();
}
