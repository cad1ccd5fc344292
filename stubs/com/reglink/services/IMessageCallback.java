/*
 * Stand-in for the Reglink service library (com.reglink.*, not served here) of the series-40 head unit:
 * the binder interface as ReglinkServiceManager and its managers call it. The service behind it
 * (ServiceManager "reglink.droid") is a device app, not built here.
 */
package com.reglink.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.reglink.parcel.Message;

/**
 * Receives the Reglink messages a client subscribed to.
 */
public interface IMessageCallback extends IInterface {

    void handleMessage(Message message) throws RemoteException;

    abstract class Stub extends Binder implements IMessageCallback {

        private static final String DESCRIPTOR = "com.reglink.services.IMessageCallback";

        static final int TRANSACTION_handleMessage = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMessageCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMessageCallback) {
                return (IMessageCallback) iin;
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
                case TRANSACTION_handleMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    Message _arg0;
                    _arg0 = (0 != data.readInt()) ? Message.CREATOR.createFromParcel(data) : null;
                    handleMessage(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMessageCallback {

            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void handleMessage(Message message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (message != null) {
                        _data.writeInt(1);
                        message.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_handleMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}
