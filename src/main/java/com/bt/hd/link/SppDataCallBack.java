package com.bt.hd.link;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The callback that BTFeature.registSppDataCallback takes for the serial-port profile link. No code of
 * this app receives SPP data, so the interface carries only its binder.
 */
public interface SppDataCallBack extends IInterface {

    abstract class Stub extends Binder implements SppDataCallBack {

        private static final String DESCRIPTOR = "com.bt.hd.link.SppDataCallBack";


        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static SppDataCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof SppDataCallBack) {
                return (SppDataCallBack) iin;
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
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements SppDataCallBack {

            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

        }
    }
}
