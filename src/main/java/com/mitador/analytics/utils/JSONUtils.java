package com.mitador.analytics.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {

    /**
     * Never returns null: text that is empty or not a JSON object gives an empty object, so
     * optXxx lookups fall back to their defaults.
     */
    public static JSONObject stringToJsonObject(String text) {
        if (TextUtils.isEmpty(text)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            Logger.w("JSONUtils", "not a JSON object: " + text);
            return new JSONObject();
        }
    }
}
