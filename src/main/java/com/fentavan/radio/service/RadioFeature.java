package com.fentavan.radio.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.fentavan.radio.service.data.Frequency;
import com.fentavan.radio.service.data.RadioPoint;

/**
 * The radio service's interface (com.fentavan.radio.service/.RadioService, bound by NWDRadioManager):
 * tuning, seek and search, band, AMS, INTRO, stereo and local reception, presets, RDS and PTY, and the
 * callbacks that report them.
 */
public interface RadioFeature extends IInterface {

    void setCurrentFrequency(int frequency, byte value, int type) throws RemoteException;

    Frequency getCurrentFrequency() throws RemoteException;

    void seek(boolean seek) throws RemoteException;

    void search(boolean searchAll) throws RemoteException;

    void changeBand() throws RemoteException;

    void AMS() throws RemoteException;

    void INTRO() throws RemoteException;

    void setNearOn(boolean isNearOn) throws RemoteException;

    boolean isNearOn() throws RemoteException;

    boolean isHasStrero() throws RemoteException;

    void setStreroOn(boolean streroOn) throws RemoteException;

    boolean isStreroOn() throws RemoteException;

    void saveCurrentFrequency(byte value) throws RemoteException;

    Frequency[] getPrefabFrequency() throws RemoteException;

    RadioPoint[] getRadioPoint() throws RemoteException;

    byte getRadioState() throws RemoteException;

    void registCallback(RadioCallback callback) throws RemoteException;

    void unRegistCallback(RadioCallback callback) throws RemoteException;

    void prefeb(boolean flag) throws RemoteException;

    void sendRadioCommand(byte type, byte value) throws RemoteException;

    void setRDSState(byte type, boolean flag) throws RemoteException;

    boolean getRDSState(int type) throws RemoteException;

    void setPTYType(byte type) throws RemoteException;

    byte getPTYType() throws RemoteException;

    byte getPrefabPTYType() throws RemoteException;

    String getRtMessage() throws RemoteException;

    abstract class Stub extends Binder implements RadioFeature {

        private static final String DESCRIPTOR = "com.fentavan.radio.service.RadioFeature";

        static final int TRANSACTION_setCurrentFrequency = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getCurrentFrequency = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_seek = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_search = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_changeBand = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_AMS = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_INTRO = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setNearOn = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_isNearOn = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_isHasStrero = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_setStreroOn = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_isStreroOn = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_saveCurrentFrequency = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getPrefabFrequency = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getRadioPoint = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_getRadioState = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_registCallback = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_unRegistCallback = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_prefeb = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_sendRadioCommand = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_setRDSState = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_getRDSState = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_setPTYType = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_getPTYType = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_getPrefabPTYType = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_getRtMessage = IBinder.FIRST_CALL_TRANSACTION + 25;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RadioFeature asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof RadioFeature) {
                return (RadioFeature) iin;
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
                case TRANSACTION_setCurrentFrequency: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    byte _arg1;
                    _arg1 = data.readByte();
                    int _arg2;
                    _arg2 = data.readInt();
                    setCurrentFrequency(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCurrentFrequency: {
                    data.enforceInterface(DESCRIPTOR);
                    Frequency _result = getCurrentFrequency();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_seek: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    seek(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_search: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    search(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_changeBand: {
                    data.enforceInterface(DESCRIPTOR);
                    changeBand();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_AMS: {
                    data.enforceInterface(DESCRIPTOR);
                    AMS();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_INTRO: {
                    data.enforceInterface(DESCRIPTOR);
                    INTRO();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setNearOn: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    setNearOn(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isNearOn: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isNearOn();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isHasStrero: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isHasStrero();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setStreroOn: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    setStreroOn(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isStreroOn: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isStreroOn();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_saveCurrentFrequency: {
                    data.enforceInterface(DESCRIPTOR);
                    byte _arg0;
                    _arg0 = data.readByte();
                    saveCurrentFrequency(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getPrefabFrequency: {
                    data.enforceInterface(DESCRIPTOR);
                    Frequency[] _result = getPrefabFrequency();
                    reply.writeNoException();
                    reply.writeTypedArray(_result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_getRadioPoint: {
                    data.enforceInterface(DESCRIPTOR);
                    RadioPoint[] _result = getRadioPoint();
                    reply.writeNoException();
                    reply.writeTypedArray(_result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_getRadioState: {
                    data.enforceInterface(DESCRIPTOR);
                    byte _result = getRadioState();
                    reply.writeNoException();
                    reply.writeByte(_result);
                    return true;
                }
                case TRANSACTION_registCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    RadioCallback _arg0;
                    _arg0 = RadioCallback.Stub.asInterface(data.readStrongBinder());
                    registCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegistCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    RadioCallback _arg0;
                    _arg0 = RadioCallback.Stub.asInterface(data.readStrongBinder());
                    unRegistCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_prefeb: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    prefeb(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendRadioCommand: {
                    data.enforceInterface(DESCRIPTOR);
                    byte _arg0;
                    _arg0 = data.readByte();
                    byte _arg1;
                    _arg1 = data.readByte();
                    sendRadioCommand(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setRDSState: {
                    data.enforceInterface(DESCRIPTOR);
                    byte _arg0;
                    _arg0 = data.readByte();
                    boolean _arg1;
                    _arg1 = (0 != data.readInt());
                    setRDSState(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getRDSState: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    boolean _result = getRDSState(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setPTYType: {
                    data.enforceInterface(DESCRIPTOR);
                    byte _arg0;
                    _arg0 = data.readByte();
                    setPTYType(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getPTYType: {
                    data.enforceInterface(DESCRIPTOR);
                    byte _result = getPTYType();
                    reply.writeNoException();
                    reply.writeByte(_result);
                    return true;
                }
                case TRANSACTION_getPrefabPTYType: {
                    data.enforceInterface(DESCRIPTOR);
                    byte _result = getPrefabPTYType();
                    reply.writeNoException();
                    reply.writeByte(_result);
                    return true;
                }
                case TRANSACTION_getRtMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getRtMessage();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements RadioFeature {

            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setCurrentFrequency(int frequency, byte value, int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(frequency);
                    _data.writeByte(value);
                    _data.writeInt(type);
                    mRemote.transact(Stub.TRANSACTION_setCurrentFrequency, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Frequency getCurrentFrequency() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Frequency _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentFrequency, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt()) ? Frequency.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void seek(boolean seek) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(seek ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_seek, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void search(boolean searchAll) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(searchAll ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_search, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void changeBand() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_changeBand, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void AMS() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_AMS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void INTRO() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_INTRO, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setNearOn(boolean isNearOn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(isNearOn ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setNearOn, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isNearOn() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isNearOn, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isHasStrero() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isHasStrero, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setStreroOn(boolean streroOn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(streroOn ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setStreroOn, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isStreroOn() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isStreroOn, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void saveCurrentFrequency(byte value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(value);
                    mRemote.transact(Stub.TRANSACTION_saveCurrentFrequency, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Frequency[] getPrefabFrequency() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Frequency[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPrefabFrequency, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArray(Frequency.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public RadioPoint[] getRadioPoint() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                RadioPoint[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getRadioPoint, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArray(RadioPoint.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public byte getRadioState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getRadioState, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readByte();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registCallback(RadioCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_registCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegistCallback(RadioCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_unRegistCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void prefeb(boolean flag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(flag ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_prefeb, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendRadioCommand(byte type, byte value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(type);
                    _data.writeByte(value);
                    mRemote.transact(Stub.TRANSACTION_sendRadioCommand, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setRDSState(byte type, boolean flag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(type);
                    _data.writeInt(flag ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setRDSState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean getRDSState(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    mRemote.transact(Stub.TRANSACTION_getRDSState, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setPTYType(byte type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(type);
                    mRemote.transact(Stub.TRANSACTION_setPTYType, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public byte getPTYType() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPTYType, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readByte();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public byte getPrefabPTYType() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPrefabPTYType, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readByte();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getRtMessage() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getRtMessage, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }
    }
}
