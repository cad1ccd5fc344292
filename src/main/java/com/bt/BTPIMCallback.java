package com.bt;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What the BT service (com.bt.bc03) reports to a client registered with BTFeature.registPIMCallback:
 * the phone's connection state (0 disconnected, 1 connected), the caller of an incoming or outgoing
 * call, and the end of a contact sync.
 */
public interface BTPIMCallback extends IInterface {

    void notifyConnectState(int state) throws RemoteException;

    void notifyCallInfo(String name, String number) throws RemoteException;

    void notifyContactSyncFinish() throws RemoteException;

    abstract class Stub extends Binder implements BTPIMCallback {

        private static final String DESCRIPTOR = "com.bt.BTPIMCallback";

        static final int TRANSACTION_notifyConnectState = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_notifyCallInfo = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_notifyContactSyncFinish = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static BTPIMCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof BTPIMCallback) {
                return (BTPIMCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_notifyConnectState: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    notifyConnectState(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyCallInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    String _arg1;
                    _arg1 = data.readString();
                    notifyCallInfo(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyContactSyncFinish: {
                    data.enforceInterface(DESCRIPTOR);
                    notifyContactSyncFinish();
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements BTPIMCallback {

            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void notifyConnectState(int state) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(state);
                    mRemote.transact(Stub.TRANSACTION_notifyConnectState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyCallInfo(String name, String number) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    _data.writeString(number);
                    mRemote.transact(Stub.TRANSACTION_notifyCallInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyContactSyncFinish() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_notifyContactSyncFinish, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}
