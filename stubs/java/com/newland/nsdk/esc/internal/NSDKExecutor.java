// Stand-in for com.newland.nsdk.esc.internal.NSDKExecutor of the Newland NSDK ESC printer SDK (not served by any registry).
package com.newland.nsdk.esc.internal;

import escpos.printer.script.PrinterSession;

import java.nio.charset.StandardCharsets;

/**
 * Turns the parsed ESC/POS commands into script lines for the session. Text and QR code data
 * become lines; the layout settings are accepted and not kept.
 */
public class NSDKExecutor {
    /** 0: printer ready. */
    public int getPrinterStatus() {
        return 0;
    }

    public void addText(byte[] text) {
        PrinterSession.getInstance().addScript("*text l " + new String(text, StandardCharsets.ISO_8859_1) + "\n");
    }

    public void setSameLineText(int offset, byte[] text) {
        addText(text);
    }

    public void addQrcodeData(byte[] data) {
        PrinterSession.getInstance().setQrcodeData(data);
        PrinterSession.getInstance().addScript("*qrcode c " + new String(data, StandardCharsets.ISO_8859_1) + "\n");
    }

    public void setBarcodeDataAndPrint(int type, byte[] data) {
        PrinterSession.getInstance().addScript("*barcode c " + new String(data, StandardCharsets.ISO_8859_1) + "\n");
    }

    public void initializePrinter() {
    }

    public void setSameLine(boolean sameLine) {
    }

    public void addHorTabs(byte[] tabs) {
    }

    public void setHorTab(byte[] data, int index, int position) {
    }

    public void setTempTabs(int stop, boolean temp) {
    }

    public void addQrWidth(int width) {
    }

    public void addQrLevel(int level) {
    }

    public void setBitmapMode(int mode, int width, int height, byte[] data) {
    }

    public void setBitmapParameters(int mode, int width, int height, byte[] data) {
    }

    public void printAndFeedLines(int lines) {
    }

    public void setPrnAndFeedPaper(int n) {
    }

    public void setAbsolutePosition(int nL, int nH) {
    }

    public void setAbsolutePrnPosition(int nL, int nH) {
    }

    public void setBarcodeHeight(int height) {
    }

    public void setBarcodeWidth(int width) {
    }

    public void setCharacterRightSpacing(int n) {
    }

    public void setCharacterSize(int n) {
    }

    public void setChineseCharacterDoubleWidthOrHeight(int n) {
    }

    public void setChineseCharacterMargin(int left, int right) {
    }

    public void setChineseCharacterMode(int n) {
    }

    public void setChineseCharacterUnSelected() {
    }

    public void setChineseCharacterUnderline(int n) {
    }

    public void setDefaultLineSpacing() {
    }

    public void setDoubleStrike(boolean on) {
    }

    public void setFont(int n) {
    }

    public void setHRICharacterPosition(int n) {
    }

    public void setHriCharacterFont(int n) {
    }

    public void setInternationalCharset(int n) {
    }

    public void setLineSpacing(int n) {
    }

    public void setMarginLeft(int nL, int nH) {
    }

    public void setMarginMode(int n) {
    }

    public void setPrintingAreaWidth(int width) {
    }

    public void setPrnMode(int n) {
    }

    public void setReversedMode(int n) {
    }

    public void setRotate(int n) {
    }

    public void setUnderlineMode(int n) {
    }

    public void setVerAndHorMotionUint(int x, int y) {
    }
}
