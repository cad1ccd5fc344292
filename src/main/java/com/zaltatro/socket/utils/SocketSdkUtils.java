package com.zaltatro.socket.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mitador.log.simplelog.Logger;
import com.mitador.utils.CommonUtils;
import com.zaltatro.socket.SocketConfig;

/**
 * The socket SDK's log and the app facts it sends to the server.
 */
public final class SocketSdkUtils {

    private static final String TAG = "SocketSdk";

    private SocketSdkUtils() {
    }

    /**
     * Logs only while {@link SocketConfig#isDebug()}.
     */
    public static void log(String msg) {
        if (SocketConfig.instance().isDebug()) {
            Logger.d(TAG, msg);
        }
    }

    public static String getVersionName(Context context) {
        return context == null ? "" : CommonUtils.getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        return context == null ? 0 : CommonUtils.getVersionCode(context);
    }

    /**
     * The active network's type name ("WIFI", "MOBILE", ...), or "" without one.
     */
    public static String getNetworkTypeName(Context context) {
        if (context == null) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }
}
