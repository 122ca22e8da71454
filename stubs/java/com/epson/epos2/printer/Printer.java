// Stand-in for com.epson.epos2.printer.Printer of the Epson ePOS2 SDK (not served by any registry).
package com.epson.epos2.printer;

import android.content.Context;

import com.epson.epos2.Epos2CallbackCode;
import com.epson.epos2.Epos2Exception;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A printer that accepts every target. sendData hands the buffered commands to SENT (what the
 * printer received, per job) and answers the receive listener with CODE_SUCCESS and paper ok.
 */
public class Printer {
    public static final int TM_M10 = 0;
    public static final int TM_M30 = 1;
    public static final int TM_P20 = 2;
    public static final int TM_P60 = 3;
    public static final int TM_P80 = 5;
    public static final int TM_T20 = 6;
    public static final int TM_T70 = 8;
    public static final int TM_T81 = 9;
    public static final int TM_T82 = 10;
    public static final int TM_T83 = 11;
    public static final int TM_T88 = 12;
    public static final int TM_T90 = 13;

    /** Every job sent to a printer, oldest first. */
    public static final List<byte[]> SENT = Collections.synchronizedList(new ArrayList<>());

    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private ReceiveListener listener;

    public Printer(int series, int lang, Context context) {
    }

    public void setReceiveEventListener(ReceiveListener listener) {
        this.listener = listener;
    }

    public void connect(String target, int timeout) throws Epos2Exception {
    }

    public void addCommand(byte[] data) throws Epos2Exception {
        buffer.write(data, 0, data.length);
    }

    public void sendData(int timeout) throws Epos2Exception {
        SENT.add(buffer.toByteArray());
        ReceiveListener l = listener;
        if (l != null) {
            new Thread(() -> l.onPtrReceive(this, Epos2CallbackCode.CODE_SUCCESS, getStatus(), "")).start();
        }
    }

    public PrinterStatusInfo getStatus() {
        return new PrinterStatusInfo(0);
    }

    public void clearCommandBuffer() {
        buffer.reset();
    }

    public void disconnect() throws Epos2Exception {
    }
}
