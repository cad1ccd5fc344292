package com.zaltatro.account.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed apps.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static boolean checkApkExist(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
