package com.welvefen.balance.android;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.welvefen.balance.serial.SerialConfig;
import com.welvefen.balance.serial.SerialConnection;
import com.welvefen.balance.serial.SerialPortProvider;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a USB serial device through Android's USB host API: the first device matching the vendor
 * and product ids (null matches any), its first interface with a bulk IN/OUT pair for the data, and
 * a CDC communication interface, if the device has one, for the line settings (baud rate, 8N1).
 * <p>AndroidProviderBridge loads this class by name, so the rest of the library needs no Android classes.
 * The app asks the user for the USB permission (UsbManager.requestPermission) before startSerial.
 */
public class AndroidUsbSerialPortProvider implements SerialPortProvider {

    private static final int READ_TIMEOUT_MS = 200;
    private static final int WRITE_TIMEOUT_MS = 1000;

    private final Context context;
    private final Integer vendorId;
    private final Integer productId;

    public AndroidUsbSerialPortProvider(Context context) {
        this(context, null, null);
    }

    public AndroidUsbSerialPortProvider(Context context, Integer vendorId, Integer productId) {
        this.context = context;
        this.vendorId = vendorId;
        this.productId = productId;
    }

    @Override
    public SerialConnection open(SerialConfig config) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        UsbDevice device = manager.getDeviceList().values().stream()
                .filter(d -> (vendorId == null || d.getVendorId() == vendorId) && (productId == null || d.getProductId() == productId))
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("No USB serial device found"));
        if (!manager.hasPermission(device)) throw new IllegalStateException("No permission for USB device " + device.getDeviceName());
        UsbDeviceConnection connection = manager.openDevice(device);
        if (connection == null) throw new IllegalStateException("Cannot open USB device " + device.getDeviceName());

        UsbInterface control = null, data = null;
        UsbEndpoint in = null, out = null;
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface itf = device.getInterface(i);
            if (control == null && itf.getInterfaceClass() == UsbConstants.USB_CLASS_COMM) control = itf;
            UsbEndpoint bulkIn = null, bulkOut = null;
            for (int e = 0; e < itf.getEndpointCount(); e++) {
                UsbEndpoint ep = itf.getEndpoint(e);
                if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) continue;
                if (ep.getDirection() == UsbConstants.USB_DIR_IN) bulkIn = ep; else bulkOut = ep;
            }
            if (data == null && bulkIn != null && bulkOut != null) { data = itf; in = bulkIn; out = bulkOut; }
        }
        if (data == null || !connection.claimInterface(data, true)
                || (control != null && control != data && !connection.claimInterface(control, true))) {
            connection.close();
            throw new IllegalStateException("No usable serial interface on USB device " + device.getDeviceName());
        }
        if (control != null) {
            // CDC SET_LINE_CODING (baud rate little-endian, 1 stop bit, no parity, 8 data bits),
            // then SET_CONTROL_LINE_STATE with DTR and RTS on.
            int baud = config.getBaudRate();
            byte[] coding = {(byte) baud, (byte) (baud >> 8), (byte) (baud >> 16), (byte) (baud >> 24), 0, 0, 8};
            connection.controlTransfer(0x21, 0x20, 0, control.getId(), coding, coding.length, WRITE_TIMEOUT_MS);
            connection.controlTransfer(0x21, 0x22, 0x03, control.getId(), null, 0, WRITE_TIMEOUT_MS);
        }
        return new UsbSerialConnection(connection, in, out, control != null && control != data ? new UsbInterface[]{data, control} : new UsbInterface[]{data});
    }

    private static final class UsbSerialConnection implements SerialConnection {
        private final UsbDeviceConnection connection;
        private final UsbEndpoint in;
        private final UsbEndpoint out;
        private final UsbInterface[] claimed;
        private volatile boolean closed;

        private final InputStream input = new InputStream() {
            // A bulk IN transfer takes whole packets, so it reads into this buffer and hands it out.
            private final byte[] packet = new byte[16384];
            private int pos, count;

            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                return read(one, 0, 1) < 0 ? -1 : one[0] & 0xFF;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                if (len == 0) return 0;
                while (pos == count) {
                    if (closed) return -1;
                    long start = System.nanoTime();
                    int n = connection.bulkTransfer(in, packet, packet.length, READ_TIMEOUT_MS);
                    if (n > 0) { pos = 0; count = n; }
                    else if (closed) return -1;
                    // -1 comes on a timeout and on a failure alike; one well before the timeout is
                    // a failure, e.g. the device was unplugged.
                    else if (n < 0 && System.nanoTime() - start < READ_TIMEOUT_MS * 500_000L) throw new IOException("USB read failed");
                }
                int n = Math.min(len, count - pos);
                System.arraycopy(packet, pos, b, off, n);
                pos += n;
                return n;
            }
        };

        private final OutputStream output = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                while (len > 0) {
                    int n = connection.bulkTransfer(out, b, off, len, WRITE_TIMEOUT_MS);
                    if (n <= 0) throw new IOException("USB write failed");
                    off += n;
                    len -= n;
                }
            }
        };

        UsbSerialConnection(UsbDeviceConnection connection, UsbEndpoint in, UsbEndpoint out, UsbInterface[] claimed) {
            this.connection = connection;
            this.in = in;
            this.out = out;
            this.claimed = claimed;
        }

        @Override
        public InputStream getInputStream() { return input; }

        @Override
        public OutputStream getOutputStream() { return output; }

        @Override
        public synchronized void close() {
            if (closed) return;
            closed = true;
            for (UsbInterface itf : claimed) connection.releaseInterface(itf);
            connection.close();
        }
    }
}
