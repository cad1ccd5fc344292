/*
 * Checks runtime permissions: before API 23 every permission counts as granted, and from 23 on
 * each one is checked with ActivityCompat. The array form requires every permission to pass, stops
 * at the first denied one and treats a null or empty array as not granted.
 */
package com.zaltatro.cosupload.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public class SystemUtils {
    private static final String TAG = "SystemUtils";

    public static boolean checkPermission(Context context, String permissionName) {
        boolean permitted = false;
        // Runtime permission grants begin at API 23; on earlier versions permissions are granted
        // at install time.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                if (ActivityCompat.checkSelfPermission(context, permissionName) == PackageManager.PERMISSION_GRANTED) {
                    permitted = true;
                }
            } catch (Exception e) {
                // An exception during the check leaves permitted false, so the permission counts
                // as denied.
                e.printStackTrace();
            }
        } else {
            permitted = true;
        }
        return permitted;
    }

    public static boolean checkPermission(Context context, String[] permissionName) {
        if (permissionName == null || permissionName.length == 0) {
            return false;
        }
        for (String singlePermission : permissionName) {
            if (!checkPermission(context, singlePermission)) {
                return false;
            }
        }
        return true;
    }

    private static int currVolume;
}
