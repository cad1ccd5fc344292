/*
 * Process-wide singleton that handles audio focus for the chat module along two paths. Microphone
 * focus is left to AudioFocusImpl, which this class calls for init, request, release and lookup.
 * Ducking other playback is done here: requireDuck and releaseDuck request and abandon transient
 * focus on the music stream through AudioManager. The static hasAudioFocus flag is kept in step
 * with the focus listener. init must run before requireDuck or releaseDuck, since it creates the
 * manager and listener they use.
 */
package com.pridator.chat.audio;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import com.pridator.commons.AbsMogoApplication;
import com.pridator.commons.debug.DebugConfig;
import com.pridator.utils.ThirdPartyAudioFocusUtils;

/**
 * description: 音频焦点控制中心
 */
public class AudioFocusUtil {

    /**
     * Both stay null until init runs. One listener object is kept because abandonAudioFocus
     * identifies the request by the listener that was passed to requestAudioFocus.
     */
    private AudioManager audioManager;
    private MyAudioFocusChangeListener audioListener;

    private AudioFocusUtil() {

    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AudioFocusUtil instance = null;

    public static AudioFocusUtil getInstance() {
        if (instance == null) {
            synchronized (AudioFocusUtil.class) {
                if (instance == null) {
                    instance = new AudioFocusUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Calling this again replaces the listener, so a request made with the old listener is no
     * longer matched by releaseDuck. It also passes the same context to AudioFocusImpl.
     */
    public void init(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioListener = new MyAudioFocusChangeListener();
        AudioFocusImpl.Companion.getInstance().init(context);

    }

    /**
     * Returns true at once when findMicFocus reports that focus is already held. Otherwise the
     * result comes from AudioFocusImpl.sendGetFocusIntent.
     */
    public boolean sendGetFocusIntent(Context context) {
        Log.d("ChatModule", "sendGetFocusIntent===");
        //是否获取音频焦点。
        boolean isGot = findMicFocus(context);
        if (isGot) {
            return true;
        }
        return AudioFocusImpl.Companion.getInstance().sendGetFocusIntent(context);
    }

    public void sendReleaseFocusIntent(Context context) {
        Log.d("ChatModule", "sendReleaseFocusIntent===");
        AudioFocusImpl.Companion.getInstance().sendReleaseFocusIntent(context);
    }

    public boolean findMicFocus(Context context) {
        boolean findMicFocus = AudioFocusImpl.Companion.getInstance().findMicFocus(context);
        Log.d("ChatModule", "findMicFocus===" + findMicFocus);
        return findMicFocus;
    }

    public void unInit(Context context) {
        AudioFocusImpl.Companion.getInstance().unInit(context);
    }

    /**
     * This flag is shared by requireDuck, releaseDuck and the focus listener. A lasting focus loss
     * clears it, so a later requireDuck requests focus again; after a transient loss the request
     * stays on the focus stack, so the flag stays set and releaseDuck still abandons it.
     */
    private static volatile Boolean hasAudioFocus = false;

    /**
     * The flag is set before the request, so a repeated call while it is set does nothing. On the
     * SIHAO_X4 flavor the ThirdPartyAudioFocusUtils step runs before the request.
     */
    public void requireDuck() {
        Log.d("ChatModule", "requireDuck===" + hasAudioFocus);
        if (!hasAudioFocus) {
            hasAudioFocus = true;
            try {
                if (DebugConfig.isSIHAO_X4Flavor()) {
                    ThirdPartyAudioFocusUtils.handleSIHAO_X4AudioFocus();
                }
                audioManager.requestAudioFocus(audioListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Abandons focus only while the flag is set. After a lasting loss the listener has already
     * cleared it, so this returns without calling AudioManager.
     */
    public void releaseDuck() {
        Log.d("ChatModule", "releaseDuck===" + hasAudioFocus);
        if (hasAudioFocus) {
            hasAudioFocus = false;
            try {
                audioManager.abandonAudioFocus(audioListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the focus value as the int extra FOCUS_STATE in a broadcast from the application
     * context. No receiver or permission is set on the intent.
     */
    public void focusBroadcast(int audioFocus) {
        Intent intent = new Intent();
        intent.setAction("com.pridator.action.ACTION_FOCUS_CHANGE");
        intent.putExtra("FOCUS_STATE", audioFocus);
        AbsMogoApplication.getApp().sendBroadcast(intent);
    }

    /**
     * A static nested class, so it reaches no instance state and changes only the static flag.
     */
    private static class MyAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.d("ChatModule", "onAudioFocusChange: " + focusChange);
            // Other values, such as AUDIOFOCUS_GAIN_TRANSIENT and the transient losses, leave the
            // flag unchanged.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN: // 获得焦点
                    hasAudioFocus = true;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS: // 失去焦点
                    hasAudioFocus = false;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: // 暂时失去AudioFocus
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: // 暂时失去AudioFocus，可降低音量继续播放
                    break;
            }
        }
    }

}
