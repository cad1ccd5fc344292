/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.fentavan.setting.service;
public interface SettingFeature extends android.os.IInterface
{
  /** Default implementation for SettingFeature. */
  public static class Default implements com.fentavan.setting.service.SettingFeature
  {
    @Override public int getAudioParam(int type) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public void setAudioParam(int type, int value) throws android.os.RemoteException
    {
    }
    @Override public void registAudioCallback(com.fentavan.setting.service.AudioSettingCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void unRegistAudioCallback(com.fentavan.setting.service.AudioSettingCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void registCallback(com.fentavan.setting.service.SettingCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void unRegistCallback(com.fentavan.setting.service.SettingCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void setDayBackLight(int value) throws android.os.RemoteException
    {
    }
    @Override public void setBackLightSwitch(boolean close) throws android.os.RemoteException
    {
    }
    @Override public void setMute(boolean mute) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.fentavan.setting.service.SettingFeature
  {
    private static final java.lang.String DESCRIPTOR = "com.fentavan.setting.service.SettingFeature";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.fentavan.setting.service.SettingFeature interface,
     * generating a proxy if needed.
     */
    public static com.fentavan.setting.service.SettingFeature asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.fentavan.setting.service.SettingFeature))) {
        return ((com.fentavan.setting.service.SettingFeature)iin);
      }
      return new com.fentavan.setting.service.SettingFeature.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_getAudioParam:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.getAudioParam(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_setAudioParam:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          this.setAudioParam(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_registAudioCallback:
        {
          data.enforceInterface(descriptor);
          com.fentavan.setting.service.AudioSettingCallback _arg0;
          _arg0 = com.fentavan.setting.service.AudioSettingCallback.Stub.asInterface(data.readStrongBinder());
          this.registAudioCallback(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_unRegistAudioCallback:
        {
          data.enforceInterface(descriptor);
          com.fentavan.setting.service.AudioSettingCallback _arg0;
          _arg0 = com.fentavan.setting.service.AudioSettingCallback.Stub.asInterface(data.readStrongBinder());
          this.unRegistAudioCallback(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_registCallback:
        {
          data.enforceInterface(descriptor);
          com.fentavan.setting.service.SettingCallback _arg0;
          _arg0 = com.fentavan.setting.service.SettingCallback.Stub.asInterface(data.readStrongBinder());
          this.registCallback(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_unRegistCallback:
        {
          data.enforceInterface(descriptor);
          com.fentavan.setting.service.SettingCallback _arg0;
          _arg0 = com.fentavan.setting.service.SettingCallback.Stub.asInterface(data.readStrongBinder());
          this.unRegistCallback(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setDayBackLight:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.setDayBackLight(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setBackLightSwitch:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          this.setBackLightSwitch(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setMute:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          this.setMute(_arg0);
          reply.writeNoException();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.fentavan.setting.service.SettingFeature
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public int getAudioParam(int type) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getAudioParam, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getAudioParam(type);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setAudioParam(int type, int value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          _data.writeInt(value);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setAudioParam, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setAudioParam(type, value);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void registAudioCallback(com.fentavan.setting.service.AudioSettingCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registAudioCallback, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registAudioCallback(callback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void unRegistAudioCallback(com.fentavan.setting.service.AudioSettingCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_unRegistAudioCallback, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unRegistAudioCallback(callback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void registCallback(com.fentavan.setting.service.SettingCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registCallback, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registCallback(callback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void unRegistCallback(com.fentavan.setting.service.SettingCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_unRegistCallback, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unRegistCallback(callback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setDayBackLight(int value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(value);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setDayBackLight, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setDayBackLight(value);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setBackLightSwitch(boolean close) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((close)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_setBackLightSwitch, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setBackLightSwitch(close);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setMute(boolean mute) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((mute)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_setMute, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setMute(mute);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      public static com.fentavan.setting.service.SettingFeature sDefaultImpl;
    }
    static final int TRANSACTION_getAudioParam = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_setAudioParam = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_registAudioCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_unRegistAudioCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_registCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_unRegistCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_setDayBackLight = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_setBackLightSwitch = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_setMute = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    public static boolean setDefaultImpl(com.fentavan.setting.service.SettingFeature impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.fentavan.setting.service.SettingFeature getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public int getAudioParam(int type) throws android.os.RemoteException;
  public void setAudioParam(int type, int value) throws android.os.RemoteException;
  public void registAudioCallback(com.fentavan.setting.service.AudioSettingCallback callback) throws android.os.RemoteException;
  public void unRegistAudioCallback(com.fentavan.setting.service.AudioSettingCallback callback) throws android.os.RemoteException;
  public void registCallback(com.fentavan.setting.service.SettingCallback callback) throws android.os.RemoteException;
  public void unRegistCallback(com.fentavan.setting.service.SettingCallback callback) throws android.os.RemoteException;
  public void setDayBackLight(int value) throws android.os.RemoteException;
  public void setBackLightSwitch(boolean close) throws android.os.RemoteException;
  public void setMute(boolean mute) throws android.os.RemoteException;
}
