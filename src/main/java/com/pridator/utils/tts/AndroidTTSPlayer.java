/*
 * Speaks text through the platform TextToSpeech engine, behind the TTSPlayer interface. The
 * constructor starts the engine, which initializes asynchronously and reports back through onInit.
 * onInit enables playback only if the Chinese locale is available. Until then, speakTTS logs and
 * drops its text.
 */
package com.pridator.utils.tts;

import android.content.Context;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.pridator.utils.logger.Logger;

import java.util.HashMap;
import java.util.Locale;

public class AndroidTTSPlayer extends UtteranceProgressListener implements TTSPlayer, TextToSpeech.OnInitListener {

    private TextToSpeech mTtsEngine;
    private Context mContext;
    private HashMap<String, String> mParams;
    /**
     * Stays false until onInit reports success with a usable language, so calls made before
     * initialization finishes are dropped.
     */
    private boolean mIsSuccess = false;
    private static final String TAG = "AndroidTTSPlayer";

    public AndroidTTSPlayer(Context context) {
        // The application context is used so the engine does not hold on to the caller's context.
        mContext = context.getApplicationContext();
        mTtsEngine = new TextToSpeech(mContext,this);
        mParams = new HashMap<>();
        // Speech is routed to the alarm stream at full volume, panned to the center.
        mParams.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_ALARM));
        mParams.put(TextToSpeech.Engine.KEY_PARAM_VOLUME, "1");
        mParams.put(TextToSpeech.Engine.KEY_PARAM_PAN, "0");
    }

    @Override
    public void stop() {
        if (mTtsEngine != null) {
            mTtsEngine.stop();
        }
    }

    @Override
    public void speakTTS(String text) {
        if (!mIsSuccess) {
            Logger.d(TAG, "do not support tts play.");
            return;
        }
        // The text is its own utterance id, so the progress callbacks below receive the spoken
        // string.
        mParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, text);
        // QUEUE_FLUSH drops any utterance that is playing or queued, so only the latest text is
        // heard.
        mTtsEngine.speak(text, TextToSpeech.QUEUE_FLUSH, mParams);
    }


    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = mTtsEngine.setLanguage(Locale.CHINA);
            mTtsEngine.setPitch(1.0f);
            mTtsEngine.setSpeechRate(1.0f);
            // The listener is registered even when the language check below fails.
            mTtsEngine.setOnUtteranceProgressListener(this);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                mIsSuccess = false;
                return;
            }
            mIsSuccess = true;
        }
    }

    /**
     * The progress callbacks are empty, so utterance start, finish and errors produce no effect.
     */
    @Override
    public void onStart(String utteranceId) {

    }

    @Override
    public void onDone(String utteranceId) {

    }

    @Override
    public void onError(String utteranceId) {

    }

}
