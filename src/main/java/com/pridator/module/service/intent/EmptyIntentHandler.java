/*
 * Fallback for actions with no mapped handler. It logs a warning naming the intent's action and
 * does nothing else.
 */
package com.pridator.module.service.intent;

import android.content.Context;
import android.content.Intent;

import com.pridator.utils.logger.Logger;

/**
 * 空实现
 */
public class EmptyIntentHandler implements IntentHandler {
    private static final String TAG = "EmptyIntentHandler";

    @Override
    public void handle(Context context, Intent intent) {
        Logger.w(TAG, "空实现. %s", intent.getAction());
    }
}
