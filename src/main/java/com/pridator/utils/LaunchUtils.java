package com.pridator.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * 按包名启动应用。
 */
public final class LaunchUtils {
    private LaunchUtils() {
    }

    /**
     * Starts the launcher activity of pkg in a new task.
     *
     * @throws ActivityNotFoundException when pkg is not installed or has no launcher activity
     */
    public static void launchByPkg(Context context, String pkg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            throw new ActivityNotFoundException("no launcher activity for " + pkg);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts this app's launcher activity again on a cleared task, so it is created afresh
     * (e.g. after the orientation setting changed).
     */
    public static void launchSelf(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
