/*
 * Stand-in for the Reglink service library (com.reglink.*, not served here): Reglink's persistent
 * settings store of the series-40 head unit. Here the values are kept in the app's own shared
 * preferences file "reglink_preferences".
 */
package com.reglink.common;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("reglink_preferences", Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }
}
