/*
 * Stamps an analytics payload with the current local time, as a fourteen-digit yyyyMMddHHmmss
 * string under the key time, and forwards it to the Analytics singleton. A null payload is dropped
 * and any failure is only printed.
 */
package com.zaltatro.socket.analytics;

import com.mitador.analytics.Analytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 事件管理
 */
public class EventManager {

    private static SimpleDateFormat format = new SimpleDateFormat(
            "yyyyMMddHHmmss", Locale.CHINA);

    public static void trackEvent(String event, JSONObject json) {

        if (json == null) return ;
        try {
            json.put("time", getCurrentTime());
            Analytics.getInstance().track(event, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized because the one shared SimpleDateFormat is not thread-safe.
     */
    private static synchronized String getCurrentTime() {
        return format.format(new Date());
    }

}
