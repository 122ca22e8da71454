/*
 * Carries the seventeen int-returning calls of this interface between processes over Android
 * Binder. Stub.asInterface returns the service object itself when it lives in the caller's
 * process, and otherwise wraps the binder in Proxy. Proxy writes each call into a Parcel: the
 * interface token first, then the arguments in declaration order, with each object preceded by a
 * 1/0 presence int. It then sends the parcel under a fixed code. Stub.onTransact reads the same
 * fields in the same order, calls the implementation, and replies with an exception header, the
 * int result and, where the method has an output object, a marker followed by that object.
 */
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method returns the implementation's int result. Across processes, arguments of type
 * BytesTypeValue or AsyKeyPairType are filled from the reply and are never sent. RemoteException
 * covers a failed transaction or an exception rethrown from the service side.
 */
public interface AidlKeyManager extends IInterface {

    /**
     * keyDataLen travels as its own int beside keyData. Nothing in the marshalling compares it
     * with the array's real length, so the implementation receives both exactly as the caller gave
     * them.
     */
    int loadSymKey(KeyType keyType, int usage, SymAlgType algoType, byte[] keyData, int keyDataLen, BytesTypeValue kcv) throws RemoteException;

    /**
     * protectKeyType and protectKeyIndex go between the mode and the key bytes. Here the algorithm
     * argument is a SymAlgMode, not the SymAlgType that loadSymKey takes.
     */
    int loadSymProtectKey(KeyType keyType, int usage, SymAlgMode algoMode, KeyType protectKeyType, int protectKeyIndex, byte[] keyData, int keyDataLen, BytesTypeValue kcv) throws RemoteException;

    /**
     * No length int is sent here. keyData and ksn go as two byte arrays, each carrying its own
     * length, and a null array arrives at the implementation as null.
     */
    int loadDukptKey(KeyType keyType, int usage, SymAlgType algoType, byte[] keyData, byte[] ksn, BytesTypeValue kcv) throws RemoteException;

    /**
     * The parameter named algoType has type SymAlgMode, as in loadSymProtectKey. The wire order is
     * key type, usage, mode, protect key type, protect index, key bytes, ksn.
     */
    int loadDukptProtectKey(KeyType keyType, int usage, SymAlgMode algoType, KeyType protectKeyType, int protectKeyIndex, byte[] keyData, byte[] ksn, BytesTypeValue kcv) throws RemoteException;

    /**
     * This is one of four methods whose reply carries only the int result. The AsymmetricKey is
     * sent one way and is not read back.
     */
    int loadAsyKey(AsymmetricKey asymmetricKey) throws RemoteException;

    /**
     * ksn is the output argument. groupIndex is a plain int sent between the two nullable objects.
     */
    int getDukptKSN(DukptKeyType keyType, int groupIndex, IncreaseMode increaseMode, BytesTypeValue ksn) throws RemoteException;

    /**
     * asyKeyPair is filled from the reply. index and keyLength are sent as two consecutive ints,
     * so swapping them at a call site goes unnoticed by this layer.
     */
    int genAsyKeyPair(AsyKeyType keyType, int index, int keyLength, AsyKeyPairType asyKeyPair) throws RemoteException;

    int readAsyKey(AsyKeyType keyType, int index, AsyKeyPairType asyKeyPair) throws RemoteException;

    /**
     * kcv is filled from the reply. kcvVerifyMode is sent after the index.
     */
    int getKeyKCV(KeyType keyType, int index, KCVVerifyMode kcvVerifyMode, BytesTypeValue kcv) throws RemoteException;

    /**
     * input and iv each travel as an array followed by a separate length int, then the nullable
     * padding mode. output is filled on return.
     */
    int symCalculateByIndex(KeyType keyType, int keyIndex, SymAlgMode algoType, byte[] input, int inputLen, byte[] iv, int ivLen, SymPaddingMode paddingType, BytesTypeValue output) throws RemoteException;

    int macCalculateByIndex(KeyType keyType, int keyIndex, MacAlgMode algoType, byte[] input, int inputLen, BytesTypeValue mac) throws RemoteException;

    /**
     * Same layout as symCalculateByIndex, with a KeyUsage object inserted between keyIndex and the
     * mode, giving ten arguments.
     */
    int dukptCalculateByIndex(KeyType keyType, int keyIndex, KeyUsage keyUsage, SymAlgMode algoType, byte[] input, int inputLen, byte[] iv, int ivLen, SymPaddingMode paddingType, BytesTypeValue output) throws RemoteException;

    /**
     * The order differs from the other calculate methods: the calculation type comes before the
     * key index, and there is no iv.
     */
    int asyCalculateByIndex(AsyKeyType keyType, AsyCalType calType, int keyIndex, byte[] input, int inputLen, AsyPaddingMode paddingType, BytesTypeValue output) throws RemoteException;

    /**
     * Only the int result comes back, with no output object.
     */
    int deleteKeyByIndex(KeyType keyType, int index) throws RemoteException;

    int deleteAllKey() throws RemoteException;

    /**
     * The answer is the int result itself; no object is filled.
     */
    int getKeyStatus(KeyType keyType, int keyIndex) throws RemoteException;

    /**
     * length is the only request argument, and the produced bytes come back in bytesTypeValue.
     */
    int getRandom(int length, BytesTypeValue bytesTypeValue) throws RemoteException;

    /**
     * Implementations extend Stub and supply the seventeen methods. Stub turns each incoming
     * transaction back into one of those calls and turns the result into a reply.
     */
    abstract class Stub extends Binder implements AidlKeyManager {
        /**
         * Identifies this interface on both sides. Every token write, token check and local lookup
         * below spells this same text, and all of them must stay identical or enforceInterface
         * rejects the call.
         */
        private static final String DESCRIPTOR = "com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager";
        /**
         * Codes 1 to 17 follow the order of the interface methods. The switch in onTransact and
         * each Proxy method use the same numbers as literals, so all three must agree.
         */
        static final int TRANSACTION_loadSymKey = 1;
        static final int TRANSACTION_loadSymProtectKey = 2;
        static final int TRANSACTION_loadDukptKey = 3;
        static final int TRANSACTION_loadDukptProtectKey = 4;
        static final int TRANSACTION_loadAsyKey = 5;
        static final int TRANSACTION_getDukptKSN = 6;
        static final int TRANSACTION_genAsyKeyPair = 7;
        static final int TRANSACTION_readAsyKey = 8;
        static final int TRANSACTION_getKeyKCV = 9;
        static final int TRANSACTION_symCalculateByIndex = 10;
        static final int TRANSACTION_macCalculateByIndex = 11;
        static final int TRANSACTION_dukptCalculateByIndex = 12;
        static final int TRANSACTION_asyCalculateByIndex = 13;
        static final int TRANSACTION_deleteKeyByIndex = 14;
        static final int TRANSACTION_deleteAllKey = 15;
        static final int TRANSACTION_getKeyStatus = 16;
        static final int TRANSACTION_getRandom = 17;

        /**
         * Registering this object under the descriptor is what lets queryLocalInterface in
         * asInterface find it when client and service share a process.
         */
        public Stub() {
            this.attachInterface(this, "com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
        }

        public static AidlKeyManager asInterface(IBinder obj) {
            // A null binder yields null, so callers must check the result before use.
            if (obj == null) {
                return null;
            } else {
                // For a binder created in this process this returns the registered Stub, and calls
                // then skip parceling entirely, so output objects are filled in place. For a
                // remote binder it returns null.
                IInterface iin = obj.queryLocalInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                // The instanceof test keeps an object registered under the same descriptor but not
                // implementing this interface from being cast; such an object, like a remote
                // binder, is wrapped in a new Proxy.
                return iin != null && iin instanceof AidlKeyManager ? (AidlKeyManager) iin : new Stub.Proxy(obj);
            }
        }

        /**
         * The Stub is its own binder, so the service object can be handed out directly wherever a
         * binder is needed.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs for each incoming call. The code picks the method, arguments are read in exactly
         * the order Proxy wrote them, and returning true tells Binder the code was handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // For this code only the descriptor string is written back, with no token check
                // and no exception header, so it answers even a request that carries no token.
                case 1598968902:
                    reply.writeString("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    return true;
                case 1: {
                    // enforceInterface reads the token Proxy wrote first and throws if it names
                    // another interface. This keeps every later read lined up with the expected
                    // fields.
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    KeyType _arg0;
                    // A leading 0 means the caller passed null and no fields follow. Any other
                    // value means the object's fields come next and CREATOR rebuilds the object
                    // from them.
                    if (0 != data.readInt()) {
                        _arg0 = KeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    SymAlgType _arg2;
                    if (0 != data.readInt()) {
                        _arg2 = SymAlgType.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }

                    // createByteArray reads a length and then that many bytes. A null array
                    // written by Proxy comes back as null here.
                    byte[] _arg3 = data.createByteArray();
                    // The separate length int is passed on unchanged, even when it differs from
                    // _arg3's real length.
                    int _arg4 = data.readInt();
                    // Proxy never sends the caller's kcv, so a fresh empty object is made here for
                    // the implementation to fill.
                    BytesTypeValue _arg5 = new BytesTypeValue();
                    int _result = this.loadSymKey(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    // The header must come before the result, because Proxy's readException
                    // consumes it first. For example, a result of 5 gives the reply fields:
                    // header, 5, 1, then the kcv fields.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    // The marker 1 is written on every path, so Proxy always calls readFromParcel
                    // on the caller's kcv.
                    reply.writeInt(1);
                    // Output objects are written with flags 1, while Proxy writes request objects
                    // with flags 0.
                    _arg5.writeToParcel(reply, 1);
                    return true;
                }
                // Reads key type, usage, mode, protect key type, protect index, key bytes and
                // length, the order in which Proxy.loadSymProtectKey writes them.
                case 2: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    KeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = KeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    SymAlgMode _arg2;
                    if (0 != data.readInt()) {
                        _arg2 = SymAlgMode.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }

                    // The second KeyType is read with its own presence int, so a null protect key
                    // type next to a non-null key type is carried faithfully.
                    KeyType _arg3;
                    if (0 != data.readInt()) {
                        _arg3 = KeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg3 = null;
                    }

                    int _arg4 = data.readInt();
                    byte[] _arg5 = data.createByteArray();
                    int _arg6 = data.readInt();
                    BytesTypeValue _arg7 = new BytesTypeValue();
                    int _result = this.loadSymProtectKey(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg7.writeToParcel(reply, 1);
                    return true;
                }
                // Matches case 1 up to the algorithm. After that come two byte arrays, key data
                // then KSN, with no length int between them.
                case 3: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    KeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = KeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    SymAlgType _arg2;
                    if (0 != data.readInt()) {
                        _arg2 = SymAlgType.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }

                    byte[] _arg3 = data.createByteArray();
                    // The KSN array is read right after the key data. If Proxy wrote these two in
                    // the other order, the implementation would receive them swapped with no error
                    // raised.
                    byte[] _arg4 = data.createByteArray();
                    BytesTypeValue _arg5 = new BytesTypeValue();
                    int _result = this.loadDukptKey(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg5.writeToParcel(reply, 1);
                    return true;
                }
                // The same sequence as case 2, except that the final length int is replaced by a
                // second byte array for the KSN.
                case 4: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    KeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = KeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    SymAlgMode _arg2;
                    if (0 != data.readInt()) {
                        _arg2 = SymAlgMode.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }

                    KeyType _arg3;
                    if (0 != data.readInt()) {
                        _arg3 = KeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg3 = null;
                    }

                    int _arg4 = data.readInt();
                    byte[] _arg5 = data.createByteArray();
                    byte[] _arg6 = data.createByteArray();
                    BytesTypeValue _arg7 = new BytesTypeValue();
                    int _result = this.loadDukptProtectKey(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg7.writeToParcel(reply, 1);
                    return true;
                }
                // The only request argument is the AsymmetricKey. The reply has no marker or
                // object, matching Proxy.loadAsyKey, which reads just the result.
                case 5: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    AsymmetricKey _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = AsymmetricKey.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _result = this.loadAsyKey(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // The reads go marker and DukptKeyType, then the groupIndex int, then marker and
                // IncreaseMode. This must stay in step with Proxy.getDukptKSN.
                case 6: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    DukptKeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = DukptKeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    IncreaseMode _arg2;
                    if (0 != data.readInt()) {
                        _arg2 = IncreaseMode.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }

                    // The KSN output starts empty and is sent back after the result, behind marker
                    // 1.
                    BytesTypeValue _arg3 = new BytesTypeValue();
                    int _result = this.getDukptKSN(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg3.writeToParcel(reply, 1);
                    return true;
                }
                // Two plain ints follow the key type: index first, then key length.
                case 7: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    AsyKeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = AsyKeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    // An empty AsyKeyPairType is made for the implementation to fill. It goes back
                    // behind marker 1, the same way the BytesTypeValue outputs do.
                    AsyKeyPairType _arg3 = new AsyKeyPairType();
                    int _result = this.genAsyKeyPair(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg3.writeToParcel(reply, 1);
                    return true;
                }
                // Like case 7 but with a single int, the index, after the key type.
                case 8: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    AsyKeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = AsyKeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    AsyKeyPairType _arg2 = new AsyKeyPairType();
                    int _result = this.readAsyKey(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg2.writeToParcel(reply, 1);
                    return true;
                }
                // The KCVVerifyMode is read after the index, and its presence int decides whether
                // the implementation sees null.
                case 9: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    KeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = KeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    KCVVerifyMode _arg2;
                    if (0 != data.readInt()) {
                        _arg2 = KCVVerifyMode.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }

                    BytesTypeValue _arg3 = new BytesTypeValue();
                    int _result = this.getKeyKCV(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg3.writeToParcel(reply, 1);
                    return true;
                }
                // Reads, in order: key type, key index, mode, input array and its length, iv array
                // and its length, padding mode. The output object is created here as the ninth
                // argument.
                case 10: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    KeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = KeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    SymAlgMode _arg2;
                    if (0 != data.readInt()) {
                        _arg2 = SymAlgMode.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }

                    // The reads alternate array, int, array, int. Each length is passed on as its
                    // own argument, not taken from the arrays.
                    byte[] _arg3 = data.createByteArray();
                    int _arg4 = data.readInt();
                    byte[] _arg5 = data.createByteArray();
                    int _arg6 = data.readInt();
                    SymPaddingMode _arg7;
                    if (0 != data.readInt()) {
                        _arg7 = SymPaddingMode.CREATOR.createFromParcel(data);
                    } else {
                        _arg7 = null;
                    }

                    BytesTypeValue _arg8 = new BytesTypeValue();
                    int _result = this.symCalculateByIndex(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg8.writeToParcel(reply, 1);
                    return true;
                }
                // Key type, key index, MacAlgMode, then the input array and its length. The MAC
                // output is created here.
                case 11: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    KeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = KeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    MacAlgMode _arg2;
                    if (0 != data.readInt()) {
                        _arg2 = MacAlgMode.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }

                    byte[] _arg3 = data.createByteArray();
                    int _arg4 = data.readInt();
                    BytesTypeValue _arg5 = new BytesTypeValue();
                    int _result = this.macCalculateByIndex(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg5.writeToParcel(reply, 1);
                    return true;
                }
                // Like case 10, with a KeyUsage object read between the key index and the mode,
                // giving ten arguments.
                case 12: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    KeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = KeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    KeyUsage _arg2;
                    if (0 != data.readInt()) {
                        _arg2 = KeyUsage.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }

                    SymAlgMode _arg3;
                    if (0 != data.readInt()) {
                        _arg3 = SymAlgMode.CREATOR.createFromParcel(data);
                    } else {
                        _arg3 = null;
                    }

                    byte[] _arg4 = data.createByteArray();
                    int _arg5 = data.readInt();
                    byte[] _arg6 = data.createByteArray();
                    int _arg7 = data.readInt();
                    SymPaddingMode _arg8;
                    if (0 != data.readInt()) {
                        _arg8 = SymPaddingMode.CREATOR.createFromParcel(data);
                    } else {
                        _arg8 = null;
                    }

                    BytesTypeValue _arg9 = new BytesTypeValue();
                    int _result = this.dukptCalculateByIndex(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg9.writeToParcel(reply, 1);
                    return true;
                }
                // Two nullable objects come first and the key index only after them, unlike the
                // other calculate cases, which read the index right after the key type.
                case 13: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    AsyKeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = AsyKeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    AsyCalType _arg1;
                    if (0 != data.readInt()) {
                        _arg1 = AsyCalType.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }

                    int _arg2 = data.readInt();
                    byte[] _arg3 = data.createByteArray();
                    int _arg4 = data.readInt();
                    AsyPaddingMode _arg5;
                    if (0 != data.readInt()) {
                        _arg5 = AsyPaddingMode.CREATOR.createFromParcel(data);
                    } else {
                        _arg5 = null;
                    }

                    // The asymmetric result goes back in a fresh BytesTypeValue behind marker 1.
                    BytesTypeValue _arg6 = new BytesTypeValue();
                    int _result = this.asyCalculateByIndex(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg6.writeToParcel(reply, 1);
                    return true;
                }
                // The reply holds only the header and the result.
                case 14: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    KeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = KeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    int _result = this.deleteKeyByIndex(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // No arguments follow the token, and the reply carries the result alone.
                case 15: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    int _result = this.deleteAllKey();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Key type and index in, and only the int result out.
                case 16: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    KeyType _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = KeyType.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    int _arg1 = data.readInt();
                    int _result = this.getKeyStatus(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // The requested length is the sole argument and is passed on without any check at
                // this layer.
                case 17: {
                    data.enforceInterface("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    int _arg0 = data.readInt();
                    BytesTypeValue _arg1 = new BytesTypeValue();
                    int _result = this.getRandom(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg1.writeToParcel(reply, 1);
                    return true;
                }
                // Codes outside those handled above fall through to Binder's own handling.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side of a cross-process call. Each method fills a request parcel, blocks in
         * transact, then reads the reply in the order onTransact wrote it.
         */
        private static class Proxy implements AidlKeyManager {
            /**
             * This binder is the only state. The constructor sets it once and every call then uses
             * it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the wrapped remote binder, not this Proxy, so passing it on lets another
             * process reach the same service.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Returns the same descriptor text that is written as the interface token.
             */
            public String getInterfaceDescriptor() {
                return "com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager";
            }

            /**
             * Example request for code 1 with keyType present, usage 3, algoType null and four key
             * bytes: token, 1, keyType fields, 3, 0, array length 4 and its bytes, keyDataLen.
             */
            public int loadSymKey(KeyType keyType, int usage, SymAlgType algoType, byte[] keyData, int keyDataLen, BytesTypeValue kcv) throws RemoteException {
                // Both parcels come from Android's pool and go back to it in the finally block,
                // whether the call succeeds or throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    // The token goes first because onTransact's enforceInterface reads it before
                    // anything else.
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    // The 1/0 presence int lets a null keyType cross the call. onTransact reads it
                    // to decide whether to rebuild the object.
                    if (keyType != null) {
                        _data.writeInt(1);
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(usage);
                    if (algoType != null) {
                        _data.writeInt(1);
                        algoType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeByteArray(keyData);
                    _data.writeInt(keyDataLen);
                    // Flags 0 makes this a blocking two-way call, so the reply parcel is filled by
                    // the time transact returns.
                    this.mRemote.transact(1, _data, _reply, 0);
                    // This consumes the header written by writeNoException, or rethrows the
                    // exception the service side reported, before any result is read.
                    _reply.readException();
                    _result = _reply.readInt();
                    // The marker is read before kcv is touched. Because onTransact always writes 1
                    // here, the caller must pass a non-null kcv.
                    if (0 != _reply.readInt()) {
                        kcv.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Two KeyType objects are written, each behind its own presence int, with the protect
             * index as a plain int after the second.
             */
            public int loadSymProtectKey(KeyType keyType, int usage, SymAlgMode algoMode, KeyType protectKeyType, int protectKeyIndex, byte[] keyData, int keyDataLen, BytesTypeValue kcv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (keyType != null) {
                        _data.writeInt(1);
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(usage);
                    if (algoMode != null) {
                        _data.writeInt(1);
                        algoMode.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (protectKeyType != null) {
                        _data.writeInt(1);
                        protectKeyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // protectKeyIndex comes after protectKeyType and before the key bytes, where
                    // case 2 reads _arg4.
                    _data.writeInt(protectKeyIndex);
                    _data.writeByteArray(keyData);
                    _data.writeInt(keyDataLen);
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        kcv.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Writes key data and KSN as two self-sized arrays with no separate length, matching
             * case 3.
             */
            public int loadDukptKey(KeyType keyType, int usage, SymAlgType algoType, byte[] keyData, byte[] ksn, BytesTypeValue kcv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (keyType != null) {
                        _data.writeInt(1);
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(usage);
                    if (algoType != null) {
                        _data.writeInt(1);
                        algoType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeByteArray(keyData);
                    // ksn follows keyData directly. Reordering these two writes would hand them to
                    // the implementation swapped.
                    _data.writeByteArray(ksn);
                    this.mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        kcv.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Same order as loadSymProtectKey up to the protect index, then two arrays, key bytes
             * and KSN, as case 4 reads them.
             */
            public int loadDukptProtectKey(KeyType keyType, int usage, SymAlgMode algoType, KeyType protectKeyType, int protectKeyIndex, byte[] keyData, byte[] ksn, BytesTypeValue kcv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (keyType != null) {
                        _data.writeInt(1);
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(usage);
                    if (algoType != null) {
                        _data.writeInt(1);
                        algoType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (protectKeyType != null) {
                        _data.writeInt(1);
                        protectKeyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(protectKeyIndex);
                    _data.writeByteArray(keyData);
                    _data.writeByteArray(ksn);
                    this.mRemote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        kcv.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Nothing is read after the result, since case 5 writes no output object.
             */
            public int loadAsyKey(AsymmetricKey asymmetricKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (asymmetricKey != null) {
                        _data.writeInt(1);
                        asymmetricKey.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * keyType, groupIndex and increaseMode are written in that order, as case 6 reads
             * them.
             */
            public int getDukptKSN(DukptKeyType keyType, int groupIndex, IncreaseMode increaseMode, BytesTypeValue ksn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (keyType != null) {
                        _data.writeInt(1);
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(groupIndex);
                    if (increaseMode != null) {
                        _data.writeInt(1);
                        increaseMode.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(6, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    // ksn here is the output object and receives the KSN from the reply.
                    if (0 != _reply.readInt()) {
                        ksn.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public int genAsyKeyPair(AsyKeyType keyType, int index, int keyLength, AsyKeyPairType asyKeyPair) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (keyType != null) {
                        _data.writeInt(1);
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // index is written before keyLength, and case 7 reads them as _arg1 and then
                    // _arg2.
                    _data.writeInt(index);
                    _data.writeInt(keyLength);
                    this.mRemote.transact(7, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        asyKeyPair.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * A single index int follows the key type, and the pair comes back into the caller's
             * asyKeyPair.
             */
            public int readAsyKey(AsyKeyType keyType, int index, AsyKeyPairType asyKeyPair) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (keyType != null) {
                        _data.writeInt(1);
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(index);
                    this.mRemote.transact(8, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        asyKeyPair.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * The index goes before the verify mode. The caller's kcv receives the value from the
             * reply.
             */
            public int getKeyKCV(KeyType keyType, int index, KCVVerifyMode kcvVerifyMode, BytesTypeValue kcv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (keyType != null) {
                        _data.writeInt(1);
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(index);
                    if (kcvVerifyMode != null) {
                        _data.writeInt(1);
                        kcvVerifyMode.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(9, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        kcv.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public int symCalculateByIndex(KeyType keyType, int keyIndex, SymAlgMode algoType, byte[] input, int inputLen, byte[] iv, int ivLen, SymPaddingMode paddingType, BytesTypeValue output) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (keyType != null) {
                        _data.writeInt(1);
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(keyIndex);
                    if (algoType != null) {
                        _data.writeInt(1);
                        algoType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // input and iv each go as an array followed by the caller's length int.
                    // Neither length is checked against its array here.
                    _data.writeByteArray(input);
                    _data.writeInt(inputLen);
                    _data.writeByteArray(iv);
                    _data.writeInt(ivLen);
                    // The padding mode is the last request field, so case 10 reads it after ivLen.
                    if (paddingType != null) {
                        _data.writeInt(1);
                        paddingType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(10, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        output.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Key type, index, MAC mode, input and its length. The MAC comes back in the caller's
             * mac.
             */
            public int macCalculateByIndex(KeyType keyType, int keyIndex, MacAlgMode algoType, byte[] input, int inputLen, BytesTypeValue mac) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (keyType != null) {
                        _data.writeInt(1);
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(keyIndex);
                    if (algoType != null) {
                        _data.writeInt(1);
                        algoType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeByteArray(input);
                    _data.writeInt(inputLen);
                    this.mRemote.transact(11, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        mac.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public int dukptCalculateByIndex(KeyType keyType, int keyIndex, KeyUsage keyUsage, SymAlgMode algoType, byte[] input, int inputLen, byte[] iv, int ivLen, SymPaddingMode paddingType, BytesTypeValue output) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (keyType != null) {
                        _data.writeInt(1);
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(keyIndex);
                    // keyUsage is written between keyIndex and algoType, the position from which
                    // case 12 reads it.
                    if (keyUsage != null) {
                        _data.writeInt(1);
                        keyUsage.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    if (algoType != null) {
                        _data.writeInt(1);
                        algoType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeByteArray(input);
                    _data.writeInt(inputLen);
                    _data.writeByteArray(iv);
                    _data.writeInt(ivLen);
                    if (paddingType != null) {
                        _data.writeInt(1);
                        paddingType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(12, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        output.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * The write order is keyType, calType, keyIndex, input, inputLen, paddingType, unlike
             * symCalculateByIndex, where the index follows the key type directly.
             */
            public int asyCalculateByIndex(AsyKeyType keyType, AsyCalType calType, int keyIndex, byte[] input, int inputLen, AsyPaddingMode paddingType, BytesTypeValue output) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (keyType != null) {
                        _data.writeInt(1);
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // calType needs its own presence int, written before the key index, which is a
                    // plain int.
                    if (calType != null) {
                        _data.writeInt(1);
                        calType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(keyIndex);
                    _data.writeByteArray(input);
                    _data.writeInt(inputLen);
                    if (paddingType != null) {
                        _data.writeInt(1);
                        paddingType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(13, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        output.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Only the result is read back, and there is no marker to consume.
             */
            public int deleteKeyByIndex(KeyType keyType, int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (keyType != null) {
                        _data.writeInt(1);
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(index);
                    this.mRemote.transact(14, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * The request holds just the token, and the reply just the header and result.
             */
            public int deleteAllKey() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    this.mRemote.transact(15, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * The key's state is returned as the int result itself, not through an output object.
             */
            public int getKeyStatus(KeyType keyType, int keyIndex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    if (keyType != null) {
                        _data.writeInt(1);
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(keyIndex);
                    this.mRemote.transact(16, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * The reply is read as header, result, marker, then the bytes into the caller's
             * bytesTypeValue, which must therefore be non-null.
             */
            public int getRandom(int length, BytesTypeValue bytesTypeValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.obtatec.cloudpos.aidl.keymanager.AidlKeyManager");
                    // The length is sent as given, with no range check at this layer.
                    _data.writeInt(length);
                    this.mRemote.transact(17, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if (0 != _reply.readInt()) {
                        bytesTypeValue.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}
