/*
 * Defines the Binder callback contract through which one side of a radio service pushes tuner and
 * RDS updates, such as frequency, stereo, program type, presets and text, to a registered
 * listener. A caller obtains a RadioCallback from asInterface, which returns the listener object
 * itself when it lives in the same process and otherwise wraps the binder in Proxy. Each Proxy
 * method writes the interface token and its arguments into a Parcel and sends them with its
 * transaction code. On the receiving side, Stub.onTransact matches that code, checks the token,
 * reads the arguments back in the same order and calls the implementing subclass. The codes and
 * the per-method field order are the shared state both sides must keep identical.
 */
package com.fentavan.radio.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RadioCallback extends IInterface
{
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements RadioCallback
    {
        /**
         * Descriptor naming this interface; the same literal is repeated in every method below,
         * and the token check only passes when the string written by the sender equals the one
         * enforced by the receiver, so all copies must change together.
         */
        private static final String DESCRIPTOR = "com.fentavan.radio.service.RadioCallback";
        /**
         * Transaction codes run from 1 to 13 with no gaps or repeats; onTransact dispatches on
         * them and Proxy sends them, so reassigning one value without the other side makes calls
         * land on the wrong method or fall through to the Binder default.
         */
        static final int TRANSACTION_notifyCurrentFrequency = 2;
        static final int TRANSACTION_notifyCurrentIsTA = 11;
        static final int TRANSACTION_notifyCurrentPTYType = 7;
        static final int TRANSACTION_notifyNearOn = 3;
        static final int TRANSACTION_notifyPrefabFrequency = 8;
        static final int TRANSACTION_notifyPrefabPTYType = 9;
        static final int TRANSACTION_notifyRDSStateChange = 6;
        static final int TRANSACTION_notifyRadioPoint = 10;
        static final int TRANSACTION_notifyRdsShowState = 12;
        static final int TRANSACTION_notifyRtMessage = 13;
        static final int TRANSACTION_notifyState = 1;
        static final int TRANSACTION_notifyStereo = 4;
        static final int TRANSACTION_notifyStereoOn = 5;

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub()
        {
            // Registers this object under the descriptor so that queryLocalInterface in the same
            // process finds it and asInterface can skip parceling entirely.
            this.attachInterface(this, "com.fentavan.radio.service.RadioCallback");
        }

        /**
         * Cast an IBinder object into an com.fentavan.radio.service.RadioCallback interface,
         * generating a proxy if needed.
         */
        public static RadioCallback asInterface(android.os.IBinder obj)
        {
            // A null binder maps to a null callback rather than a Proxy around nothing.
            if (obj == null)
            {
                return (null);
            }

            // Returns non-null only when the binder is a local object attached under this exact
            // descriptor, as the constructor does.
            android.os.IInterface iin = obj.queryLocalInterface("com.fentavan.radio.service.RadioCallback");

            // Same-process case: calls then run directly on the implementation on the caller's
            // thread, with no Parcel copying.
            if (iin != null && iin instanceof RadioCallback)
            {
                return ((RadioCallback) iin);
            }

            // Cross-process case: a new Proxy is made on every call, so identity comparisons
            // between two results for the same binder do not hold.
            return (new RadioCallback.Stub.Proxy(obj));
        }

        @Override
        public IBinder asBinder()
        {
            return (this);
        }

        /**
         * Receiving side of every call: each case reads exactly what the matching Proxy method
         * wrote, invokes the abstract method, and reports success with writeNoException so the
         * sender's readException returns normally.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                // Answers the framework's descriptor query with the interface name, without any
                // token check.
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString("com.fentavan.radio.service.RadioCallback");
                    return (true);
                }

                case TRANSACTION_notifyState:
                {
                    // Throws SecurityException if the sender's token differs from this descriptor,
                    // so a Parcel meant for another interface is rejected before any argument is
                    // read.
                    data.enforceInterface("com.fentavan.radio.service.RadioCallback");
                    byte _arg0;
                    _arg0 = data.readByte();
                    this.notifyState(_arg0);
                    reply.writeNoException();
                    return (true);
                }

                // The reads go byte, int, String, int, mirroring the Proxy's writes of band,
                // frequency, frequencyView and intro; a Parcel has no field names, so changing the
                // order on one side only would shift every value into the wrong parameter.
                case TRANSACTION_notifyCurrentFrequency:
                {
                    data.enforceInterface("com.fentavan.radio.service.RadioCallback");
                    byte _arg0;
                    _arg0 = data.readByte();
                    int _arg1;
                    _arg1 = data.readInt();
                    java.lang.String _arg2;
                    _arg2 = data.readString();
                    int _arg3;
                    _arg3 = data.readInt();
                    this.notifyCurrentFrequency(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return (true);
                }

                case TRANSACTION_notifyNearOn:
                {
                    data.enforceInterface("com.fentavan.radio.service.RadioCallback");
                    boolean _arg0;
                    // Booleans travel as ints: the Proxy writes 1 or 0, and any nonzero value
                    // reads back as true.
                    _arg0 = (0 != data.readInt());
                    this.notifyNearOn(_arg0);
                    reply.writeNoException();
                    return (true);
                }

                case TRANSACTION_notifyStereo:
                {
                    data.enforceInterface("com.fentavan.radio.service.RadioCallback");
                    boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    this.notifyStereo(_arg0);
                    reply.writeNoException();
                    return (true);
                }

                case TRANSACTION_notifyStereoOn:
                {
                    data.enforceInterface("com.fentavan.radio.service.RadioCallback");
                    boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    this.notifyStereoOn(_arg0);
                    reply.writeNoException();
                    return (true);
                }

                // Carries no arguments; only the token is checked before the notification is
                // delivered.
                case TRANSACTION_notifyRDSStateChange:
                {
                    data.enforceInterface("com.fentavan.radio.service.RadioCallback");
                    this.notifyRDSStateChange();
                    reply.writeNoException();
                    return (true);
                }

                case TRANSACTION_notifyCurrentPTYType:
                {
                    data.enforceInterface("com.fentavan.radio.service.RadioCallback");
                    byte _arg0;
                    _arg0 = data.readByte();
                    this.notifyCurrentPTYType(_arg0);
                    reply.writeNoException();
                    return (true);
                }

                case TRANSACTION_notifyPrefabFrequency:
                {
                    data.enforceInterface("com.fentavan.radio.service.RadioCallback");
                    com.fentavan.radio.service.data.Frequency[] _arg0;
                    // Rebuilds the array element by element through Frequency.CREATOR, matching
                    // writeTypedArray on the sending side; a null array sent by the Proxy arrives
                    // here as null.
                    _arg0 = data.createTypedArray(com.fentavan.radio.service.data.Frequency.CREATOR);
                    this.notifyPrefabFrequency(_arg0);
                    reply.writeNoException();
                    return (true);
                }

                case TRANSACTION_notifyPrefabPTYType:
                {
                    data.enforceInterface("com.fentavan.radio.service.RadioCallback");
                    byte _arg0;
                    _arg0 = data.readByte();
                    this.notifyPrefabPTYType(_arg0);
                    reply.writeNoException();
                    return (true);
                }

                case TRANSACTION_notifyRadioPoint:
                {
                    data.enforceInterface("com.fentavan.radio.service.RadioCallback");
                    com.fentavan.radio.service.data.RadioPoint[] _arg0;
                    // Same typed-array scheme as the preset frequencies, using RadioPoint.CREATOR
                    // to rebuild each element.
                    _arg0 = data.createTypedArray(com.fentavan.radio.service.data.RadioPoint.CREATOR);
                    this.notifyRadioPoint(_arg0);
                    reply.writeNoException();
                    return (true);
                }

                case TRANSACTION_notifyCurrentIsTA:
                {
                    data.enforceInterface("com.fentavan.radio.service.RadioCallback");
                    boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    this.notifyCurrentIsTA(_arg0);
                    reply.writeNoException();
                    return (true);
                }

                case TRANSACTION_notifyRdsShowState:
                {
                    data.enforceInterface("com.fentavan.radio.service.RadioCallback");
                    boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    this.notifyRdsShowState(_arg0);
                    reply.writeNoException();
                    return (true);
                }

                case TRANSACTION_notifyRtMessage:
                {
                    data.enforceInterface("com.fentavan.radio.service.RadioCallback");
                    java.lang.String _arg0;
                    // Read as a String, which may be null if the sender passed null.
                    _arg0 = data.readString();
                    this.notifyRtMessage(_arg0);
                    reply.writeNoException();
                    return (true);
                }
            }

            // Codes not listed above, such as framework-reserved ones, go to Binder's default
            // handling, which returns false for codes it does not know.
            return (super.onTransact(code, data, reply, flags));
        }

        /**
         * Sending side: holds the remote binder and turns each interface call into one synchronous
         * transaction on it.
         */
        private static class Proxy implements RadioCallback
        {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote)
            {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                // Returns the remote binder rather than this, so passing the callback on hands
                // over the original binder.
                return (mRemote);
            }

            public java.lang.String getInterfaceDescriptor()
            {
                return "com.fentavan.radio.service.RadioCallback";
            }

            @Override
            public void notifyCurrentFrequency(byte band, int frequency, java.lang.String frequencyView, int intro) throws android.os.RemoteException
            {
                // Both Parcels come from the framework pool; the finally block returns them even
                // when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();

                try
                {
                    // The token must be written first because onTransact's enforceInterface reads
                    // it before any argument.
                    _data.writeInterfaceToken("com.fentavan.radio.service.RadioCallback");
                    _data.writeByte(band);
                    _data.writeInt(frequency);
                    _data.writeString(frequencyView);
                    _data.writeInt(intro);
                    // Flag 0 makes this a blocking two-way call: the caller waits until the remote
                    // onTransact finishes, then readException rethrows any exception the remote
                    // side reported in the reply.
                    mRemote.transact(Stub.TRANSACTION_notifyCurrentFrequency, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyCurrentIsTA(boolean isTA) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();

                try
                {
                    _data.writeInterfaceToken("com.fentavan.radio.service.RadioCallback");
                    // Encodes the boolean as 1 or 0; onTransact decodes any nonzero int as true.
                    _data.writeInt(((isTA) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_notifyCurrentIsTA, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyCurrentPTYType(byte type) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();

                try
                {
                    _data.writeInterfaceToken("com.fentavan.radio.service.RadioCallback");
                    // A single byte follows the token; the receiver reads it with readByte in the
                    // same position.
                    _data.writeByte(type);
                    mRemote.transact(Stub.TRANSACTION_notifyCurrentPTYType, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyNearOn(boolean on) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();

                try
                {
                    _data.writeInterfaceToken("com.fentavan.radio.service.RadioCallback");
                    _data.writeInt(((on) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_notifyNearOn, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyPrefabFrequency(com.fentavan.radio.service.data.Frequency[] frequencys) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();

                try
                {
                    _data.writeInterfaceToken("com.fentavan.radio.service.RadioCallback");
                    // Flag 0 writes each element with its own writeToParcel; a null array is
                    // written as a marker that the receiver turns back into null.
                    _data.writeTypedArray(frequencys, 0);
                    mRemote.transact(Stub.TRANSACTION_notifyPrefabFrequency, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyPrefabPTYType(byte type) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();

                try
                {
                    _data.writeInterfaceToken("com.fentavan.radio.service.RadioCallback");
                    _data.writeByte(type);
                    mRemote.transact(Stub.TRANSACTION_notifyPrefabPTYType, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyRDSStateChange() throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();

                try
                {
                    _data.writeInterfaceToken("com.fentavan.radio.service.RadioCallback");
                    // Only the token is sent, so the call is a bare signal with no payload.
                    mRemote.transact(Stub.TRANSACTION_notifyRDSStateChange, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyRadioPoint(com.fentavan.radio.service.data.RadioPoint[] points) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();

                try
                {
                    _data.writeInterfaceToken("com.fentavan.radio.service.RadioCallback");
                    // Written the same way as the preset frequency array; the receiver must use
                    // RadioPoint.CREATOR to read it back.
                    _data.writeTypedArray(points, 0);
                    mRemote.transact(Stub.TRANSACTION_notifyRadioPoint, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyRdsShowState(boolean show) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();

                try
                {
                    _data.writeInterfaceToken("com.fentavan.radio.service.RadioCallback");
                    _data.writeInt(((show) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_notifyRdsShowState, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyRtMessage(java.lang.String message) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();

                try
                {
                    _data.writeInterfaceToken("com.fentavan.radio.service.RadioCallback");
                    // Written with writeString, which also accepts null.
                    _data.writeString(message);
                    mRemote.transact(Stub.TRANSACTION_notifyRtMessage, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyState(byte on) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();

                try
                {
                    _data.writeInterfaceToken("com.fentavan.radio.service.RadioCallback");
                    // The state byte is sent as is; the receiver passes it unchanged to
                    // notifyState.
                    _data.writeByte(on);
                    mRemote.transact(Stub.TRANSACTION_notifyState, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyStereo(boolean isStereo) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();

                try
                {
                    _data.writeInterfaceToken("com.fentavan.radio.service.RadioCallback");
                    // Same 1/0 encoding as the other boolean notifications.
                    _data.writeInt(((isStereo) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_notifyStereo, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyStereoOn(boolean isStereoOn) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();

                try
                {
                    _data.writeInterfaceToken("com.fentavan.radio.service.RadioCallback");
                    _data.writeInt(((isStereoOn) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_notifyStereoOn, _data, _reply, 0);
                    _reply.readException();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Each method below corresponds to one transaction code in Stub; a RemoteException means the
     * transaction itself failed, for example because the receiving process is gone, not that the
     * listener's code threw an ordinary exception.
     */
    public void notifyCurrentFrequency(byte band, int frequency, java.lang.String frequencyView, int intro) throws RemoteException;

    public void notifyCurrentIsTA(boolean isTA) throws RemoteException;

    public void notifyCurrentPTYType(byte type) throws RemoteException;

    public void notifyNearOn(boolean on) throws RemoteException;

    public void notifyPrefabFrequency(com.fentavan.radio.service.data.Frequency[] frequencys) throws RemoteException;

    public void notifyPrefabPTYType(byte type) throws RemoteException;

    public void notifyRDSStateChange() throws RemoteException;

    public void notifyRadioPoint(com.fentavan.radio.service.data.RadioPoint[] points) throws RemoteException;

    public void notifyRdsShowState(boolean show) throws RemoteException;

    public void notifyRtMessage(java.lang.String message) throws RemoteException;

    public void notifyState(byte on) throws RemoteException;

    public void notifyStereo(boolean isStereo) throws RemoteException;

    public void notifyStereoOn(boolean isStereoOn) throws RemoteException;
}
