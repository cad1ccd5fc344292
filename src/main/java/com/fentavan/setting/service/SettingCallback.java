/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.fentavan.setting.service;
public interface SettingCallback extends android.os.IInterface
{
  /** Default implementation for SettingCallback. */
  public static class Default implements com.fentavan.setting.service.SettingCallback
  {
    @Override public void notifyDayBackLight(int backLightValue) throws android.os.RemoteException
    {
    }
    @Override public void notifyATVStandard(int standard) throws android.os.RemoteException
    {
    }
    @Override public void notifyAllTireCurrentState(int[] tireStatus) throws android.os.RemoteException
    {
    }
    @Override public void notifyAllTirePressureAlarmParams(int[] tireParams) throws android.os.RemoteException
    {
    }
    @Override public void notifyAmplifierSwitch(boolean on) throws android.os.RemoteException
    {
    }
    @Override public void notifyBrakeState(boolean braked) throws android.os.RemoteException
    {
    }
    @Override public void notifyConfigBackStageManage(boolean[] states) throws android.os.RemoteException
    {
    }
    @Override public void notifyCurrentStudyTireID(int position, int id) throws android.os.RemoteException
    {
    }
    @Override public void notifyCurrentStudyTirePosition(int position) throws android.os.RemoteException
    {
    }
    @Override public void notifyDefaultVolume(int volume) throws android.os.RemoteException
    {
    }
    @Override public void notifyGPSPromptVolumeWay(int way) throws android.os.RemoteException
    {
    }
    @Override public void notifyLanguageIndex(int index) throws android.os.RemoteException
    {
    }
    @Override public void notifyLightState(boolean on) throws android.os.RemoteException
    {
    }
    @Override public void notifyMixedRatio(int ratio) throws android.os.RemoteException
    {
    }
    @Override public void notifyOpenedFunctionInBackStage(int function) throws android.os.RemoteException
    {
    }
    @Override public void notifyRadarSwitch(int state) throws android.os.RemoteException
    {
    }
    @Override public void notifyRadioRegion(int region) throws android.os.RemoteException
    {
    }
    @Override public void notifyReverseState(boolean reversing) throws android.os.RemoteException
    {
    }
    @Override public void notifySingleTireCurrentState(int position, int[] tireStatus) throws android.os.RemoteException
    {
    }
    @Override public void notifySingleTirePressureAlarmParam(int param, int low, int high) throws android.os.RemoteException
    {
    }
    @Override public void notifySmartFanSwitch(boolean on) throws android.os.RemoteException
    {
    }
    @Override public void notifySteeringWheelKeyState(boolean[] states) throws android.os.RemoteException
    {
    }
    @Override public void notifySteeringWheelStudyState(int state) throws android.os.RemoteException
    {
    }
    @Override public void notifySteeringWheelStudyTipsIndex(int index) throws android.os.RemoteException
    {
    }
    @Override public void notifySystemSettingState(int state) throws android.os.RemoteException
    {
    }
    @Override public void notifyTireID(int position, int id) throws android.os.RemoteException
    {
    }
    @Override public void notifyTirePressureAlarm(int alarm) throws android.os.RemoteException
    {
    }
    @Override public void notifyTirePressureInfo(int[] tireStatus) throws android.os.RemoteException
    {
    }
    @Override public void notifyTriColor(int red, int green, int blue) throws android.os.RemoteException
    {
    }
    @Override public void notifyVideoMode(byte mode) throws android.os.RemoteException
    {
    }
    @Override public void notifyVideoSetting(byte item, byte value) throws android.os.RemoteException
    {
    }
    @Override public void notifyVideoSignCheck(int state) throws android.os.RemoteException
    {
    }
    @Override public void notifyWatchDog(int state) throws android.os.RemoteException
    {
    }
    @Override public void responseTirePressureSetting(int setting, boolean ok) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.fentavan.setting.service.SettingCallback
  {
    private static final java.lang.String DESCRIPTOR = "com.fentavan.setting.service.SettingCallback";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.fentavan.setting.service.SettingCallback interface,
     * generating a proxy if needed.
     */
    public static com.fentavan.setting.service.SettingCallback asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.fentavan.setting.service.SettingCallback))) {
        return ((com.fentavan.setting.service.SettingCallback)iin);
      }
      return new com.fentavan.setting.service.SettingCallback.Stub.Proxy(obj);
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
        case TRANSACTION_notifyDayBackLight:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.notifyDayBackLight(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyATVStandard:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.notifyATVStandard(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyAllTireCurrentState:
        {
          data.enforceInterface(descriptor);
          int[] _arg0;
          _arg0 = data.createIntArray();
          this.notifyAllTireCurrentState(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyAllTirePressureAlarmParams:
        {
          data.enforceInterface(descriptor);
          int[] _arg0;
          _arg0 = data.createIntArray();
          this.notifyAllTirePressureAlarmParams(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyAmplifierSwitch:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          this.notifyAmplifierSwitch(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyBrakeState:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          this.notifyBrakeState(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyConfigBackStageManage:
        {
          data.enforceInterface(descriptor);
          boolean[] _arg0;
          _arg0 = data.createBooleanArray();
          this.notifyConfigBackStageManage(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyCurrentStudyTireID:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          this.notifyCurrentStudyTireID(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyCurrentStudyTirePosition:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.notifyCurrentStudyTirePosition(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyDefaultVolume:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.notifyDefaultVolume(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyGPSPromptVolumeWay:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.notifyGPSPromptVolumeWay(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyLanguageIndex:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.notifyLanguageIndex(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyLightState:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          this.notifyLightState(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyMixedRatio:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.notifyMixedRatio(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyOpenedFunctionInBackStage:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.notifyOpenedFunctionInBackStage(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyRadarSwitch:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.notifyRadarSwitch(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyRadioRegion:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.notifyRadioRegion(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyReverseState:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          this.notifyReverseState(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifySingleTireCurrentState:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int[] _arg1;
          _arg1 = data.createIntArray();
          this.notifySingleTireCurrentState(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifySingleTirePressureAlarmParam:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          this.notifySingleTirePressureAlarmParam(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifySmartFanSwitch:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          this.notifySmartFanSwitch(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifySteeringWheelKeyState:
        {
          data.enforceInterface(descriptor);
          boolean[] _arg0;
          _arg0 = data.createBooleanArray();
          this.notifySteeringWheelKeyState(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifySteeringWheelStudyState:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.notifySteeringWheelStudyState(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifySteeringWheelStudyTipsIndex:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.notifySteeringWheelStudyTipsIndex(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifySystemSettingState:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.notifySystemSettingState(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyTireID:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          this.notifyTireID(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyTirePressureAlarm:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.notifyTirePressureAlarm(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyTirePressureInfo:
        {
          data.enforceInterface(descriptor);
          int[] _arg0;
          _arg0 = data.createIntArray();
          this.notifyTirePressureInfo(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyTriColor:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          this.notifyTriColor(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyVideoMode:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          this.notifyVideoMode(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyVideoSetting:
        {
          data.enforceInterface(descriptor);
          byte _arg0;
          _arg0 = data.readByte();
          byte _arg1;
          _arg1 = data.readByte();
          this.notifyVideoSetting(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyVideoSignCheck:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.notifyVideoSignCheck(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyWatchDog:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.notifyWatchDog(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_responseTirePressureSetting:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          boolean _arg1;
          _arg1 = (0!=data.readInt());
          this.responseTirePressureSetting(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.fentavan.setting.service.SettingCallback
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
      @Override public void notifyDayBackLight(int backLightValue) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(backLightValue);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyDayBackLight, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyDayBackLight(backLightValue);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyATVStandard(int standard) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(standard);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyATVStandard, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyATVStandard(standard);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyAllTireCurrentState(int[] tireStatus) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeIntArray(tireStatus);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyAllTireCurrentState, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyAllTireCurrentState(tireStatus);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyAllTirePressureAlarmParams(int[] tireParams) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeIntArray(tireParams);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyAllTirePressureAlarmParams, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyAllTirePressureAlarmParams(tireParams);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyAmplifierSwitch(boolean on) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((on)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyAmplifierSwitch, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyAmplifierSwitch(on);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyBrakeState(boolean braked) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((braked)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyBrakeState, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyBrakeState(braked);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyConfigBackStageManage(boolean[] states) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeBooleanArray(states);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyConfigBackStageManage, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyConfigBackStageManage(states);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyCurrentStudyTireID(int position, int id) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(position);
          _data.writeInt(id);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyCurrentStudyTireID, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyCurrentStudyTireID(position, id);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyCurrentStudyTirePosition(int position) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(position);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyCurrentStudyTirePosition, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyCurrentStudyTirePosition(position);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyDefaultVolume(int volume) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(volume);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyDefaultVolume, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyDefaultVolume(volume);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyGPSPromptVolumeWay(int way) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(way);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyGPSPromptVolumeWay, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyGPSPromptVolumeWay(way);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyLanguageIndex(int index) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(index);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyLanguageIndex, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyLanguageIndex(index);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyLightState(boolean on) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((on)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyLightState, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyLightState(on);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyMixedRatio(int ratio) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(ratio);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyMixedRatio, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyMixedRatio(ratio);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyOpenedFunctionInBackStage(int function) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(function);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyOpenedFunctionInBackStage, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyOpenedFunctionInBackStage(function);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyRadarSwitch(int state) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(state);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyRadarSwitch, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyRadarSwitch(state);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyRadioRegion(int region) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(region);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyRadioRegion, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyRadioRegion(region);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyReverseState(boolean reversing) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((reversing)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyReverseState, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyReverseState(reversing);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifySingleTireCurrentState(int position, int[] tireStatus) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(position);
          _data.writeIntArray(tireStatus);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifySingleTireCurrentState, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifySingleTireCurrentState(position, tireStatus);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifySingleTirePressureAlarmParam(int param, int low, int high) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(param);
          _data.writeInt(low);
          _data.writeInt(high);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifySingleTirePressureAlarmParam, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifySingleTirePressureAlarmParam(param, low, high);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifySmartFanSwitch(boolean on) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((on)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifySmartFanSwitch, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifySmartFanSwitch(on);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifySteeringWheelKeyState(boolean[] states) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeBooleanArray(states);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifySteeringWheelKeyState, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifySteeringWheelKeyState(states);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifySteeringWheelStudyState(int state) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(state);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifySteeringWheelStudyState, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifySteeringWheelStudyState(state);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifySteeringWheelStudyTipsIndex(int index) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(index);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifySteeringWheelStudyTipsIndex, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifySteeringWheelStudyTipsIndex(index);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifySystemSettingState(int state) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(state);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifySystemSettingState, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifySystemSettingState(state);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyTireID(int position, int id) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(position);
          _data.writeInt(id);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyTireID, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyTireID(position, id);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyTirePressureAlarm(int alarm) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(alarm);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyTirePressureAlarm, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyTirePressureAlarm(alarm);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyTirePressureInfo(int[] tireStatus) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeIntArray(tireStatus);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyTirePressureInfo, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyTirePressureInfo(tireStatus);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyTriColor(int red, int green, int blue) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(red);
          _data.writeInt(green);
          _data.writeInt(blue);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyTriColor, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyTriColor(red, green, blue);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyVideoMode(byte mode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(mode);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyVideoMode, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyVideoMode(mode);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyVideoSetting(byte item, byte value) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeByte(item);
          _data.writeByte(value);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyVideoSetting, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyVideoSetting(item, value);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyVideoSignCheck(int state) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(state);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyVideoSignCheck, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyVideoSignCheck(state);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyWatchDog(int state) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(state);
          boolean _status = mRemote.transact(Stub.TRANSACTION_notifyWatchDog, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().notifyWatchDog(state);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void responseTirePressureSetting(int setting, boolean ok) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(setting);
          _data.writeInt(((ok)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_responseTirePressureSetting, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().responseTirePressureSetting(setting, ok);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      public static com.fentavan.setting.service.SettingCallback sDefaultImpl;
    }
    static final int TRANSACTION_notifyDayBackLight = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_notifyATVStandard = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_notifyAllTireCurrentState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_notifyAllTirePressureAlarmParams = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_notifyAmplifierSwitch = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_notifyBrakeState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_notifyConfigBackStageManage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_notifyCurrentStudyTireID = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_notifyCurrentStudyTirePosition = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_notifyDefaultVolume = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_notifyGPSPromptVolumeWay = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_notifyLanguageIndex = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_notifyLightState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_notifyMixedRatio = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_notifyOpenedFunctionInBackStage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_notifyRadarSwitch = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_notifyRadioRegion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_notifyReverseState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_notifySingleTireCurrentState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    static final int TRANSACTION_notifySingleTirePressureAlarmParam = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
    static final int TRANSACTION_notifySmartFanSwitch = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
    static final int TRANSACTION_notifySteeringWheelKeyState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
    static final int TRANSACTION_notifySteeringWheelStudyState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
    static final int TRANSACTION_notifySteeringWheelStudyTipsIndex = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
    static final int TRANSACTION_notifySystemSettingState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
    static final int TRANSACTION_notifyTireID = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
    static final int TRANSACTION_notifyTirePressureAlarm = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
    static final int TRANSACTION_notifyTirePressureInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
    static final int TRANSACTION_notifyTriColor = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
    static final int TRANSACTION_notifyVideoMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
    static final int TRANSACTION_notifyVideoSetting = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
    static final int TRANSACTION_notifyVideoSignCheck = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
    static final int TRANSACTION_notifyWatchDog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
    static final int TRANSACTION_responseTirePressureSetting = (android.os.IBinder.FIRST_CALL_TRANSACTION + 33);
    public static boolean setDefaultImpl(com.fentavan.setting.service.SettingCallback impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.fentavan.setting.service.SettingCallback getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void notifyDayBackLight(int backLightValue) throws android.os.RemoteException;
  public void notifyATVStandard(int standard) throws android.os.RemoteException;
  public void notifyAllTireCurrentState(int[] tireStatus) throws android.os.RemoteException;
  public void notifyAllTirePressureAlarmParams(int[] tireParams) throws android.os.RemoteException;
  public void notifyAmplifierSwitch(boolean on) throws android.os.RemoteException;
  public void notifyBrakeState(boolean braked) throws android.os.RemoteException;
  public void notifyConfigBackStageManage(boolean[] states) throws android.os.RemoteException;
  public void notifyCurrentStudyTireID(int position, int id) throws android.os.RemoteException;
  public void notifyCurrentStudyTirePosition(int position) throws android.os.RemoteException;
  public void notifyDefaultVolume(int volume) throws android.os.RemoteException;
  public void notifyGPSPromptVolumeWay(int way) throws android.os.RemoteException;
  public void notifyLanguageIndex(int index) throws android.os.RemoteException;
  public void notifyLightState(boolean on) throws android.os.RemoteException;
  public void notifyMixedRatio(int ratio) throws android.os.RemoteException;
  public void notifyOpenedFunctionInBackStage(int function) throws android.os.RemoteException;
  public void notifyRadarSwitch(int state) throws android.os.RemoteException;
  public void notifyRadioRegion(int region) throws android.os.RemoteException;
  public void notifyReverseState(boolean reversing) throws android.os.RemoteException;
  public void notifySingleTireCurrentState(int position, int[] tireStatus) throws android.os.RemoteException;
  public void notifySingleTirePressureAlarmParam(int param, int low, int high) throws android.os.RemoteException;
  public void notifySmartFanSwitch(boolean on) throws android.os.RemoteException;
  public void notifySteeringWheelKeyState(boolean[] states) throws android.os.RemoteException;
  public void notifySteeringWheelStudyState(int state) throws android.os.RemoteException;
  public void notifySteeringWheelStudyTipsIndex(int index) throws android.os.RemoteException;
  public void notifySystemSettingState(int state) throws android.os.RemoteException;
  public void notifyTireID(int position, int id) throws android.os.RemoteException;
  public void notifyTirePressureAlarm(int alarm) throws android.os.RemoteException;
  public void notifyTirePressureInfo(int[] tireStatus) throws android.os.RemoteException;
  public void notifyTriColor(int red, int green, int blue) throws android.os.RemoteException;
  public void notifyVideoMode(byte mode) throws android.os.RemoteException;
  public void notifyVideoSetting(byte item, byte value) throws android.os.RemoteException;
  public void notifyVideoSignCheck(int state) throws android.os.RemoteException;
  public void notifyWatchDog(int state) throws android.os.RemoteException;
  public void responseTirePressureSetting(int setting, boolean ok) throws android.os.RemoteException;
}
