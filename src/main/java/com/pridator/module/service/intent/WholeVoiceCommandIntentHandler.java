/*
 * Offers a single shared handler for global voice commands, built lazily by getInstance with
 * double-checked locking on a volatile field. handle reads the "command" extra and ignores missing
 * or empty values. release clears the shared reference so a later call builds a new one.
 */
package com.pridator.module.service.intent;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 全局语音命令控制
 */
public class WholeVoiceCommandIntentHandler implements IntentHandler {

    private static volatile WholeVoiceCommandIntentHandler sInstance;

    private WholeVoiceCommandIntentHandler() {
    }

    public static WholeVoiceCommandIntentHandler getInstance() {
        if (sInstance == null) {
            synchronized (WholeVoiceCommandIntentHandler.class) {
                if (sInstance == null) {
                    sInstance = new WholeVoiceCommandIntentHandler();
                }
            }
        }
        return sInstance;
    }

    public synchronized void release() {
        sInstance = null;
    }

    /**
     * During Java deserialization this returns the shared instance in place of the newly read
     * copy.
     */
    private Object readResolve() {
        return sInstance;
    }

    @Override
    public void handle(Context context, Intent intent) {
        final String command = intent.getStringExtra("command");
        if (TextUtils.isEmpty(command)) {
            return;
        }
        switch (command) {
            case "com.ileja.launcher.back":
                break;
            default:
                break;
        }
    }
}
