/*
 * Switches logging on or off at runtime according to the integer "oper" extra. Each branch sets
 * both the Logger level and the network layer's loggable flag, so the two outputs always change
 * together.
 */
package com.pridator.module.service.intent;

import android.content.Context;
import android.content.Intent;

import com.pridator.utils.logger.LogLevel;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.NetConfig;

public class MogoControllerIntentHandler implements IntentHandler {
    public static final String KEY_OPER = "oper";
    public static final int TYPE_OPER_OPEN_LOG = 1;
    public static final int TYPE_OPER_CLOSE_LOG = 2;

    @Override
    public void handle(Context context, Intent intent) {
        // A missing extra gives 0, which matches neither constant, so nothing changes.
        int oper = intent.getIntExtra(KEY_OPER, 0);

        switch (oper) {
            case TYPE_OPER_CLOSE_LOG:
                // OFF silences Logger and disables network logging; the open branch restores DEBUG
                // level and enables it again.
                Logger.init(LogLevel.OFF);
                NetConfig.instance().setLoggable(false);
                break;
            case TYPE_OPER_OPEN_LOG:
                Logger.init(LogLevel.DEBUG);
                NetConfig.instance().setLoggable(true);
                break;
        }
    }
}
