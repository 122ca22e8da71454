/*
 * Exercises AndroidUsbSerialPortProvider against Robolectric's shadow UsbManager with one device
 * laid out as a CDC communication interface plus a data interface. The first test checks id
 * matching, a write reaching the bulk OUT endpoint through AndroidProviderBridge, and a repeated
 * close; the second checks the refusal when permission is not granted.
 */
package com.welvefen.balance.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbDeviceConnection;
import com.welvefen.balance.serial.AndroidProviderBridge;
import com.welvefen.balance.serial.SerialConfig;
import com.welvefen.balance.serial.SerialConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidUsbSerialPortProviderTest {

    /**
     * The comm interface has only an interrupt endpoint, so the provider takes it as the control
     * interface but not for data; on the data interface 0x81 carries the IN direction bit and 0x02
     * does not, giving the bulk IN and OUT pair.
     */
    private static UsbDevice cdcDevice(int vid, int pid) {
        UsbInterface comm = new UsbInterface(0, 0, "comm", UsbConstants.USB_CLASS_COMM, 2, 1);
        comm.setEndpoints(new UsbEndpoint[]{new UsbEndpoint(0x83, UsbConstants.USB_ENDPOINT_XFER_INT, 16, 10)});
        UsbInterface data = new UsbInterface(1, 0, "data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
        data.setEndpoints(new UsbEndpoint[]{new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration config = new UsbConfiguration(1, "cfg", 0, 50);
        config.setInterfaces(new UsbInterface[]{comm, data});
        return new UsbDevice.Builder("/dev/bus/usb/001/002", vid, pid, 2, 0, 0, "maker", "scale", "1.0",
                new UsbConfiguration[]{config}, "1", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override public String getSerial(String packageName) { return "1"; }
                });
    }

    @Test
    public void opensMatchingDeviceWritesAndCloses() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // true grants permission for the device, so hasPermission passes in the provider.
        shadowOf(manager).addOrUpdateUsbDevice(cdcDevice(0x1234, 0x5678), true);

        // The vendor id matches but the product id does not, so no device passes the filter and
        // open throws.
        assertThrows(IllegalStateException.class,
                () -> new AndroidUsbSerialPortProvider(context, 0x1234, 0x9999).open(new SerialConfig(9600)));
        // through the bridge that ScaleLegalModule.useAndroidUsbSerialProvider uses
        SerialConnection conn = AndroidProviderBridge.create(context, 0x1234, 0x5678).open(new SerialConfig(9600));
        conn.getOutputStream().write("S\r\n".getBytes());
        // UsbSerialConnection keeps its UsbDeviceConnection private, so reflection fetches it to
        // reach the shadow's record of outgoing data.
        java.lang.reflect.Field f = conn.getClass().getDeclaredField("connection");
        f.setAccessible(true);
        byte[] sent = new byte[3];
        assertEquals(3, shadowOf((UsbDeviceConnection) f.get(conn)).getOutgoingDataStream().read(sent));
        assertEquals("S\r\n", new String(sent));
        conn.close();
        conn.close(); // a second close is harmless
    }

    @Test
    public void refusesDeviceWithoutPermission() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(cdcDevice(1, 2), false);
        // Null ids match any device, so the only device is found and the refusal comes from the
        // missing permission.
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> AndroidProviderBridge.create(context, null, null).open(new SerialConfig(9600)));
        assertTrue(e.getMessage().contains("permission"));
    }
}
