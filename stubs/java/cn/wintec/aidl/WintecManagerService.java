// Stand-in for cn.wintec.aidl.WintecManagerService of the Wintec SDK service (package cn.wintec.sdk; not served by any registry).
package cn.wintec.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The binder the Wintec service (action cn.wintec.SERVICE) returns; it hands out the printer. */
public interface WintecManagerService extends IInterface {
    IBinder getPrinterService() throws RemoteException;

    /** The service side, holding one printer. */
    class Stub extends Binder implements WintecManagerService {
        public final PrinterService.Stub printer = new PrinterService.Stub();

        public static WintecManagerService asInterface(IBinder binder) {
            return binder instanceof WintecManagerService ? (WintecManagerService) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public IBinder getPrinterService() {
            return printer;
        }
    }
}
