/*
 * Contract that each broadcast action's handler implements, receiving the context and the full
 * intent.
 */
package com.pridator.module.service.intent;

import android.content.Context;
import android.content.Intent;

/**
 * 一个Action对应一个IntentHandler
 *
 * @see {@link IntentHandlerFactory}
 */
public interface IntentHandler {

    void handle(Context context, Intent intent);
}
