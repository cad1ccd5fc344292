/*
 * Sets voice UI visibility on the status manager from the WAKE_STATUS extra: "dismiss" hides it,
 * "show" shows it, and any other or missing value changes nothing.
 */
package com.pridator.module.service.intent;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pridator.module.service.MarkerServiceHandler;

public class VoiceUiIntentHandler implements IntentHandler {

    private static final String TAG = "VoiceUiIntentHandler";

    @Override
    public void handle(Context context, Intent intent) {
        String wakeStatus = intent.getStringExtra("WAKE_STATUS");
        if (TextUtils.equals(wakeStatus, "dismiss")) {
            MarkerServiceHandler.getMogoStatusManager().setVoiceUIShow(TAG,false);
        } else if (TextUtils.equals(wakeStatus, "show")) {
            MarkerServiceHandler.getMogoStatusManager().setVoiceUIShow(TAG, true);
        }
    }
}
