package com.pridator.service.intent;

import android.content.Intent;

public interface IMogoIntentListener {

    /**
     * @param key    the name the intent was passed on under
     * @param intent the intent
     */
    void onIntentReceived(String key, Intent intent);
}
