/*
 * Turns map traffic back on when a network change finds the device connected.
 */
package com.pridator.module.service.intent;

import android.content.Context;
import android.content.Intent;

import com.pridator.module.common.MogoApisHandler;
import com.pridator.utils.NetworkUtils;
import com.pridator.utils.logger.Logger;

/**
 * 断网后 再次联网 应该重新开启 交通
 */

public class NetworkChangedIntentHandler implements IntentHandler {

    private static final String TAG = "NetworkChangedIntentHandler";

    @Override
    public void handle(Context context, Intent intent) {
        // Only a connected state acts; disconnection events are ignored, so traffic is never
        // switched off here.
        if (NetworkUtils.isConnected(context)) {
            // Any exception from the API chain is caught and printed, so a failure to reach the
            // map controller never reaches the caller.
            try {
                Logger.d(TAG, "setTrafficEnabled");
                MogoApisHandler.getInstance().getApis().getMapServiceApi().getMapUIController().setTrafficEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
