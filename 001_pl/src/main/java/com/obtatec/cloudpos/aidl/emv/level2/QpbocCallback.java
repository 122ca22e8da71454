/*
 * Defines a Binder IPC contract for three int-returning callbacks, with Stub on the receiving side
 * and Proxy on the calling side. A caller turns an IBinder into this interface through
 * asInterface. In the same process it gets the implementing object itself; otherwise it gets a
 * Proxy. The Proxy writes the interface token and the arguments into a Parcel and sends them under
 * a numeric transaction code. Stub.onTransact checks the token, reads the arguments in the same
 * order, calls the implementation and writes back the result. Both sides must keep the same codes
 * and the same write/read order.
 */
package com.obtatec.cloudpos.aidl.emv.level2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface QpbocCallback extends IInterface {
    /**
     * Across processes only the array's length is sent in, not its contents. The receiver gets a
     * zero-filled array of that length, and whatever it writes there is copied back into the
     * caller's array.
     */
    int cCheckExceptionFile(byte[] panBlackList, int blackListNum, byte cardNoLen) throws RemoteException;

    int cRFU1() throws RemoteException;

    int cRFU2() throws RemoteException;

    /**
     * Implementations extend Stub and supply the three methods. The constructor registers the
     * object under DESCRIPTOR so that asInterface can find it locally.
     */
    abstract class Stub extends Binder implements QpbocCallback {
        /**
         * Written first in every request and checked by enforceInterface, so both ends must use
         * the same string.
         */
        private static final String DESCRIPTOR = "com.obtatec.cloudpos.aidl.emv.level2.QpbocCallback";

        /**
         * These codes are shared by the Proxy's transact calls and the switch in onTransact.
         * Changing one side only would route calls to the wrong method.
         */
        static final int TRANSACTION_cCheckExceptionFile = 1;
        static final int TRANSACTION_cRFU1 = 2;
        static final int TRANSACTION_cRFU2 = 3;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static QpbocCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // This yields an object only when the binder belongs to this process. The instanceof
            // check then avoids wrapping a local implementation in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof QpbocCallback) {
                return (QpbocCallback) iin;
            }
            return new QpbocCallback.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Standard Binder query that asks which interface this object implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_cCheckExceptionFile: {
                    data.enforceInterface(DESCRIPTOR);
                    // The Proxy sends -1 for a null array. For example, a 16-byte caller array
                    // arrives as length 16 and becomes new byte[16] of zeros, because no contents
                    // are read from the Parcel.
                    int _arg0_length = data.readInt();
                    byte[] _arg0;
                    if (_arg0_length < 0) {
                        _arg0 = null;
                    } else {
                        _arg0 = new byte[_arg0_length];
                    }
                    int _arg1 = data.readInt();
                    byte _arg2 = data.readByte();
                    int _result = this.cCheckExceptionFile(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    // The array goes after the result, matching the order in which the Proxy reads
                    // the reply.
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_cRFU1: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.cRFU1();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_cRFU2: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.cRFU2();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements QpbocCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int cCheckExceptionFile(byte[] panBlackList, int blackListNum, byte cardNoLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // -1 tells the receiving side to pass null to the implementation.
                    if (panBlackList == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(panBlackList.length);
                    }
                    _data.writeInt(blackListNum);
                    _data.writeByte(cardNoLen);
                    // Flag 0 makes the call wait for the reply rather than being one-way.
                    mRemote.transact(TRANSACTION_cCheckExceptionFile, _data, _reply, 0);
                    // Rethrows an exception reported by the remote side before any result is read.
                    _reply.readException();
                    int _result = _reply.readInt();
                    // Copies the returned bytes into the caller's existing array, so its length
                    // must equal what the receiver wrote back.
                    _reply.readByteArray(panBlackList);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int cRFU1() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_cRFU1, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int cRFU2() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_cRFU2, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
