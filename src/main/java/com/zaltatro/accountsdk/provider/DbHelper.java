/*
 * SQLiteOpenHelper for account.db at version 1, kept as a lazily built singleton; its onCreate
 * asks each DAO to create its own table. The static DAO getters build a new DAO per call from the
 * application context, as AccountInfoProvider.onCreate uses them.
 */
package com.zaltatro.accountsdk.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zaltatro.accountsdk.provider.dao.TicketInfoDao;
import com.zaltatro.accountsdk.provider.dao.TokenDao;
import com.zaltatro.accountsdk.provider.dao.UserInfoDao;

public class DbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "account.db";

    private static final int DATABASE_VERSION = 1;
    private static boolean mainTmpDirSet;
    private static DbHelper mDbHelper;

    public static TicketInfoDao getTicketInfoDao(Context context) {
        return new TicketInfoDao(context.getApplicationContext());
    }

    public static UserInfoDao getUserInfoDao(Context context) {
        return new UserInfoDao(context.getApplicationContext());
    }

    public static TokenDao getTokenDao(Context context) {
        return new TokenDao(context.getApplicationContext());
    }

    /**
     * Synchronized so concurrent first calls build only one helper; it keeps the application
     * context, not the caller's.
     */
    public synchronized static DbHelper getDbHelper(Context context) {
        if (mDbHelper == null) {
            mDbHelper = new DbHelper(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
        }
        return mDbHelper;
    }

    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The factory argument is ignored and null passed, so default cursors are used.
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        TicketInfoDao.createTable(db);
        UserInfoDao.createTable(db);
        TokenDao.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
