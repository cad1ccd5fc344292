/*
 * Opens or closes the V2X test console overlay from a boolean broadcast extra, adding the console
 * window to the window manager when true and removing it when false.
 */
package com.pridator.module.v2x.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.scenario.scene.test.V2XTestConsoleWindow;
import com.pridator.utils.logger.Logger;

public class TestPanelBroadcastReceiver extends BroadcastReceiver {

    private final static String TAG = "V2X_UI_TestPanelBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            // An absent extra reads as false, so a broadcast without it removes the console.
            boolean textPanelOpenStatus = intent.getBooleanExtra("TextPanelOpenStatus", false);

            Logger.d(TAG, "textPanelOpenStatus:" + textPanelOpenStatus);

            if (textPanelOpenStatus) {
                V2XServiceManager.getIMogoWindowManager().addView(V2XTestConsoleWindow.getInstance(context), 0, 0, false);
            } else {
                V2XServiceManager.getIMogoWindowManager().removeView(V2XTestConsoleWindow.getInstance(context));
            }

        } catch (Exception e) {
            // Exceptions from the window manager are printed, not rethrown.
            e.printStackTrace();
        }


    }


}
