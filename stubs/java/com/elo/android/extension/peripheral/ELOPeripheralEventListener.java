// Stand-in for com.elo.android.extension.peripheral.ELOPeripheralEventListener of the Elo Android extension SDK (device firmware; not served by any registry).
package com.elo.android.extension.peripheral;

public abstract class ELOPeripheralEventListener {
    public void onBcrStateChange(int state, String data) {
    }

    public void onButtonKeyAction(int keyCode, int eventCode) {
    }

    public void onGpioStateChange(int state, String data) {
    }
}
