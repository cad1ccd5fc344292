/*
 * Answers connectivity questions through ConnectivityManager in three ways: by querying the Wi-Fi
 * and mobile network types directly, by inspecting the single active network, or by scanning every
 * network the system reports. Each method uses the Context only to fetch the system service. No
 * state is kept between calls, so the methods can be called in any order.
 */
package com.pridator.module.tanlu.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

public class NetworkUtil {
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // Wi-Fi is checked first, and mobile only when Wi-Fi is not connected. Other
            // transports such as Ethernet are never checked here, so they yield false.
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            //judge if the mobile wifi is connected
            if (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            //judge if the mobile network is connected
            if (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wifi网络是否可用
     *
     * @param context
     * @return
     */

    public static boolean isConnectedWifi(Context context) {
        // Returns true only when the active network is connected and is of Wi-Fi type. If Wi-Fi is
        // up but mobile is the active network, the result is false.
        NetworkInfo info = getNetworkInfo(context);
        return (info != null && info.isConnected()
                && info.getType() == ConnectivityManager.TYPE_WIFI);
    }

    /**
     * 移动网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isConnectedMobile(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return (info != null && info.isConnected()
                && info.getType() == ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * 获取活动网络信息
     *
     * @param context
     * @return
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        // Returns null when the service is absent or there is no active network. The two methods
        // above treat null as not connected.
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            return cm.getActiveNetworkInfo();
        }
        return null;
    }

    /**
     * 判断Android 5.0以上网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isConnectedV21(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any transport counts in this scan, so this method can return true in cases where
        // isConnected returns false.
        Network[] networks = connectivityManager.getAllNetworks();
        // True when any network, in list order, is connected.
        for (Network network : networks) {
            NetworkInfo info = connectivityManager.getNetworkInfo(network);
            if (info != null && info.isConnected()) {
                return true;
            }
        }
        return false;
    }
}
