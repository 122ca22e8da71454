// Stand-in for android.xccustom.XcCustomManager, the "xc_custom" system service (device firmware; not served by any registry).
package android.xccustom;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * A printer and LED that keep what they were told: the LED state, density and speed, each printed
 * line in printed, and the bytes built since the last mergeAndPrintBytes in pending (one entry per
 * built item).
 */
public class XcCustomManager {
    public final List<String> printed = new ArrayList<>();
    public final List<String> pending = new ArrayList<>();
    public boolean printerOpen;
    public boolean coverOpened;
    public String led = "off";
    public int ledBrightness;
    public int density = 50;
    public int speed = 50;
    public String firmwareUpgrade;

    public void printerOpen() {
        printerOpen = true;
    }

    public void printerClose() {
        printerOpen = false;
    }

    public void openGreenLed() {
        led = "green";
    }

    public void openRedLed() {
        led = "red";
    }

    public void openPurpleLed() {
        led = "purple";
    }

    public void closeLed() {
        led = "off";
    }

    public void customLed(String colorCode) {
        led = colorCode;
    }

    public void setLedBrightness(int brightness) {
        ledBrightness = brightness;
    }

    /**
     * Gives a fixed "1.0" on every device, whereas the device service reports the printer firmware
     * actually installed.
     */
    public String getPrinterFirmwareVersion() {
        return "1.0";
    }

    public void upgradePrinterFirmware(String path) {
        firmwareUpgrade = path;
    }

    public void openPrinterCover() {
        coverOpened = true;
    }

    public void setPrinterDensity(int density) {
        this.density = density;
    }

    public int getPrinterDensity() {
        return density;
    }

    public void setPrinterSpeed(int speed) {
        this.speed = speed;
    }

    public int getPrinterSpeed() {
        return speed;
    }

    public void printWrapPaper(int n, int lineSpace) {
        printed.add("wrap " + n);
    }

    public int cutPaper() {
        printed.add("cut");
        return 0;
    }

    public void printText(String text) {
        printed.add(text);
    }

    /**
     * The attributes are ignored and only the text is recorded, whereas the device service prints
     * with the given alignment, size and weight.
     */
    public void printStyleText(XcPrinterAttributes attributes, String text) {
        printed.add(text);
    }

    public void printStyleTexts(XcPrinterAttributes[] attributes, String[] texts) {
        printed.add(String.join(" | ", texts));
    }

    public void printFormatBarcode(String content, int align, int width, int height, int contentPos, int format) {
        printed.add("barcode " + content);
    }

    public byte[] createPrintTextBytes(XcPrinterAttributes attributes, String text) {
        pending.add(text);
        return text.getBytes();
    }

    public byte[] createPrintTextsBytes(XcPrinterAttributes[] attributes, String[] texts, boolean fontEnlarge) {
        String line = String.join(" | ", texts);
        pending.add(line);
        return line.getBytes();
    }

    public byte[] createPrintQRCodeBytes(String content, int align, int size, int error) {
        pending.add("qrcode " + content);
        return content.getBytes();
    }

    public byte[] createPrintBarcodeBytes(String content, int align, int width, int height, boolean showContent) {
        pending.add("barcode " + content);
        return content.getBytes();
    }

    public byte[] createPrintFormatBarcodeBytes(String content, int align, int width, int height, int contentPos, int format) {
        pending.add("barcode " + content);
        return content.getBytes();
    }

    /**
     * Returns no bytes, whereas the device service returns the printer commands for the bitmap;
     * only the bitmap's size is recorded here.
     */
    public byte[] createPrintBitmapBytes(Bitmap bitmap, int align) {
        pending.add("bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());
        return new byte[0];
    }

    public byte[] createPrintWrapPaperBytes(int n, int lineSpace) {
        pending.add("wrap " + n);
        return new byte[0];
    }

    public int mergeAndPrintBytes() {
        printed.addAll(pending);
        pending.clear();
        return 0;
    }
}
