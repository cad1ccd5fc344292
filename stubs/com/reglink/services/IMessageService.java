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
 * Reglink's message service: sends messages and delivers the subscribed ones to callbacks.
 */
public interface IMessageService extends IInterface {

    void sendMessage(Message message) throws RemoteException;

    void subscribe(IMessageCallback callback, int[] what) throws RemoteException;

    /** Registers the callback; the returned subscription names the messages it gets. */
    default Subscription registerCallback(final IMessageCallback callback) {
        return new Subscription() {
            @Override
            public void subscribe(int[] what) throws RemoteException {
                IMessageService.this.subscribe(callback, what);
            }
        };
    }

    interface Subscription {
        void subscribe(int[] what) throws RemoteException;
    }

    abstract class Stub extends Binder implements IMessageService {

        private static final String DESCRIPTOR = "com.reglink.services.IMessageService";

        static final int TRANSACTION_sendMessage = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_subscribe = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMessageService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMessageService) {
                return (IMessageService) iin;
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
                case TRANSACTION_sendMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    Message _arg0;
                    _arg0 = (0 != data.readInt()) ? Message.CREATOR.createFromParcel(data) : null;
                    sendMessage(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_subscribe: {
                    data.enforceInterface(DESCRIPTOR);
                    IMessageCallback _arg0;
                    _arg0 = IMessageCallback.Stub.asInterface(data.readStrongBinder());
                    int[] _arg1;
                    _arg1 = data.createIntArray();
                    subscribe(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMessageService {

            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void sendMessage(Message message) throws RemoteException {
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
                    mRemote.transact(Stub.TRANSACTION_sendMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void subscribe(IMessageCallback callback, int[] what) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    _data.writeIntArray(what);
                    mRemote.transact(Stub.TRANSACTION_subscribe, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}
