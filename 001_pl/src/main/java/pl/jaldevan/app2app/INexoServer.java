/*
 * Interface of the payment application's service, as the AIDL tool gives it for INexoServer.aidl:
 *   void onMessageReceived(String message); String getServerVersion();
 *   String getProtocolVersion(in ProtocolVersionRequest protocolVersionRequest);
 *   boolean isClientBound(INexoClient client); void bindClient(INexoClient client);
 *   void unbindClient(INexoClient client); void restartService(); void requestForeground();
 */
package pl.jaldevan.app2app;

/**
 * This is the service side of the link: the implementing process extends the Stub, and other
 * processes reach it through a Proxy. bindClient, unbindClient and isClientBound carry an
 * INexoClient binder so that the server can call back into the client.
 */
public interface INexoServer extends android.os.IInterface {
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements pl.jaldevan.app2app.INexoServer {
    /**
     * This must match the token the other process writes. enforceInterface throws on any incoming
     * call where it differs, and asInterface uses it for the local lookup.
     */
    private static final java.lang.String DESCRIPTOR = "pl.jaldevan.app2app.INexoServer";

    /** Construct the stub at attach it to the interface. */
    public Stub() {
      // Attaching under DESCRIPTOR lets asInterface hand back this object directly when the binder
      // is local.
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an pl.jaldevan.app2app.INexoServer interface,
     * generating a proxy if needed.
     */
    public static pl.jaldevan.app2app.INexoServer asInterface(android.os.IBinder obj) {
      // Without a binder there is no interface, so null is returned rather than a Proxy.
      if ((obj == null)) {
        return null;
      }
      // A non-null result means the caller and the server share a process, and calls skip
      // marshalling altogether.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof pl.jaldevan.app2app.INexoServer))) {
        return ((pl.jaldevan.app2app.INexoServer) iin);
      }
      // A remote binder gets a new Proxy on every call.
      return new pl.jaldevan.app2app.INexoServer.Stub.Proxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
      java.lang.String descriptor = DESCRIPTOR;
      // Each case checks the token, reads the arguments in the Proxy's order and calls the
      // implementation. It writes writeNoException before any result, so the Proxy's readException
      // comes first.
      switch (code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onMessageReceived: {
          data.enforceInterface(descriptor);
          // The message can be null, since a null string crosses as null.
          java.lang.String _arg0 = data.readString();
          this.onMessageReceived(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getServerVersion: {
          data.enforceInterface(descriptor);
          java.lang.String _result = this.getServerVersion();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getProtocolVersion: {
          data.enforceInterface(descriptor);
          pl.jaldevan.app2app.model.protocolversion.ProtocolVersionRequest _arg0;
          // A leading 0 stands for a null request; any other value means the request's own fields
          // follow, and its CREATOR reads them.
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
        case TRANSACTION_isClientBound: {
          data.enforceInterface(descriptor);
          // readStrongBinder gives back the client's binder. asInterface turns it into the client
          // object itself when the client lives in this process, into a new INexoClient Proxy when
          // it does not, and into null when the caller sent none.
          pl.jaldevan.app2app.INexoClient _arg0 = pl.jaldevan.app2app.INexoClient.Stub.asInterface(data.readStrongBinder());
          boolean _result = this.isClientBound(_arg0);
          reply.writeNoException();
          // The boolean crosses as an int: 1 for true and 0 for false.
          reply.writeInt(((_result) ? (1) : (0)));
          return true;
        }
        case TRANSACTION_bindClient: {
          data.enforceInterface(descriptor);
          // Each call builds its own Proxy for a remote client, so bindClient and a later
          // unbindClient for the same client receive distinct objects, each wrapping a binder read
          // from its own parcel.
          pl.jaldevan.app2app.INexoClient _arg0 = pl.jaldevan.app2app.INexoClient.Stub.asInterface(data.readStrongBinder());
          this.bindClient(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_unbindClient: {
          data.enforceInterface(descriptor);
          pl.jaldevan.app2app.INexoClient _arg0 = pl.jaldevan.app2app.INexoClient.Stub.asInterface(data.readStrongBinder());
          this.unbindClient(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_restartService: {
          data.enforceInterface(descriptor);
          // restartService and requestForeground take no arguments and return nothing, so only the
          // token and the exception marker travel.
          this.restartService();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_requestForeground: {
          data.enforceInterface(descriptor);
          this.requestForeground();
          reply.writeNoException();
          return true;
        }
        default: {
          // Unlisted codes are left to Binder's own handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    /**
     * Every method follows one pattern: two pooled parcels, the token first, then the arguments,
     * and a transact with flags 0 that blocks until the reply. readException comes next, then any
     * result, and both parcels are recycled in finally whatever is thrown.
     */
    private static class Proxy implements pl.jaldevan.app2app.INexoServer {
      private android.os.IBinder mRemote;

      Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }

      @Override
      public android.os.IBinder asBinder() {
        // The remote binder is returned as it is, so this Proxy can be passed on and still name
        // the same server.
        return mRemote;
      }

      public java.lang.String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public void onMessageReceived(java.lang.String message) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(message);
          // With flags 0 the call is synchronous, so the remote onMessageReceived has finished, or
          // thrown, by the time transact returns.
          mRemote.transact(Stub.TRANSACTION_onMessageReceived, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public java.lang.String getServerVersion() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getServerVersion, _data, _reply, 0);
          _reply.readException();
          // readString runs only after readException has returned normally, so a remote exception
          // is rethrown here instead of being read as a version.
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
          // For a request R, the data parcel holds the token, 1, and then R's fields; for null, it
          // holds the token and 0 alone, which onTransact maps back to null.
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

      @Override
      public boolean isClientBound(pl.jaldevan.app2app.INexoClient client) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null client is sent as a null binder and reaches the server as a null INexoClient.
          // Otherwise the client's binder is sent, and that binder is the Stub itself when the
          // client is local.
          _data.writeStrongBinder((((client != null)) ? (client.asBinder()) : (null)));
          mRemote.transact(Stub.TRANSACTION_isClientBound, _data, _reply, 0);
          _reply.readException();
          // Any nonzero int reads as true; the Stub writes only 1 or 0.
          _result = (0 != _reply.readInt());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public void bindClient(pl.jaldevan.app2app.INexoClient client) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The client is encoded the same way as in isClientBound, so the server can later call
          // back through the INexoClient it receives.
          _data.writeStrongBinder((((client != null)) ? (client.asBinder()) : (null)));
          mRemote.transact(Stub.TRANSACTION_bindClient, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void unbindClient(pl.jaldevan.app2app.INexoClient client) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((client != null)) ? (client.asBinder()) : (null)));
          mRemote.transact(Stub.TRANSACTION_unbindClient, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void restartService() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_restartService, _data, _reply, 0);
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
    }

    /**
     * Each code is FIRST_CALL_TRANSACTION plus the method's position, from 0 to 7, and both sides
     * must number the methods alike. Here getProtocolVersion travels as 3, not the 8 it has in
     * INexoClient, because each interface numbers its own methods.
     */
    static final int TRANSACTION_onMessageReceived = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_getServerVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_getProtocolVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_isClientBound = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_bindClient = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_unbindClient = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_restartService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_requestForeground = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
  }

  /**
   * The message string may be null on arrival.
   */
  public void onMessageReceived(java.lang.String message) throws android.os.RemoteException;

  public java.lang.String getServerVersion() throws android.os.RemoteException;

  public java.lang.String getProtocolVersion(pl.jaldevan.app2app.model.protocolversion.ProtocolVersionRequest protocolVersionRequest) throws android.os.RemoteException;

  /**
   * When a null client is sent, the implementation receives null here.
   */
  public boolean isClientBound(pl.jaldevan.app2app.INexoClient client) throws android.os.RemoteException;

  /**
   * The client may be a Proxy or, within one process, the client's own object.
   */
  public void bindClient(pl.jaldevan.app2app.INexoClient client) throws android.os.RemoteException;

  public void unbindClient(pl.jaldevan.app2app.INexoClient client) throws android.os.RemoteException;

  public void restartService() throws android.os.RemoteException;

  public void requestForeground() throws android.os.RemoteException;
}
