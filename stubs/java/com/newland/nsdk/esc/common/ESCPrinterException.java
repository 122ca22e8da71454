// Stand-in for com.newland.nsdk.esc.common.ESCPrinterException of the Newland NSDK ESC printer SDK (not served by any registry).
package com.newland.nsdk.esc.common;

public class ESCPrinterException extends Exception {
    public ESCPrinterException(int code, String message) {
        super(code + ": " + message);
    }
}
