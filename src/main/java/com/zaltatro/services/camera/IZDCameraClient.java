package com.zaltatro.services.camera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A client of the ZD camera service, handed over by IZDCameraService.addClient. The service's calls back
 * into its clients are not used by this app, so the interface carries only its binder.
 */
public interface IZDCameraClient extends IInterface {

    abstract class Stub extends Binder implements IZDCameraClient {

        private static final String DESCRIPTOR = "com.zaltatro.services.camera.IZDCameraClient";


        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IZDCameraClient asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IZDCameraClient) {
                return (IZDCameraClient) iin;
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

        private static class Proxy implements IZDCameraClient {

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
