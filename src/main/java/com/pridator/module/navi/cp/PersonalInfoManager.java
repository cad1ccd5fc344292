/*
 * Defines the contract for reading and writing the home and company addresses and for listening to
 * their changes, with PersonalInfoManagerImpl as the instance getInstance creates. getInstance
 * builds that instance lazily with double-checked locking on a shared lock object. isRegister is
 * separate from the address methods: it queries another content provider for a binding status row
 * and reports whether lock_status is 1.
 */
package com.pridator.module.navi.cp;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.pridator.module.navi.bean.ZDPoi;

public abstract class PersonalInfoManager {

    private static final Uri uri = Uri.parse("content://com.zaltatro.guide.lock.product.bindstatus/status");
    /**
     * volatile makes the write of a fully built instance visible to threads that read it outside
     * the lock.
     */
    protected static volatile PersonalInfoManager INSTANCE;
    protected static final Object lock = new Object();

    public static PersonalInfoManager getInstance(Context context) {
        // Reads the field once into a local so the fast path touches the volatile field a single
        // time.
        PersonalInfoManager manager = INSTANCE;
        if (manager == null) {
            synchronized (lock) {
                manager = INSTANCE;
                if (manager == null) {
                    // The context is used only by the first call that creates the instance;
                    // contexts passed later are ignored.
                    INSTANCE = manager = new PersonalInfoManagerImpl(context);
                }
            }
        }
        return manager;
    }

    /**
     * 查询绑定状态，lock_status 为 1 时返回 true
     */
    public static boolean isRegister(Context context) {
        boolean isRegister = false;

        Cursor cursor = null;

        try {
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver != null) {
                cursor = contentResolver.query(uri, null, null, null, null);
                // No cursor or no row leaves the result false.
                if (cursor != null && cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex("lock_status"));
                    if (status == 1) {
                        isRegister = true;
                    }
                    // The early return still runs the finally block, so the cursor is closed on
                    // this path too.
                    return isRegister;
                }
            }
        } catch (Exception e) {
            // Any failure, such as the provider being absent, is printed and the method answers
            // false.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isRegister;
    }

    public abstract ZDPoi getHome();

    public abstract void setHome(ZDPoi poi);

    public abstract ZDPoi getCompany();

    public abstract void setCompany(ZDPoi poi);

    public abstract void addListener(InfoListener listener);

    public abstract void removeListener(InfoListener listener);

    public abstract void release();

    public interface InfoListener {
        void onHomeChanged(ZDPoi homePoi);

        void onCompanyChanged(ZDPoi companyPoi);
    }

}
