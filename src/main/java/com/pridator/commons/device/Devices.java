/*
 * Tracks a lock status read from a content provider and caches it in a static flag. init registers
 * an observer on the status URI, and each change triggers a re-query on a pool thread.
 * checkBindState reads the lock_status column of the first row and stores true only for the value
 * 1. isBind returns the cached flag, which stays false until a query succeeds.
 */
package com.pridator.commons.device;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import com.pridator.commons.AbsMogoApplication;
import com.pridator.utils.ThreadPoolService;
import com.pridator.utils.logger.Logger;

public class Devices {
    private static final String TAG = "Devices";
    public static final Uri CONTENT_URI_BIND = Uri.parse("content://com.zaltatro.guide.lock.product.bindstatus/status");
    private static boolean sIsBind = false;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        // With a null handler, onChange is delivered on a binder thread, so the query is moved to
        // the pool.
        context.getContentResolver().registerContentObserver(CONTENT_URI_BIND, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                ThreadPoolService.execute(() -> {
                    checkBindState();
                    Logger.d(TAG, "lock status changed. the last val = " + sIsBind);
                });
            }
        });
    }

    public static boolean checkBindState() {
        try {
            ContentResolver cr = AbsMogoApplication.getApp().getContentResolver();
            if (cr == null) {
                return false;
            }
            try (Cursor cursor = cr.query(CONTENT_URI_BIND, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int lockStatus = cursor.getInt(cursor.getColumnIndex("lock_status"));
                    sIsBind = lockStatus == 1 ? true : false;
                    return sIsBind;
                }
                // A null or empty cursor returns false but leaves the earlier cached value in
                // place.
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isBind() {
        return sIsBind;
    }
}
