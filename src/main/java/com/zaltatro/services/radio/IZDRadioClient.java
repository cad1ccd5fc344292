/*
 * Defines a one-way Binder callback contract through which a radio service pushes state, search
 * results, frequency changes, search completion, stereo and DX flags to a client. Stub receives
 * incoming transactions and dispatches each code to the matching abstract method. Proxy, returned
 * by asInterface for a binder in another process, packs the arguments into a Parcel and sends
 * them. Every Proxy call passes FLAG_ONEWAY with a null reply, so the caller does not wait, and no
 * result or remote exception comes back. The order in which Proxy writes values must match, field
 * by field, the order in which Stub reads them.
 */
package com.zaltatro.services.radio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.manager.radio.bean.Frequency;

@SuppressWarnings("ALL")
public interface IZDRadioClient extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IZDRadioClient {
        /**
         * Each Proxy call writes this string as the interface token, and every Stub case checks it
         * with enforceInterface, so both sides must use the same string.
         */
        private static final String DESCRIPTOR = "com.zaltatro.services.radio.IZDRadioClient";

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION and must be identical on sender and
         * receiver; renumbering or reordering them breaks peers that use the old numbering.
         */
        static final int TRANSACTION_setState = (IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_setSearchResult = (IBinder.FIRST_CALL_TRANSACTION + 1);

        static final int TRANSACTION_setCurrentFrequencyChange = (IBinder.FIRST_CALL_TRANSACTION + 2);

        static final int TRANSACTION_setSearchEnd = (IBinder.FIRST_CALL_TRANSACTION + 3);

        static final int TRANSACTION_setIsStereoOn = (IBinder.FIRST_CALL_TRANSACTION + 4);

        static final int TRANSACTION_setIsRadioDX = (IBinder.FIRST_CALL_TRANSACTION + 5);

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface return this
            // object directly when the caller is in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.zaltatro.services.radio.IZDRadioClient interface,
         * generating a proxy if needed.
         */
        public static IZDRadioClient asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A binder in the same process yields the Stub itself, so calls skip marshalling; any
            // other binder is wrapped in a new Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IZDRadioClient))) {
                return ((IZDRadioClient) iin);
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
                // Answers the framework's descriptor query; this is the only case that writes into
                // reply.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setState: {
                    // Consumes the token that Proxy wrote first and rejects the parcel if it does
                    // not match DESCRIPTOR; the reads that follow assume the token is gone.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.setState(_arg0);
                    return true;
                }
                case TRANSACTION_setSearchResult: {
                    data.enforceInterface(DESCRIPTOR);
                    com.zaltatro.manager.radio.bean.Frequency _arg0;
                    // A leading int marks presence: 0 means null, and any other value means a
                    // Frequency follows for CREATOR to read, mirroring the Proxy's
                    // writeInt(1)/writeInt(0).
                    if ((0 != data.readInt())) {
                        _arg0 = com.zaltatro.manager.radio.bean.Frequency.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // searchNum comes after the Frequency, so it is read correctly only if
                    // createFromParcel consumes exactly what writeToParcel wrote.
                    int _arg1;
                    _arg1 = data.readInt();
                    this.setSearchResult(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_setCurrentFrequencyChange: {
                    data.enforceInterface(DESCRIPTOR);
                    com.zaltatro.manager.radio.bean.Frequency _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = com.zaltatro.manager.radio.bean.Frequency.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.setCurrentFrequencyChange(_arg0);
                    return true;
                }
                case TRANSACTION_setSearchEnd: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // readString may yield null, which is passed on unchanged.
                    _arg0 = data.readString();
                    this.setSearchEnd(_arg0);
                    return true;
                }
                case TRANSACTION_setIsStereoOn: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    // Booleans travel as ints; any nonzero value counts as true, and Proxy sends
                    // only 1 or 0.
                    _arg0 = (0 != data.readInt());
                    this.setIsStereoOn(_arg0);
                    return true;
                }
                case TRANSACTION_setIsRadioDX: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    this.setIsRadioDX(_arg0);
                    return true;
                }
            }
            // Codes not listed here fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Wraps a binder in another process; asBinder returns that remote binder rather than the
         * Proxy.
         */
        private static class Proxy implements IZDRadioClient {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void setState(int flagStatus) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(flagStatus);
                    // FLAG_ONEWAY with a null reply means this returns without waiting for
                    // setState to run on the receiver.
                    mRemote.transact(Stub.TRANSACTION_setState, _data, null, FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws RemoteException.
                    _data.recycle();
                }
            }

            @Override
            public void setSearchResult(com.zaltatro.manager.radio.bean.Frequency value, int searchNum) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes a presence int before the object so the Stub can rebuild a null
                    // argument as null.
                    if (((value != null))) {
                        _data.writeInt(1);
                        value.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // searchNum is written after the optional Frequency, matching the Stub's read
                    // order.
                    _data.writeInt(searchNum);
                    mRemote.transact(Stub.TRANSACTION_setSearchResult, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void setCurrentFrequencyChange(com.zaltatro.manager.radio.bean.Frequency value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (((value != null))) {
                        _data.writeInt(1);
                        value.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_setCurrentFrequencyChange, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void setSearchEnd(java.lang.String str) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null str is written as a null string and read back as null.
                    _data.writeString(str);
                    mRemote.transact(Stub.TRANSACTION_setSearchEnd, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void setIsStereoOn(boolean isStereoOn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Encodes the boolean as 1 or 0; the Stub treats any nonzero as true.
                    _data.writeInt(((isStereoOn) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setIsStereoOn, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void setIsRadioDX(boolean isRadioDX) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((isRadioDX) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setIsRadioDX, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Callback methods that Stub subclasses implement and Proxy forwards; with one-way transport
     * they return nothing to the sender.
     */
    public void setState(int flagStatus) throws RemoteException;

    public void setSearchResult(com.zaltatro.manager.radio.bean.Frequency value, int searchNum) throws RemoteException;

    public void setCurrentFrequencyChange(com.zaltatro.manager.radio.bean.Frequency value) throws RemoteException;

    public void setSearchEnd(java.lang.String str) throws RemoteException;

    public void setIsStereoOn(boolean isStereoOn) throws RemoteException;

    public void setIsRadioDX(boolean isRadioDX) throws RemoteException;
}
