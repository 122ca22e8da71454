// Stand-in for cn.wintec.aidl.PrinterService of the Wintec SDK service (package cn.wintec.sdk; not served by any registry).
package cn.wintec.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.io.ByteArrayOutputStream;

/** The printer interface of the Wintec service. */
public interface PrinterService extends IInterface {
    void PRN_Init() throws RemoteException;

    boolean PRN_OpenUSB(int vid, int pid) throws RemoteException;

    void PRN_Close() throws RemoteException;

    boolean PRN_Hex(byte[] data) throws RemoteException;

    void PRN_PrintAndFeedLine(int lines) throws RemoteException;

    void PRN_HalfCutPaper() throws RemoteException;

    /** The service side: a printer that keeps the bytes it printed, the lines fed and the cuts made. */
    class Stub extends Binder implements PrinterService {
        public final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        public int linesFed;
        public int cuts;
        public boolean open;

        public static PrinterService asInterface(IBinder binder) {
            return binder instanceof PrinterService ? (PrinterService) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void PRN_Init() {
        }

        @Override
        public boolean PRN_OpenUSB(int vid, int pid) {
            open = true;
            return true;
        }

        @Override
        public void PRN_Close() {
            open = false;
        }

        @Override
        public boolean PRN_Hex(byte[] data) {
            if (!open) {
                return false;
            }
            printed.write(data, 0, data.length);
            return true;
        }

        @Override
        public void PRN_PrintAndFeedLine(int lines) {
            linesFed += lines;
        }

        @Override
        public void PRN_HalfCutPaper() {
            cuts++;
        }
    }
}
