// Stand-in for escpos.printer.script.PrinterSession of the Newland NSDK ESC printer SDK (script builder; not served by any registry).
package escpos.printer.script;

/** The script lines the executor added since the last element took them, and the QR code data. */
public class PrinterSession {
    private static final PrinterSession INSTANCE = new PrinterSession();
    private final StringBuilder pending = new StringBuilder();
    private byte[] qrcodeData = new byte[0];

    public static PrinterSession getInstance() {
        return INSTANCE;
    }

    public synchronized void addScript(String line) {
        pending.append(line);
    }

    synchronized String takeScript() {
        String s = pending.toString();
        pending.setLength(0);
        return s;
    }

    public synchronized byte[] getQrcodeData() {
        return qrcodeData;
    }

    public synchronized void setQrcodeData(byte[] data) {
        qrcodeData = data;
    }

    public void setCustomFont(String path) {
    }
}
