/*
 * Write side of the provider: stores the token with its deadline, stores user info, and empties
 * all tables. Each method does nothing when the resolver is null. Inserting user info makes the
 * provider notify userInfoUri observers.
 */
package com.zaltatro.accountsdk.provider;

import android.content.ContentResolver;
import android.content.ContentValues;

public class ProviderServerUtils extends ProviderUtils {

    public static void updateTokenInfo(ContentResolver contentResolver, final String token, long deadline) {
        if (contentResolver != null) {
            ContentValues values = new ContentValues();
            values.put("token", token);
            values.put("deadline", deadline);
            contentResolver.insert(AccountInfoProvider.loginStatusUri, values);
        }
    }

    public static void updateUserInfo(ContentResolver contentResolver, ContentValues values) {
        if (contentResolver != null) {
            contentResolver.insert(AccountInfoProvider.userInfoUri, values);
        }
    }

    /**
     * 清除数据
     */
    public static void clearAllData(ContentResolver contentResolver) {
        if (contentResolver != null) {
            // Empties user info, then token, then tickets; each delete clears its whole table.
            contentResolver.delete(AccountInfoProvider.userInfoUri, null, null);
            contentResolver.delete(AccountInfoProvider.loginStatusUri, null, null);
            contentResolver.delete(AccountInfoProvider.ticketUri, null, null);
        }
    }
}
