/*
 * Interface of the client application, as the AIDL tool gives it for INexoClient.aidl:
 *   String getApplicationName(); String getPackage(); void onMessage(String message);
 *   void notifyEvent(int event); void requestForeground();
 *   void requestForegroundState(in IPCTransactionState state); String getClientVersion();
 *   String getProtocolVersion(in ProtocolVersionRequest protocolVersionRequest);
 */
package pl.jaldevan.app2app;

/**
 * Each method below crosses processes as one numbered transaction. The Stub receives the call in
 * the process that implements the interface, and the Proxy sends it from any other process that
 * holds the binder.
 */
public interface INexoClient extends android.os.IInterface {
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements pl.jaldevan.app2app.INexoClient {
    /**
     * This string is written first in every proxied call and checked by enforceInterface on
     * arrival. asInterface also uses it as the key for its local lookup, so both sides must carry
     * the same value.
     */
    private static final java.lang.String DESCRIPTOR = "pl.jaldevan.app2app.INexoClient";

    /** Construct the stub at attach it to the interface. */
    public Stub() {
      // Registering this object under DESCRIPTOR lets asInterface return the object itself, rather
      // than wrapping it in a Proxy, when it is handed this same binder in this process.
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an pl.jaldevan.app2app.INexoClient interface,
     * generating a proxy if needed.
     */
    public static pl.jaldevan.app2app.INexoClient asInterface(android.os.IBinder obj) {
      // A null binder gives a null interface rather than a Proxy.
      if ((obj == null)) {
        return null;
      }
      // queryLocalInterface is non-null only for a binder that lives in this process and was
      // attached under this descriptor; calls then go straight to the object, with no parcels.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof pl.jaldevan.app2app.INexoClient))) {
        return ((pl.jaldevan.app2app.INexoClient) iin);
      }
      // Otherwise a new Proxy wrapping the remote binder is built on every call; nothing is
      // cached.
      return new pl.jaldevan.app2app.INexoClient.Stub.Proxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
      java.lang.String descriptor = DESCRIPTOR;
      // Each case reads the arguments in the order the Proxy wrote them and calls the
      // implementation. It then writes writeNoException before any result, which is the order the
      // Proxy reads back with readException and then readString.
      switch (code) {
        // The descriptor query is answered without a token check and without writeNoException, so
        // its reply holds only the string.
        case INTERFACE_TRANSACTION: {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_getApplicationName: {
          // enforceInterface consumes the token the Proxy wrote first and throws if it names
          // another interface, so it has to run before any argument is read.
          data.enforceInterface(descriptor);
          java.lang.String _result = this.getApplicationName();
          reply.writeNoException();
          // A null name is written as a null string, and the Proxy reads it back as null.
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getPackage: {
          data.enforceInterface(descriptor);
          java.lang.String _result = this.getPackage();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_onMessage: {
          data.enforceInterface(descriptor);
          // The message may be null, because the Proxy writes a null string as it is.
          java.lang.String _arg0 = data.readString();
          this.onMessage(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyEvent: {
          data.enforceInterface(descriptor);
          // The event crosses as a bare int, the only form it has on the wire.
          int _arg0 = data.readInt();
          this.notifyEvent(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_requestForeground: {
          data.enforceInterface(descriptor);
          this.requestForeground();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_requestForegroundState: {
          data.enforceInterface(descriptor);
          pl.jaldevan.app2app.model.state.IPCTransactionState _arg0;
          // A leading int marks presence: the Proxy writes 0 for a null state, or 1 followed by
          // the state's own fields, which the CREATOR then reads.
          if ((0 != data.readInt())) {
            _arg0 = pl.jaldevan.app2app.model.state.IPCTransactionState.CREATOR.createFromParcel(data);
          } else {
            _arg0 = null;
          }
          this.requestForegroundState(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getClientVersion: {
          data.enforceInterface(descriptor);
          java.lang.String _result = this.getClientVersion();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getProtocolVersion: {
          data.enforceInterface(descriptor);
          pl.jaldevan.app2app.model.protocolversion.ProtocolVersionRequest _arg0;
          // This uses the same presence flag as the state: 0 gives a null request, and any other
          // value means a parcelled request follows.
          if ((0 != data.readInt())) {
            _arg0 = pl.jaldevan.app2app.model.protocolversion.ProtocolVersionRequest.CREATOR.createFromParcel(data);
          } else {
            _arg0 = null;
          }
          java.lang.String _result = this.getProtocolVersion(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        default: {
          // Codes not listed here fall through to Binder's own handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    /**
     * Each method takes two pooled parcels, writes the token and the arguments, and transacts with
     * flags 0 so that the caller waits for the reply. It then checks for a remote exception, reads
     * any result, and recycles both parcels in finally.
     */
    private static class Proxy implements pl.jaldevan.app2app.INexoClient {
      private android.os.IBinder mRemote;

      Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }

      @Override
      public android.os.IBinder asBinder() {
        // Returning the remote binder means that passing this Proxy to another call sends the
        // original remote object, not a wrapper.
        return mRemote;
      }

      public java.lang.String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public java.lang.String getApplicationName() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          // The token goes first because the receiving side's enforceInterface reads it before
          // anything else.
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getApplicationName, _data, _reply, 0);
          // readException rethrows an exception the remote side recorded in the reply, so the
          // string is read only when the call succeeded.
          _reply.readException();
          _result = _reply.readString();
        } finally {
          // The reply is recycled after the result has been read out of it, and both parcels are
          // released even when transact or readException throws.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public java.lang.String getPackage() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getPackage, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public void onMessage(java.lang.String message) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The single string argument follows the token, in the position where onTransact reads
          // it.
          _data.writeString(message);
          mRemote.transact(Stub.TRANSACTION_onMessage, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void notifyEvent(int event) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(event);
          mRemote.transact(Stub.TRANSACTION_notifyEvent, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void requestForeground() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_requestForeground, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void requestForegroundState(pl.jaldevan.app2app.model.state.IPCTransactionState state) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // For a state S, the data parcel holds the token, 1, and then S's fields; for null, it
          // holds the token, 0, and nothing more.
          if ((state != null)) {
            _data.writeInt(1);
            state.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_requestForegroundState, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public java.lang.String getClientVersion() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getClientVersion, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public java.lang.String getProtocolVersion(pl.jaldevan.app2app.model.protocolversion.ProtocolVersionRequest protocolVersionRequest) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The request is optional on the wire in the same way as the state: a 0 stands for null.
          if ((protocolVersionRequest != null)) {
            _data.writeInt(1);
            protocolVersionRequest.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_getProtocolVersion, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }

    /**
     * Each code is FIRST_CALL_TRANSACTION plus the method's position, from 0 to 7; with
     * FIRST_CALL_TRANSACTION at 1, getProtocolVersion travels as 8. Both processes must number the
     * methods alike, so inserting a method in the middle shifts every later code.
     */
    static final int TRANSACTION_getApplicationName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_getPackage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_notifyEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_requestForeground = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_requestForegroundState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_getClientVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_getProtocolVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
  }

  public java.lang.String getApplicationName() throws android.os.RemoteException;

  public java.lang.String getPackage() throws android.os.RemoteException;

  public void onMessage(java.lang.String message) throws android.os.RemoteException;

  /** @deprecated */
  @Deprecated
  public void notifyEvent(int event) throws android.os.RemoteException;

  /** @deprecated use requestForegroundState */
  @Deprecated
  public void requestForeground() throws android.os.RemoteException;

  /**
   * A null state is allowed and reaches the implementation as null.
   */
  public void requestForegroundState(pl.jaldevan.app2app.model.state.IPCTransactionState state) throws android.os.RemoteException;

  public java.lang.String getClientVersion() throws android.os.RemoteException;

  /**
   * The request may be null, and so may the returned string; both cross as described above.
   */
  public java.lang.String getProtocolVersion(pl.jaldevan.app2app.model.protocolversion.ProtocolVersionRequest protocolVersionRequest) throws android.os.RemoteException;
}
