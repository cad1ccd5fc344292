/*
 * Passes speech text carried by a broadcast to the TTSManager singleton through addTTS, and logs
 * every broadcast it receives.
 */
package com.pridator.module.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pridator.module.service.tts.TTSManager;

public class AMapTTSReceiver extends BroadcastReceiver{

    private static final String TAG = "AMapTTSReceiver";

    public static final String ACTION_SPEAK_TTS = "com.amap.action.ACTION_SPEAK_TTS";

    // 播报数据的 key
    public static final String EXTRA_TTS_CONTENT = "KEY_INFO";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The extra is read and logged before the action check. It is null when the intent lacks
        // KEY_INFO and is then passed on as null.
        String ttsContent = intent.getStringExtra(EXTRA_TTS_CONTENT);
        Log.d(TAG, "receive intent action: " + action + "," + "content: " + ttsContent);
        // Only this action queues speech; any other action is just logged.
        if (ACTION_SPEAK_TTS.equals(action)) {
            TTSManager.getInstance().addTTS(ttsContent);
        }
    }
}
