// Stand-in for com.szsicod.print.escpos.PrinterAPI of the iCOD printer SDK (not served by any registry).
package com.szsicod.print.escpos;

import com.szsicod.print.io.USBAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The shared printer: connect always succeeds, and each order sent while connected is kept in sent. */
public class PrinterAPI {
    private static final PrinterAPI INSTANCE = new PrinterAPI();

    /** Orders the printer received, oldest first. */
    public final List<byte[]> sent = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean connected;

    public static PrinterAPI getInstance() {
        return INSTANCE;
    }

    public void setOutput(boolean output) {
    }

    public boolean isConnect() {
        return connected;
    }

    /** 0 on success. */
    public int connect(USBAPI io) {
        connected = true;
        return 0;
    }

    public int disconnect() {
        connected = false;
        return 0;
    }

    /** 0 on success, -1 when not connected. */
    public int sendOrder(byte[] data) {
        if (!connected) {
            return -1;
        }
        sent.add(data.clone());
        return 0;
    }
}
