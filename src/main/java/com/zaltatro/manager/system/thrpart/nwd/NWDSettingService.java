/*
 * Callers take the lazily created instance from getInstance, call init with a Context to start
 * binding, and may set the volume and brightness listeners at any time. On connect, the stub is
 * stored in mSettingFeature, both callback stubs are registered, and the current volume is pushed
 * once to the volume listener. After that, remote notifications reach the listeners through the
 * stubs built in initRemoteCallBack. The getters and setters call the stub directly, and any
 * RemoteException is printed and swallowed. A listener set after connection misses that first push
 * but receives later notifications.
 */
package com.zaltatro.manager.system.thrpart.nwd;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.fentavan.setting.service.AudioSettingCallback;
import com.fentavan.setting.service.SettingCallback;
import com.fentavan.setting.service.SettingFeature;

/**
 * Process-wide client for the settings service, bound by action in its package. It forwards volume and
 * day-backlight changes to at most one listener each, and every call does nothing until the
 * service is connected.
 */
public class NWDSettingService {

    /**
     * Set in init and read only by bindSetting, so init must run before any binding happens.
     */
    private Context mContext;
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected; each remote call
     * below checks it first.
     */
    SettingFeature mSettingFeature;

    /**
     * One slot per listener: a later setter replaces the earlier one, and null stops forwarding.
     */
    OnNwdVolumeListener mOnNwdVolumeListener;
    OnNwdBrightnessListener mOnNwdBrightnessListener;
    /**
     * 注册回调
     */
    AudioSettingCallback mAudioSettingCallback;
    /**
     * Both callback stubs are rebuilt on every bindSetting call, before the bind request is made.
     */
    SettingCallback mSettingCallback;
    /**
     * Audio-param type used to read and write the volume and to filter audio notifications;
     * notifications of any other type are ignored.
     */
    private static final int VOLUME_TYPE = 14;

    //单例模式
    private  NWDSettingService(){}
    private static NWDSettingService sNWDSettingService;
    /**
     * Double-checked creation: the unlocked check returns an existing instance quickly, and the
     * check inside the class lock stops two threads that both saw null from each creating one.
     */
    public static NWDSettingService getInstance(){
        if(null != sNWDSettingService){
            return sNWDSettingService;
        }
        synchronized (NWDSettingService.class){
            if(null == sNWDSettingService){
                sNWDSettingService = new NWDSettingService();
            }
        }
        return sNWDSettingService;
    }


    /**
     * Keeps the application context so the binding is not tied to an Activity. Calling init again
     * binds again with new callback stubs.
     */
    public void init(Context context){

        // Uses the same lock as getInstance, so concurrent init calls run one at a time.
        synchronized (NWDSettingService.class){
            mContext = context.getApplicationContext();
            bindSetting();
        }
    }
    void bindSetting() {
        // The callbacks must exist before the bind, because onServiceConnected registers them
        // straight away.
        initRemoteCallBack();
        Intent intent = new Intent("com.fentavan.setting.service.ACTION_SETTING_SERVICE");
        // Action plus package make the intent explicit; bindService rejects implicit intents on
        // recent Android releases.
        intent.setPackage("com.fentavan.setting.service");
        // Any exception from bindService is printed and the client stays unbound, so every later
        // call does nothing.
        try {

            mContext.bindService(intent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName componentName,
                                               IBinder iBinder) {

                    // asInterface returns the local object when the service lives in this process
                    // and a proxy otherwise.
                    mSettingFeature = SettingFeature.Stub
                            .asInterface(iBinder);
                    // Registering before the read means a change that happens after the read still
                    // arrives through the callback.
                    registerRemoteCallBack();
                    try {
                        // A single initial read pushes the current volume to a listener that is
                        // already set; with no listener the value is dropped.
                        int volume = mSettingFeature.getAudioParam(VOLUME_TYPE);

                        if (mOnNwdVolumeListener != null) {
                            mOnNwdVolumeListener.OnNwdVolumeChange(volume);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                    // Cleared first so the public methods stop calling the disconnected binder.
                    mSettingFeature = null;
                    unRegisterRemoteCallback();
                }
            }, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRemoteCallBack() {
        // Only notifyAudioParam with VOLUME_TYPE is forwarded; the DSP and gain notifications are
        // accepted and ignored.
        mAudioSettingCallback = new AudioSettingCallback.Stub() {
            public void notifyAudioParam(int type, int value)
                    throws RemoteException {
                if (type == VOLUME_TYPE) {
                    if (mOnNwdVolumeListener != null) {
                        mOnNwdVolumeListener.OnNwdVolumeChange(value);
                    }
                }
            }

            @Override
            public void notifyDspAudioParam(int i, int i1)
                    throws RemoteException {

            }

            @Override
            public void notifySingleGainParam(int i, int i1)
                    throws RemoteException {

            }
        };

        // Only the day-backlight value is forwarded; every other settings notification has an
        // empty body.
        mSettingCallback = new SettingCallback.Stub() {

            public void notifyDayBackLight(int backLightValue)
                    throws RemoteException {
                if (mOnNwdBrightnessListener != null) {
                    mOnNwdBrightnessListener.OnNwdBrightnessChange(backLightValue);
                }
            }

            @Override
            public void notifyATVStandard(int i) throws RemoteException {
            }

            @Override
            public void notifyAllTireCurrentState(int[] tirStatus)
                    throws RemoteException {

            }

            @Override
            public void notifyAllTirePressureAlarmParams(int[] tireParams)
                    throws RemoteException {

            }

            @Override
            public void notifyAmplifierSwitch(boolean b) throws RemoteException {

            }

            @Override
            public void notifyBrakeState(boolean b) throws RemoteException {

            }

            @Override
            public void notifyConfigBackStageManage(boolean[] booleen)
                    throws RemoteException {

            }

            @Override
            public void notifyCurrentStudyTireID(int i, int i1)
                    throws RemoteException {

            }

            @Override
            public void notifyCurrentStudyTirePosition(int i)
                    throws RemoteException {

            }

            @Override
            public void notifyDefaultVolume(int i) throws RemoteException {

            }

            @Override
            public void notifyGPSPromptVolumeWay(int i) throws RemoteException {

            }

            @Override
            public void notifyLanguageIndex(int i) throws RemoteException {

            }

            @Override
            public void notifyLightState(boolean b) throws RemoteException {

            }

            @Override
            public void notifyMixedRatio(int i) throws RemoteException {

            }

            @Override
            public void notifyOpenedFunctionInBackStage(int i)
                    throws RemoteException {

            }

            @Override
            public void notifyRadarSwitch(int i) throws RemoteException {

            }

            @Override
            public void notifyRadioRegion(int i) throws RemoteException {

            }

            @Override
            public void notifyReverseState(boolean b) throws RemoteException {

            }

            @Override
            public void notifySingleTireCurrentState(int i, int[] tirStatus)
                    throws RemoteException {

            }

            @Override
            public void notifySingleTirePressureAlarmParam(int i, int i1, int i2)
                    throws RemoteException {

            }

            @Override
            public void notifySmartFanSwitch(boolean b) throws RemoteException {

            }

            @Override
            public void notifySteeringWheelKeyState(boolean[] booleen)
                    throws RemoteException {

            }

            @Override
            public void notifySteeringWheelStudyState(int i)
                    throws RemoteException {

            }

            @Override
            public void notifySteeringWheelStudyTipsIndex(
                    int i) throws RemoteException {

            }

            @Override
            public void notifySystemSettingState(int i) throws RemoteException {

            }

            @Override
            public void notifyTireID(int i, int i1) throws RemoteException {

            }

            @Override
            public void notifyTirePressureAlarm(int i) throws RemoteException {

            }

            @Override
            public void notifyTirePressureInfo(int[] tirStatus)
                    throws RemoteException {

            }

            @Override
            public void notifyTriColor(int i, int i1, int i2)
                    throws RemoteException {

            }

            @Override
            public void notifyVideoMode(byte b) throws RemoteException {

            }

            @Override
            public void notifyVideoSetting(byte b, byte b1)
                    throws RemoteException {

            }

            @Override
            public void notifyVideoSignCheck(int i) throws RemoteException {

            }

            @Override
            public void notifyWatchDog(int i) throws RemoteException {

            }

            @Override
            public void responseTirePressureSetting(int i, boolean b)
                    throws RemoteException {

            }
        };
    }

    /**
     * Registers the two stubs in turn; if the first call throws, the second is never registered.
     */
    private void registerRemoteCallBack() {
        if (mSettingFeature != null) {
            try {
                mSettingFeature.registAudioCallback(mAudioSettingCallback);
                mSettingFeature.registCallback(mSettingCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Returns 0 both when unbound and when the remote call fails, so a 0 cannot be told apart from
     * a real zero volume.
     */
    public int getVolume(){
        if(null != mSettingFeature){
            try {
                return mSettingFeature.getAudioParam(VOLUME_TYPE);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
    /**
     * Mirror of registerRemoteCallBack that removes both stubs from the service, and does so only
     * while mSettingFeature is non-null.
     */
    private void unRegisterRemoteCallback() {
        if (mSettingFeature != null) {
            try {
                mSettingFeature.unRegistAudioCallback(mAudioSettingCallback);
                mSettingFeature.unRegistCallback(mSettingCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * No range check is done here; the value goes straight to setAudioParam under VOLUME_TYPE.
     */
    public void setVolume(int volume) {
        if (mSettingFeature != null) {
            try {
                mSettingFeature.setAudioParam(VOLUME_TYPE, volume);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls made while unbound are dropped, not queued for later.
     */
    public void setDayBackLight(int value) {
        if (mSettingFeature != null) {
            try {
                mSettingFeature.setDayBackLight(value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    public void setBackLightSwitch(boolean isClose){
        if (mSettingFeature != null) {
            try {
                mSettingFeature.setBackLightSwitch(isClose);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setVomueMute(boolean isMute) {
        if (mSettingFeature != null) {
            try {
                mSettingFeature.setMute(isMute);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Set this before init so the listener receives the volume pushed on connect.
     */
    public void setOnVolumeListener(OnNwdVolumeListener onNwdVolumeListener) {
        mOnNwdVolumeListener = onNwdVolumeListener;
    }
    public void setOnNwdBrightnessListener(OnNwdBrightnessListener onNwdBrightnessListener) {
        mOnNwdBrightnessListener = onNwdBrightnessListener;
    }

    /**
     * Receives the raw VOLUME_TYPE value, once on connect and on each remote change after that.
     */
    public interface OnNwdVolumeListener {
        void OnNwdVolumeChange(int volume);
    }
    /**
     * Receives the raw value from notifyDayBackLight, unchanged.
     */
    public interface OnNwdBrightnessListener {
        void OnNwdBrightnessChange(int brightness);
    }
}
