/*
 * Shared base of the client and server helpers, reading login data from the provider. getToken
 * returns the stored token only when it is non-empty and unexpired. Otherwise it broadcasts a
 * logout request and returns null. isLogin turns the provider's getType string into a boolean.
 */
package com.zaltatro.accountsdk.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.zaltatro.accountsdk.utils.ThirdBroadCastUtils;

public class ProviderUtils {
    private static final String LOGOUT = "logout";
    private static final String LOGIN = "login";

    public static String getToken(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        String token = null;
        Cursor cursor = null;
        if (contentResolver != null) {
            try {
                cursor = contentResolver.query(AccountInfoProvider.loginStatusUri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String tempToken = cursor.getString(cursor.getColumnIndexOrThrow("token"));
                    long deadline = cursor.getLong(cursor.getColumnIndexOrThrow("deadline"));
                    // Strict <: at now == deadline the token counts as expired, unlike the ticket
                    // check, which uses <=.
                    if (!TextUtils.isEmpty(tempToken) && System.currentTimeMillis() < deadline) {
                        token = tempToken;
                    } else {
                        // Sent only when a row exists but is empty or stale; with no row the
                        // method returns null with no broadcast.
                        ThirdBroadCastUtils.sendRequestLogout(context, true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return token;
    }

    public static boolean isLogin(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        String type = LOGOUT;
        if (contentResolver != null) {
            try {
                type = contentResolver.getType(AccountInfoProvider.loginStatusUri);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This finally returns on every path: a thrown getType leaves type as LOGOUT, and
                // null or any unknown string also yields false.
                if (TextUtils.isEmpty(type) || LOGOUT.equals(type)) {
                    return false;
                }
                if (LOGIN.equals(type))
                    return true;
            }
        }
        return false;
    }
}
