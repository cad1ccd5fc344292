/*
 * On the AI-assist ready broadcast, flushes the AIAssist instance and then marks AI assist ready
 * in the shared status manager, passing its own class tag as the source.
 */
package com.pridator.module.service.intent;

import android.content.Context;
import android.content.Intent;

import com.pridator.commons.voice.AIAssist;
import com.pridator.module.service.MarkerServiceHandler;

public class AIAssistIntentHandler implements IntentHandler {
    private final static String TAG = "AIAssistIntentHandler";

    @Override
    public void handle(final Context context, final Intent intent) {
        AIAssist.getInstance(context).flush();
        MarkerServiceHandler.getMogoStatusManager().setAIAssistReady(TAG, true);
    }
}
