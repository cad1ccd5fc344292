/*
 * Takes a state-change broadcast, initializes MarkerServiceHandler with the receiving context, and
 * then passes the action and the full intent to the IntentHandlerFactory singleton. That factory
 * chooses the handler.
 */
package com.pridator.module.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pridator.module.service.MarkerServiceHandler;
import com.pridator.module.service.intent.IntentHandlerFactory;
import com.pridator.utils.logger.Logger;

/**
 * 用来接收诺威达的ACC状态广播，收到广播后交给对应的处理器处理
 */
public class AccStatusReceiver extends BroadcastReceiver {

    private static final String TAG = "AccStatusReceiver";

    public static final String ACTION_NWD_ACC = "com.fentavan.action.ACTION_MCU_STATE_CHANGE";

    public static final String PARAM_ACC_STATUS = "extra_mcu_state";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG, "收到诺威达acc广播");
        // Init runs on every broadcast, before dispatch, so handling never comes ahead of it. The
        // state extra stays inside the intent for the handler to read.
        MarkerServiceHandler.init(context);
        IntentHandlerFactory.getInstance().handle(context, intent.getAction(), intent);

    }

}
