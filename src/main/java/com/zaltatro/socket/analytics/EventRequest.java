/*
 * Builds JSON payloads for socket status changes and exceptions and sends them to EventManager
 * under the event names socket_status and exception. Both public methods first check
 * SocketConfig's analytics switch and do nothing when it is off. A JSONException while building
 * yields null, which EventManager then drops silently.
 */
package com.zaltatro.socket.analytics;

import android.text.TextUtils;

import com.mitador.log.simplelog.Logger;
import com.mitador.utils.CheckUtils;
import com.zaltatro.socket.SocketConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件请求
 */
public class EventRequest {

    private final static String TAG         = "EventRequest";

    private static final String SOCKET_STATUS = "socket_status";
    private static final String EXCEPTION     = "exception";


    public static void trackSocketStatus(String eventDesc, String reason) {
        if (!SocketConfig.instance().isAnalyticsOpen()) {
            Logger.d(TAG, "analytics is closed");
            return;
        }

        EventManager.trackEvent(SOCKET_STATUS, buildAuthStatus(eventDesc, reason));
    }

    public static void trackException(String exception) {
        if (!SocketConfig.instance().isAnalyticsOpen()) {
            Logger.d(TAG, "analytics is closed");
            return;
        }

        // Null or empty text sends no event, so a Throwable with no message is never reported.
        if (TextUtils.isEmpty(exception)) return;

        EventManager.trackEvent(EXCEPTION, buildException(exception));
    }

    /**
     * Payload for socket_status events: the status value from SocketStatus, a free-text desc, and
     * optionally a net flag.
     */
    private static JSONObject buildAuthStatus(String eventDesc, String reason) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("socket_status", eventDesc);
            jsonObject.put("desc", reason);

            // The net flag is added only when an app context is set; otherwise the payload holds
            // just socket_status and desc.
            if (SocketConfig.instance().getAppContext() != null) {
                boolean isNetAvailable = CheckUtils.isNetworkConnected(SocketConfig.instance().getAppContext());
                jsonObject.put("net", isNetAvailable);
            }


        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    private static JSONObject buildException(String reason) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("exception", reason);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

}
