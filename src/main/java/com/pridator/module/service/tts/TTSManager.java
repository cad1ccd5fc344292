package com.pridator.module.service.tts;

import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.utils.tts.TTSPlayer;
import com.pridator.utils.tts.TTSPlayerFactory;

/**
 * Speaks texts handed in by other apps (AMap's TTS broadcast) while the service module runs.
 * Texts added while stopped are dropped.
 */
public class TTSManager {

    private static final TTSManager INSTANCE = new TTSManager();

    private TTSPlayer mPlayer;
    private boolean mStarted;

    private TTSManager() {
    }

    public static TTSManager getInstance() {
        return INSTANCE;
    }

    public synchronized void startTTS() {
        if (mPlayer == null) {
            mPlayer = TTSPlayerFactory.getPlayer(ContextHolderUtil.getContext());
        }
        mStarted = true;
    }

    public synchronized void stopTTS() {
        mStarted = false;
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    public synchronized void addTTS(String text) {
        if (!mStarted || mPlayer == null || text == null || text.isEmpty()) {
            return;
        }
        mPlayer.speakTTS(text);
    }
}
