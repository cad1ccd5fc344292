package com.mitador.analytics.monitor;

import android.content.Context;
import android.content.SharedPreferences;

import com.mitador.analytics.AnalyticsConfig;
import com.mitador.analytics.UploadMode;
import com.mitador.analytics.internal.AnalyticsConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Decides when the stored app-active records are uploaded: in instant mode at every flush,
 * otherwise at most once a day, counted from the last successful upload.
 */
public class AppInfoHelper {

    private static final String PREFS_NAME = "com.mitador.analytics.appinfo";
    private static final String KEY_LAST_UPLOAD = "last_upload_time";

    public static boolean shouldUploadAppInfos(Context context, AnalyticsConfig config) {
        if (config.getUploadMode() == UploadMode.instant) {
            return true;
        }
        long last = prefs(context).getLong(KEY_LAST_UPLOAD, 0L);
        long now = System.currentTimeMillis();
        // A stored time in the future (the clock was set back) also allows an upload.
        return last > now || now - last >= AnalyticsConstants.ONE_DAY;
    }

    /**
     * Null for a null or empty list, so the caller skips the upload.
     */
    public static JSONArray convertAppInfos(List<AppInfo> infos) {
        if (infos == null || infos.isEmpty()) {
            return null;
        }
        JSONArray array = new JSONArray();
        try {
            for (AppInfo info : infos) {
                JSONObject item = new JSONObject();
                item.put("pkgName", info.getPackageName());
                item.put("activeTime", info.getActiveTime());
                array.put(item);
            }
        } catch (JSONException e) {
            return null;
        }
        return array;
    }

    public static void setUploadAppInfoTag(Context context, long time) {
        prefs(context).edit().putLong(KEY_LAST_UPLOAD, time).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
