/*
 * On the kill action, finishes the Activity held by ContextHolderUtil, if there is one, and then
 * ends the whole process with System.exit(0). Any other action is only logged.
 */
package com.pridator.module.service.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.utils.logger.Logger;

/**
 * 用来接收退出广播，在收到广播后结束当前Activity并调用System的退出接口
 */
public class MogoExitReceiver extends BroadcastReceiver {
    private static final String TAG = "MogoExitReceiver";

    public static final String ACTION_KILL_MOGO = "com.pridator.action.ACTION_KILL_MOGO";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.i(TAG, "receive intent action: %s", action);
        try {
            if (ACTION_KILL_MOGO.equals(action)) {
                Context activityContext =  ContextHolderUtil.getContext();
                // The held context may be null or a non-Activity context, so finish runs only when
                // it is an Activity.
                if (activityContext != null && activityContext instanceof Activity) {
                    ((Activity) ContextHolderUtil.getContext()).finish();
                }
                // Runs whether or not an Activity was finished. The process ends here, so nothing
                // after this call runs.
                System.exit(0);
            }
        } catch (Exception e) {
            // If finish throws, the exception lands here and System.exit is skipped, so the
            // process keeps running.
            e.printStackTrace();
        }
    }
}
