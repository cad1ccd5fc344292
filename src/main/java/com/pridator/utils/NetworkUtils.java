package com.pridator.utils;

import android.content.Context;

/**
 * 网络状态；判断逻辑在 {@link CheckUtils#isNetworkConnected(Context)}。
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isConnected(Context context) {
        return CheckUtils.isNetworkConnected(context);
    }
}
