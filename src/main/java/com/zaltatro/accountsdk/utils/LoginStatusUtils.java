package com.zaltatro.accountsdk.utils;

import com.mitador.log.simplelog.Logger;

/**
 * The login state seen through the provider's profile changes: a stored profile means logged in.
 */
public final class LoginStatusUtils {

    private static volatile long sLoginTime;

    private LoginStatusUtils() {
    }

    public static void onLoginSuccess() {
        sLoginTime = System.currentTimeMillis();
        Logger.d("LoginStatusUtils", "login success at " + sLoginTime);
    }
}
