/*
 * Forwards every IMogoIntentManager call unchanged to the shared IntentManager singleton, so any
 * number of these instances share one listener registry.
 */
package com.pridator.service.impl.intent;

import android.content.Context;
import android.content.Intent;

import com.pridator.service.intent.IMogoIntentListener;
import com.pridator.service.intent.IMogoIntentManager;

public class MogoIntentManager implements IMogoIntentManager {

    @Override
    public void unregisterIntentListener(String appPkgName, IMogoIntentListener listener) {
        IntentManager.getInstance().unregisterIntentListener(appPkgName, listener);
    }

    @Override
    public void invoke(String appPkgName, Intent intent) {
        // getInstance is looked up on each call, so after IntentManager.release these calls reach
        // the newly created, empty instance.
        IntentManager.getInstance().invoke(appPkgName, intent);
    }

    @Override
    public void registerIntentListener(String appPkgName, IMogoIntentListener listener) {
        IntentManager.getInstance().registerIntentListener(appPkgName, listener);
    }

    @Override
    public void init(Context context) {
        IntentManager.getInstance().init(context);
    }
}
