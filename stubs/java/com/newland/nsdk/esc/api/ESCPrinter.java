// Stand-in for com.newland.nsdk.esc.api.ESCPrinter of the Newland NSDK ESC printer SDK (not served by any registry).
package com.newland.nsdk.esc.api;

import com.newland.nsdk.esc.common.ESCPrinterException;

public interface ESCPrinter {
    void exec(byte[] data) throws ESCPrinterException;

    byte[] getData(int dataLen) throws ESCPrinterException;

    void setCustomFont(String path) throws ESCPrinterException;
}
