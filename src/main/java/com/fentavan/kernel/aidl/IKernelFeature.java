/*
 * Defines the Binder service contract for sending request bytes to a feature and for adding and
 * removing IKernelCallback listeners. Stub receives transactions, checks the interface token,
 * converts incoming binders into callbacks through IKernelCallback.Stub.asInterface, and calls the
 * abstract methods. Proxy builds a Parcel for each call and transacts synchronously on the remote
 * binder. Replies from the service reach clients through the registered callbacks, not through
 * return values, since all three methods return void.
 */
package com.fentavan.kernel.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IKernelFeature
       extends IInterface
{

    public abstract void registCallback(IKernelCallback callback)
       throws RemoteException;

    public abstract void request(byte[] data)
       throws RemoteException;

    public abstract void unRegistCallback(IKernelCallback callback)
       throws RemoteException;

    public static abstract class Stub extends Binder implements IKernelFeature
    {

        /**
         * The Proxy methods below pass these same values as the literals 2, 1 and 3, so a change
         * here has to be mirrored there.
         */
        static final int TRANSACTION_registCallback = 2;
        static final int TRANSACTION_request = 1;
        static final int TRANSACTION_unRegistCallback = 3;
        private static final String DESCRIPTOR = "com.fentavan.kernel.aidl.IKernelFeature";

        public Stub()
        {
            // Lets asInterface find this object through queryLocalInterface when the caller is in
            // the same process.
            attachInterface(this, "com.fentavan.kernel.aidl.IKernelFeature");
        }

        /**
         * A null binder gives null, and a local implementation is returned as is; otherwise a new
         * Proxy is built on every call, so two calls with the same binder give two distinct Proxy
         * objects.
         */
        public static IKernelFeature asInterface(IBinder obj)
        {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.fentavan.kernel.aidl.IKernelFeature");
            if(iin != null && iin instanceof IKernelFeature) {
                return (IKernelFeature)iin;
            }
            return new IKernelFeature.Stub.Proxy(obj);
        }

        public IBinder asBinder()
        {
          return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
           throws RemoteException
        {
            switch(code) {
                case TRANSACTION_request:
                    data.enforceInterface("com.fentavan.kernel.aidl.IKernelFeature");
                    byte[] arg0 = data.createByteArray();
                    request(arg0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registCallback:
                    data.enforceInterface("com.fentavan.kernel.aidl.IKernelFeature");
                    // A callback from another process arrives as a fresh IKernelCallback Proxy on
                    // each transaction. The objects passed to registCallback and unRegistCallback
                    // are therefore different instances, and matching them needs a comparison of
                    // asBinder() values. A null binder becomes a null callback.
                    IKernelCallback arg1 = com.fentavan.kernel.aidl.IKernelCallback.Stub.asInterface(data.readStrongBinder());
                    registCallback(arg1);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unRegistCallback:
                    data.enforceInterface("com.fentavan.kernel.aidl.IKernelFeature");
                    IKernelCallback arg2 = com.fentavan.kernel.aidl.IKernelCallback.Stub.asInterface(data.readStrongBinder());
                    unRegistCallback(arg2);
                    reply.writeNoException();
                    return true;
                // Answers the framework's descriptor query with the same token the Proxy writes.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.fentavan.kernel.aidl.IKernelFeature");
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * The caller-side wrapper; each method blocks until the remote service has handled the
         * call and returned its exception status.
         */
        private static class Proxy implements IKernelFeature
        {
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                mRemote = remote;
            }

            public IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return "com.fentavan.kernel.aidl.IKernelFeature";
            }

            public void registCallback(IKernelCallback callback)
               throws RemoteException
            {
                // The Parcels are taken from the pool and recycled in finally, whether or not the
                // transaction succeeds.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.fentavan.kernel.aidl.IKernelFeature");
                    // The callback crosses the process boundary as its binder, and null is sent as
                    // a null binder. The receiving Stub turns that binder back into an interface
                    // with IKernelCallback.Stub.asInterface.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void request(byte[] data)
               throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.fentavan.kernel.aidl.IKernelFeature");
                    // The array is written whole into the Parcel, so its size counts toward the
                    // Binder transaction buffer.
                    _data.writeByteArray(data);
                    mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void unRegistCallback(IKernelCallback callback)
               throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.fentavan.kernel.aidl.IKernelFeature");
                    // Sends the same binder that registCallback sent for this callback, so the
                    // service can match the two by binder.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

}
