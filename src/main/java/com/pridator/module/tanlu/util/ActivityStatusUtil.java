/*
 * Checks whether a given activity class is on top of the most recent task. The one-argument
 * overload supplies a fixed default class name.
 */
package com.pridator.module.tanlu.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class ActivityStatusUtil {
    public static boolean isForeground(Context context) {
        return isForeground(context, "com.zaltatro.roadcondition.main_module.MainActivity");
    }

    public static boolean isForeground(Context context, String className) {
        // A null context or an empty class name returns false before any system service is
        // fetched.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);

        // Only the newest task is requested. On Android 5.0 and later, getRunningTasks is
        // restricted and may report only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);

        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;

            // The comparison uses the fully qualified class name, so a name given without its
            // package never matches.
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }

        return false;
    }

}
