package com.pridator.commons.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.pridator.commons.AbsMogoApplication;

/**
 * Values the app keeps across restarts, in its own preferences file.
 */
public class SpStorage {

    private static final String PREFS_NAME = "mogo_commons_storage";
    private static final String KEY_NAVIGATION_TARGET = "navigation_target";

    /**
     * The next destination of the running navigation, as the navigation app sent it (JSON);
     * empty when there is none.
     */
    public static String getNavigationTarget() {
        SharedPreferences prefs = prefs();
        return prefs == null ? "" : prefs.getString(KEY_NAVIGATION_TARGET, "");
    }

    public static void setNavigationTarget(String target) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_NAVIGATION_TARGET, target == null ? "" : target).apply();
        }
    }

    private static SharedPreferences prefs() {
        Context app = AbsMogoApplication.getApp();
        return app == null ? null : app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
