/*
 * Persists the current login token with its expiry time and answers whether that token is still
 * valid. insert clears the table first, so after any insert through this class the table holds
 * zero or one rows. isLogin reads the first row and compares its deadline with the device clock.
 * The database handle is opened from DbHelper in the constructor and reopened through the
 * application context in each method if it is still null. Exceptions are printed or turned into a
 * neutral result (false, null or 0) instead of being rethrown.
 */
package com.zaltatro.accountsdk.provider.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zaltatro.accountsdk.provider.DbHelper;

public class TokenDao {
    public static final String TABLE_NAME = "tokenInfo";
    public static final String TOKEN      = "token";
    public static final String DEADLINE   = "deadline";

    /**
     * There is no id column, and the unique token column rejects a second row with the same token.
     * deadline is compared with System.currentTimeMillis, so it has to be stored in epoch
     * milliseconds.
     */
    private static String sql = "CREATE TABLE IF NOT EXISTS "+
            TABLE_NAME +
            "( "+
            TOKEN +" TEXT unique, " +
            DEADLINE+" LONG" +
            " );";
    /**
     * Runs the schema statement on the helper's database; errors are printed and otherwise
     * ignored.
     */
    public static void createTable(SQLiteDatabase db) {
        try {
            db.execSQL(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private Context mContext;
    private SQLiteDatabase db;

    public TokenDao(Context context) {
        mContext = context;

        // db is always null in a fresh instance, so this branch always runs.
        if (db == null) {
            DbHelper dbHelper = DbHelper.getDbHelper(context);
            db = dbHelper.getWritableDatabase();
        }

    }

    /**
     * Runs clear before inserting, so old tokens are gone even if the new insert fails, leaving
     * the table empty. SQLiteDatabase.insert reports a constraint failure by returning -1 rather
     * than throwing, and that result is discarded here.
     */
    public void insert(ContentValues value) {
        clear();
        if (db == null && mContext != null) {
            DbHelper dbHelper = DbHelper
                    .getDbHelper(
                            mContext.getApplicationContext()
                    );
            db = dbHelper.getReadableDatabase();
        }
        try {
            if (db != null) {
                db.insert(TABLE_NAME, null, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true only when the first row has a non-empty token and a deadline later than now.
     * For example, a deadline 1000 ms ahead of now gives true, while a deadline equal to now gives
     * false. An empty table, a missing column or any exception gives false, and the cursor is
     * closed in every case.
     */
    public boolean isLogin(){
        if (db == null && mContext != null) {
            DbHelper dbHelper = DbHelper
                    .getDbHelper(
                            mContext.getApplicationContext()
                    );
            db = dbHelper.getReadableDatabase();
        }
        boolean isFirstLogin = false;
        Cursor c = null;
        try {
            c = db.query(TABLE_NAME, null, null, null,
                    null, null, null, null);
            if (c != null && c.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent,
                // and the catch below turns that into false.
                int index = c.getColumnIndexOrThrow(TOKEN);
                String token = c.getString(index);
                index = c.getColumnIndexOrThrow(DEADLINE);
                long deadline = c.getLong(index);
                if (!TextUtils.isEmpty(token) && System.currentTimeMillis() < deadline) {
                    isFirstLogin =  true;
                }else{
                    isFirstLogin = false;
                }
            }
        } catch (Exception e) {
            isFirstLogin = false;
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return isFirstLogin;
    }

    /**
     * Selects all columns using the caller's filter; the caller must close the returned Cursor.
     * Returns null if the query throws.
     */
    public Cursor query(String where, String[] args) {
        if (db == null && mContext != null) {
            DbHelper dbHelper = DbHelper
                    .getDbHelper(
                            mContext.getApplicationContext()
                    );
            db = dbHelper.getReadableDatabase();
        }
        Cursor c = null;
        try {
            c = db.query(TABLE_NAME, null, where, args, null, null, null, null);
        } catch (Exception e) {
            return null;
        }
        return c;
    }

    /**
     * Returns the number of rows changed, or 0 when the database is missing or the update throws.
     */
    public int update(ContentValues value,String where,String[] args){
        if (db == null && mContext != null) {
            DbHelper dbHelper = DbHelper
                    .getDbHelper(
                            mContext.getApplicationContext()
                    );
            db = dbHelper.getReadableDatabase();
        }
        int count = 0;
        try {
            if (db != null) {
                count =  db.update(TABLE_NAME, value, where, args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Removes every row, so isLogin returns false until a new token is inserted.
     */
    public void clear(){
        if (db == null && mContext != null) {
            DbHelper dbHelper = DbHelper
                    .getDbHelper(
                            mContext.getApplicationContext()
                    );
            db = dbHelper.getReadableDatabase();
        }
        try {
            if (db != null) {
                db.execSQL("delete from "+TABLE_NAME);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
