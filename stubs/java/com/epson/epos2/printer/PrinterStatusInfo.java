// Stand-in for com.epson.epos2.printer.PrinterStatusInfo of the Epson ePOS2 SDK (not served by any registry).
package com.epson.epos2.printer;

public class PrinterStatusInfo {
    private final int paper;

    public PrinterStatusInfo(int paper) {
        this.paper = paper;
    }

    /** 0 paper ok, 1 near end, 2 empty. */
    public int getPaper() {
        return paper;
    }
}
