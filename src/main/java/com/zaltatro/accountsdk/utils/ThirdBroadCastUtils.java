package com.zaltatro.accountsdk.utils;

import android.content.Context;
import android.content.Intent;

import com.zaltatro.accountsdk.provider.ProviderUtils;

/**
 * Tells the account client SDK (com.zaltatro.account.sdk) of the login state through the account
 * service's broadcasts.
 */
public final class ThirdBroadCastUtils {

    public static final String ACTION_TOKEN_RESULT = "com.zaltatro.accountservice.TOKEN_RESULT";
    public static final String ACTION_LOGIN_OUT = "com.zaltatro.accountservice.ACTION_LOGIN_OUT";
    public static final String ACTION_CLEAR_TOKEN = "com.zaltatro.accountservice.ACTION_CLEAR_TOKEN";

    private ThirdBroadCastUtils() {
    }

    /**
     * Logged out: a logout when {@code logout}, otherwise only the token is to be cleared.
     */
    public static void sendRequestLogout(Context context, boolean logout) {
        context.sendBroadcast(new Intent(logout ? ACTION_LOGIN_OUT : ACTION_CLEAR_TOKEN));
    }

    /**
     * Logged in: the stored token.
     */
    public static void sendLoginSuccess(Context context) {
        Intent intent = new Intent(ACTION_TOKEN_RESULT);
        intent.putExtra("token", ProviderUtils.getToken(context));
        context.sendBroadcast(intent);
    }
}
