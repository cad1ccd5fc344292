package com.pridator.service.intent;

import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Passes intents on to the listeners registered under the same name.
 */
public interface IMogoIntentManager extends IProvider {

    void registerIntentListener(String key, IMogoIntentListener listener);

    void unregisterIntentListener(String key, IMogoIntentListener listener);

    void invoke(String key, Intent intent);
}
