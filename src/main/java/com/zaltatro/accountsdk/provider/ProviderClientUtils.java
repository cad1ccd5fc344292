/*
 * Client-side access to the provider: reading user info, looking up tickets, storing tickets.
 * getTicket reads the stored row for the appid and returns its ticket while unexpired; otherwise
 * it calls SingleTicketRequestUtils with the token from ProviderUtils.getToken. That path stores
 * the new ticket back through updateLocalTicket. addStatusListener ties user-info changes to
 * LoginStatusUtils.onLoginSuccess.
 */
package com.zaltatro.accountsdk.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;

import com.zaltatro.accountsdk.manager.TicketInfoCallback;
import com.zaltatro.accountsdk.model.UserInfo;
import com.zaltatro.accountsdk.network.manager.SingleTicketRequestUtils;
import com.zaltatro.accountsdk.utils.LoginStatusUtils;

public class ProviderClientUtils extends ProviderUtils {

    /**
     * 添加登录状态监听
     */
    public static void addStatusListener(Context context) {
        //监听用户信息是否更新成功,如果更新成功说明登录成功
        context.getContentResolver().registerContentObserver(AccountInfoProvider.userInfoUri, true, new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                // Runs for any change notified on userInfoUri or its descendants; the no-argument
                // Handler binds to the calling thread's Looper, so registration needs a Looper
                // thread.
                LoginStatusUtils.onLoginSuccess();
            }
        });
    }

    /**
     * Reads only the first row; returns null when there is no row or any step throws, and the
     * finally closes the cursor either way.
     */
    public static UserInfo getUserInfo(Context context) {
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            cursor = contentResolver.query(AccountInfoProvider.userInfoUri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return buildUserInfo(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;
    }

    public static void getTicket(Context context, String appId, TicketInfoCallback callback) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor;
        try {
            // The provider forwards this selection to the ticket DAO, so the row is looked up by
            // appId.
            cursor = contentResolver.query(AccountInfoProvider.ticketUri, null, "appId=?", new String[]{appId}, null);
        } catch (Exception e) {
            e.printStackTrace();
            updateServerTicket(context, appId, callback);
            return;
        } catch (Throwable e) {
            updateServerTicket(context, appId, callback);
            throw e;
        }
        if (cursor != null && cursor.moveToFirst()) {
            String ticket = cursor.getString(cursor.getColumnIndexOrThrow("ticket"));
            Long deadline = cursor.getLong(cursor.getColumnIndexOrThrow("deadline"));
            // Valid while non-empty and now <= deadline: with deadline 5000, now 5000 still uses
            // the stored ticket, now 5001 refetches.
            if (!TextUtils.isEmpty(ticket) && System.currentTimeMillis() <= deadline) {
                if (callback != null) callback.onSuccess(ticket);
            } else {
                updateServerTicket(context, appId, callback);
            }
        } else {
            updateServerTicket(context, appId, callback);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public static void updateServerTicket(Context context, String appId, TicketInfoCallback callback) {
        // The token may be null when the stored one is missing or expired; it is passed on
        // unchanged.
        SingleTicketRequestUtils.requestTicket(context, getToken(context), appId, callback);
    }

    /**
     * Writes through the provider's ticket insert; any exception is printed and dropped.
     */
    public static void updateLocalTicket(Context context, String appId, String ticket, long deadline) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put("appId", appId);
            values.put("ticket", ticket);
            values.put("deadline", deadline);
            contentResolver.insert(AccountInfoProvider.ticketUri, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects the cursor on a row; a missing column throws from getColumnIndexOrThrow, which
     * getUserInfo catches to return null.
     */
    private static UserInfo buildUserInfo(Cursor cursor) {
        UserInfo userInfo = new UserInfo();
        userInfo.result = new UserInfo.Result();
        userInfo.result.data = new UserInfo.Data();
        userInfo.result.data.certifiedNo = cursor.getString(cursor.getColumnIndexOrThrow("certifiedNo"));
        userInfo.result.data.certificateTime = cursor.getString(cursor.getColumnIndexOrThrow("certificateTime"));
        userInfo.result.data.company = cursor.getString(cursor.getColumnIndexOrThrow("company"));
        userInfo.result.data.driverName = cursor.getString(cursor.getColumnIndexOrThrow("driverName"));
        // Column headSculptureUrl fills the inchCertificateUrl field; the names differ.
        userInfo.result.data.inchCertificateUrl = cursor.getString(cursor.getColumnIndexOrThrow("headSculptureUrl"));
        userInfo.result.data.mobile = cursor.getString(cursor.getColumnIndexOrThrow("mobile"));
        userInfo.result.data.plateNumber = cursor.getString(cursor.getColumnIndexOrThrow("plateNumber"));
        userInfo.result.data.userId = cursor.getString(cursor.getColumnIndexOrThrow("userId"));
        return userInfo;
    }
}
