package com.zaltatro.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The frame callback that IZDCameraService.registerFrameByteCallBack takes. The service's frame calls
 * are not used by this app, so the interface carries only its binder.
 */
public interface FrameDataCallBack extends IInterface {

    abstract class Stub extends Binder implements FrameDataCallBack {

        private static final String DESCRIPTOR = "com.zaltatro.services.camera.FrameDataCallBack";


        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static FrameDataCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof FrameDataCallBack) {
                return (FrameDataCallBack) iin;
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

        private static class Proxy implements FrameDataCallBack {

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
