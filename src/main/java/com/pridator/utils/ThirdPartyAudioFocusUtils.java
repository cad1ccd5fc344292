package com.pridator.utils;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

/**
 * 第三方播放器的音频焦点处理。
 */
public final class ThirdPartyAudioFocusUtils {
    private ThirdPartyAudioFocusUtils() {
    }

    /**
     * On the SIHAO X4 head unit the stock players ignore audio focus requests, so before this app
     * takes focus a media PAUSE key (down and up) is sent to whichever player holds the media
     * session.
     */
    public static void handleSIHAO_X4AudioFocus() {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            return;
        }
        AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        am.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE, 0));
        am.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PAUSE, 0));
    }
}
