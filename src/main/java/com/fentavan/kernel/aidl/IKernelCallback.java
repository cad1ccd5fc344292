/*
 * Defines a Binder callback contract with three calls: pushing response bytes, reporting a
 * source-present flag, and asking the callback which response types it accepts. Stub is the
 * receiving side: onTransact switches on the transaction code, checks the interface token, unpacks
 * the arguments and calls the abstract methods, which a subclass implements. Proxy is the calling
 * side: it writes the token and arguments into a Parcel, runs a synchronous transact on the remote
 * binder and unpacks the reply. asInterface picks between the two, so callers use the same
 * interface whether the object is local or remote.
 */
package com.fentavan.kernel.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IKernelCallback
       extends IInterface
{
    /**
     * The only one of the three calls that returns data; its reply carries the byte array after
     * the exception header.
     */
    public abstract byte[] getCanResponseType()
       throws RemoteException;
    public abstract void response(byte[] data)
       throws RemoteException;
    public abstract void responseSourceState(boolean isSourceExsit)
       throws RemoteException;
    
    public static abstract class Stub
       extends Binder
       implements IKernelCallback
    {
        /**
         * Every method in this class uses the same string as a literal, and both sides must agree
         * on it, because enforceInterface rejects a Parcel whose token differs.
         */
        private static final String DESCRIPTOR = "com.fentavan.kernel.aidl.IKernelCallback";
        /**
         * The codes must be identical in the Stub switch and the Proxy transact calls: response is
         * 1, responseSourceState is 2, getCanResponseType is 3.
         */
        static final int TRANSACTION_getCanResponseType = 3;
        static final int TRANSACTION_response = 1;
        static final int TRANSACTION_responseSourceState = 2;
        
        public Stub()
        {
            // Registering this object as its own local interface makes queryLocalInterface return
            // it, which lets asInterface skip the Proxy inside the same process.
            attachInterface(this, "com.fentavan.kernel.aidl.IKernelCallback");
        }
        
        /**
         * A null binder gives null. A binder owned by this process gives back the implementation
         * itself, so calls become direct Java calls with no parceling. Any other binder gets a new
         * Proxy on every call.
         */
        public static IKernelCallback asInterface(IBinder obj)
        {
            if (obj == null)
                return null;
            IInterface iin = obj.queryLocalInterface("com.fentavan.kernel.aidl.IKernelCallback");
            if (iin != null && iin instanceof IKernelCallback)
                return (IKernelCallback)iin;
            return new IKernelCallback.Stub.Proxy(obj);
        }
        
        public IBinder asBinder()
        {
            return this;
        }
        
        /**
         * Each case reads its arguments in the order the Proxy wrote them, and writes the
         * no-exception header before any result. Codes not listed here go to Binder's default
         * handling, which returns false for unknown codes.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
           throws RemoteException
        {
            switch (code)
            {
                case TRANSACTION_response:
                    data.enforceInterface("com.fentavan.kernel.aidl.IKernelCallback");
                    byte[] arg0 = data.createByteArray();
                    response(arg0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_responseSourceState:
                    data.enforceInterface("com.fentavan.kernel.aidl.IKernelCallback");
                    // The boolean travels as an int: the Proxy writes 1 or 0, and any nonzero
                    // value reads as true.
                    boolean isSourceExsit = 0!=data.readInt();
                    responseSourceState(isSourceExsit);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getCanResponseType:
                    data.enforceInterface("com.fentavan.kernel.aidl.IKernelCallback");
                    byte[] _result = getCanResponseType();
                    // The header has to come before the array, because Proxy.getCanResponseType
                    // calls readException first and then createByteArray.
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                // This answers the framework's descriptor query, which is what
                // getInterfaceDescriptor reports on the Proxy side.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.fentavan.kernel.aidl.IKernelCallback");
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
        
        /**
         * The client-side wrapper around a binder that lives in another process; it holds no state
         * except the remote binder.
         */
        private static class Proxy
           implements IKernelCallback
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
                return "com.fentavan.kernel.aidl.IKernelCallback";
            }
            
            public void response(byte[] data)
               throws RemoteException
            {
                // Both Parcels come from the system pool and are recycled in finally, so they are
                // returned even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.fentavan.kernel.aidl.IKernelCallback");
                    _data.writeByteArray(data);
                    // Flags 0 make this a blocking call that waits for the reply; readException
                    // then rethrows, in this process, any exception the remote side recorded.
                    mRemote.transact(Stub.TRANSACTION_response, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void responseSourceState(boolean isSourceExsit)
               throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.fentavan.kernel.aidl.IKernelCallback");
                    // The value is encoded as 1 or 0 to match the nonzero test in onTransact.
                    _data.writeInt(isSourceExsit ? 1: 0);
                    mRemote.transact(Stub.TRANSACTION_responseSourceState, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public byte[] getCanResponseType()
               throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.fentavan.kernel.aidl.IKernelCallback");
                    mRemote.transact(Stub.TRANSACTION_getCanResponseType, _data, _reply, 0);
                    _reply.readException();
                    // Reads the array that onTransact wrote after writeNoException; the Parcels
                    // are still recycled after the return value is taken.
                    byte[] _result = _reply.createByteArray();
                    return _result;
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
