/*
 * Carries PIN-entry callbacks across a Binder connection: a service running PIN input calls the
 * six listener methods, and each call travels as a numbered transaction to the process that
 * implements them. The Stub receives transactions and hands each one to its own abstract method,
 * while the private Proxy turns method calls into parcels sent through a remote IBinder.
 * asInterface chooses between the two, so callers never build a Proxy themselves. Both sides must
 * agree on the descriptor string, the transaction numbers and the order in which each argument is
 * written and read.
 */
package com.obtatec.cloudpos.aidl.pinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface GetPinListener extends IInterface{

    /**
     * Each callback declares RemoteException because, through the Proxy, it is a blocking call
     * into another process that can fail or die.
     */
    void onInputKey(int id, String key) throws RemoteException;
    void onError(int errorCode) throws RemoteException;
    void onConfirmInput(byte[] pinBlock) throws RemoteException;
    void onCancelKeyPress() throws RemoteException;
    void onStopGetPin() throws RemoteException;
    void onTimeout() throws RemoteException;

    abstract class Stub extends Binder implements GetPinListener {

        /**
         * Interface token written first into every request parcel and checked on receipt; it also
         * keys the local-interface lookup, so caller and callee must use the identical string.
         */
        private static final String DESCRIPTOR = "com.obtatec.cloudpos.aidl.pinpad.GetPinListener";
        /**
         * Transaction codes shared by Stub and Proxy; renumbering only one side would send a call
         * to the wrong callback.
         */
        static final int TRANSACTION_onInputKey = 1;
        static final int TRANSACTION_onError = 2;
        static final int TRANSACTION_onConfirmInput = 3;
        static final int TRANSACTION_onCancelKeyPress = 4;
        static final int TRANSACTION_onStopGetPin = 5;
        static final int TRANSACTION_onTimeout = 6;

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface return it
            // directly when caller and implementer share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static GetPinListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            // A non-null local interface means the binder lives in this process, so calls go
            // straight to the object with no parceling; otherwise a Proxy wraps the remote binder.
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof GetPinListener) {
                return (GetPinListener) iInterface;
            }

            return new GetPinListener.Stub.Proxy(iBinder);
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Lets a client ask which interface this binder implements without triggering any
                // callback.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onInputKey:
                    // Rejects parcels whose leading token is not this descriptor, then reads
                    // arguments in exactly the order the Proxy wrote them: the int id before the
                    // string key.
                    data.enforceInterface(DESCRIPTOR);
                    int id = data.readInt();
                    String key = data.readString();
                    this.onInputKey(id, key);
                    // Marks a normal return in the reply; the Proxy's readException consumes this
                    // marker.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    int errorCode = data.readInt();
                    this.onError(errorCode);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onConfirmInput:
                    data.enforceInterface(DESCRIPTOR);
                    byte[] pinBlock = data.createByteArray();
                    this.onConfirmInput(pinBlock);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onCancelKeyPress:
                    data.enforceInterface(DESCRIPTOR);
                    this.onCancelKeyPress();;
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onStopGetPin:
                    data.enforceInterface(DESCRIPTOR);
                    this.onStopGetPin();;
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onTimeout:
                    data.enforceInterface(DESCRIPTOR);
                    this.onTimeout();;
                    reply.writeNoException();
                    return true;
            }
            // Codes not listed above go to Binder's default handling, which deals with the
            // standard system codes and reports the rest as not handled.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements GetPinListener {

            /**
             * Binder of the remote implementer; every callback on this Proxy is sent through it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }


            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override
            public void onInputKey(int id, String key) throws RemoteException {
                // Parcels come from a shared pool and are handed back in the finally block even
                // when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(id);
                    _data.writeString(key);
                    // Flags 0 makes this a two-way call: the thread blocks until the remote
                    // onInputKey returns and the reply is filled.
                    mRemote.transact(TRANSACTION_onInputKey, _data, _reply, 0);
                    // Rethrows, in this process, an exception the remote side wrote into the
                    // reply; a normal return finds only the no-exception marker.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(int errorCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(errorCode);
                    mRemote.transact(TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onConfirmInput(byte[] pinBlock) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeByteArray(pinBlock);
                    mRemote.transact(TRANSACTION_onConfirmInput, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCancelKeyPress() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Callbacks without arguments send just the interface token.
                    mRemote.transact(TRANSACTION_onCancelKeyPress, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onStopGetPin() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onStopGetPin, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTimeout() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onTimeout, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
