/*
 * Process-wide volume controller that picks between two backends on every call. When the
 * launcher's build flavor matches the marker checked in isFuture, it drives Android's AudioManager
 * on the music stream. Otherwise it reads and writes the VolumeModel obtained from
 * CarSettingManager, on a 0 to 100 scale. The step, extreme, read and set methods all branch the
 * same way, while muting goes through ZDAudioManager on either backend.
 */
package com.pridator.module.navi.manager;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.zaltatro.manager.audio.ZDAudioManager;
import com.zaltatro.manager.listener.OnListener;
import com.zaltatro.manager.system.CarSettingManager;
import com.zaltatro.manager.system.volume.VolumeModel;

import java.lang.reflect.Field;

public class VolumeManager {

    private final String TAG = "VolumeManager";

    private Context mContext;
    private VolumeModel mVolumeModel;//获取音量
    private static volatile VolumeManager volumeManager;

    /**
     * Monitor for the double-checked creation in getInstance.
     */
    private static Object lock = new Object();

    //默认最大音量
    private final int MAX_VOLUME = 100;
    //默认最小音量
    private final int MIN_VOLUME = 0;

    /**
     * Only the music stream is read or changed on the AudioManager path.
     */
    private final int mStreamType = AudioManager.STREAM_MUSIC;
    private AudioManager mAudioManager;
    /**
     * MAX_VOL and MIN_VOL serve the AudioManager path, and MAX_VOL is also what getMaxVol returns
     * on the VolumeModel path. MAX_VOLUME and MIN_VOLUME serve the VolumeModel path.
     */
    private static final int MAX_VOL = 100;
    private static final int MIN_VOL = 0;


    private VolumeManager(Context context) {
        mContext = context.getApplicationContext();
        mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
        // The model is looked up by the key "volumeModel" and cast. The registered listener only
        // logs each volume it reports.
        mVolumeModel = (VolumeModel) CarSettingManager.getInstance(mContext).getModel("volumeModel");
        mVolumeModel.registerOnChangedListener(new OnListener.OnChangedListener<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                Log.d(TAG, "当前音量：" + integer);
            }
        });
    }

    public static VolumeManager getInstance(Context context){
        // The volatile field plus the lock object yield one instance. A context passed on a later
        // call is ignored.
        if (volumeManager == null){
            synchronized (lock){
                if (volumeManager == null) {
                    volumeManager = new VolumeManager(context.getApplicationContext());
                }
            }
        }
        return volumeManager;
    }


    /**
     * 增加音量
     */
    public void incVolume(){
        if (isFuture()) {
            // On the AudioManager path this takes one ADJUST_RAISE step of the stream index, not
            // 10 units.
            mAudioManager.adjustStreamVolume(mStreamType, AudioManager.ADJUST_RAISE, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            Log.d(TAG, "当前音量：" + mAudioManager.getStreamVolume(mStreamType));
        } else {
            // On the VolumeModel path the step is 10 units. For example, a current volume of 40
            // leads to setSysVolume(50).
            int cur = mVolumeModel.getVolume();
            setSysVolume(cur + 10);//注意范围
        }
    }

    public int getMaxVol(){
        // Returns the stream's own maximum on the AudioManager path, and 100 otherwise.
        if (isFuture()){
            return mAudioManager.getStreamMaxVolume(mStreamType);
        }
        return MAX_VOL;
    }


    /**
     * 降低音量
     */
    public void decVolume(){
        if (isFuture()) {
            mAudioManager.adjustStreamVolume(mStreamType, AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            Log.d(TAG, "当前音量：" + getSysVolume());
        } else {
            int cur = mVolumeModel.getVolume();
            // Mirror of incVolume: a current volume of 40 leads to setSysVolume(30).
            setSysVolume(cur - 10);//注意范围
        }
    }

    /**
     * 设置最大音量
     */
    public void maxVolume(){
        if (isFuture()) {
            mAudioManager.setStreamVolume(mStreamType, MAX_VOL, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            Log.d(TAG, "当前音量：" + getSysVolume());
        } else {
            setSysVolume(MAX_VOLUME);//注意范围
        }
    }

    /**
     * 设置最小音量
     */
    public void minVolume(){
        if (isFuture()) {
            mAudioManager.setStreamVolume(mStreamType, MIN_VOL, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            Log.d(TAG, "当前音量：" + getSysVolume());
        } else {
            setSysVolume(MIN_VOLUME);//注意范围
        }
    }

    /**
     * 获取系统音量
     */
    public int getSysVolume(){
        if (isFuture()) {
            return mAudioManager.getStreamVolume(mStreamType);
        } else {
            return mVolumeModel.getVolume();
        }
    }

    /**
     * 设置音量
     */
    public void setSysVolume(int volume){
        if (isFuture()) {
            mAudioManager.setStreamVolume(mStreamType, volume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        } else {
            mVolumeModel.setVolume(volume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            Log.d(TAG, "future->当前音量：" + mVolumeModel.getVolume());
        }
    }

    /**
     * 是否达到最大音量
     */
    public boolean isMaxVolume(){
        if (isFuture()) {
            // On the AudioManager path the limit is the maximum the system reports for the stream,
            // not 100.
            return mAudioManager.getStreamVolume(mStreamType) >= mAudioManager.getStreamMaxVolume(mStreamType);
        } else {
            return mVolumeModel.getVolume() >= MAX_VOLUME;
        }
    }

    /**
     * 是否达到最小音量
     */
    public boolean isMinVolume(){
        if (isFuture()) {
            return mAudioManager.getStreamVolume(mStreamType) <= MIN_VOL;
        } else {
            return mVolumeModel.getVolume() <= MIN_VOLUME;
        }
    }


    public void innerMute(boolean mute) {
        // Muting is handed to ZDAudioManager whichever backend isFuture selects.
        ZDAudioManager.getInstance().setMute(mute);
    }

    /**
     * 通过反射读取 launcher 的构建渠道，判断是否为 zhidao 渠道
     */
    private boolean isFuture() {
        // Reads the launcher's BuildConfig.FLAVOR by reflection at run time, on every call. A
        // missing class or field, denied access, or a null flavor is caught and yields false,
        // which selects the VolumeModel path.
        String flavor = "";
        boolean isFuture = false;
        try {
            Class clazz = Class.forName("com.pridator.launcher.BuildConfig");
            Field f = clazz.getDeclaredField("FLAVOR");
            flavor = (String) f.get(null);

            // Lower-casing makes the marker match regardless of the flavor's letter case.
            isFuture = flavor.toLowerCase().contains("zhidao");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isFuture;
    }

}
