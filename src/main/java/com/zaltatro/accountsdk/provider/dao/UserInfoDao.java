/*
 * Keeps the profile of the logged-in user in a SQLite table, one row at a time. insert clears the
 * table first. It then sets the user ID column from the token returned by
 * ProviderServerUtils.getToken, as parsed by TokenUtils.parseUserId, before writing the row. The
 * database handle comes from DbHelper in the constructor and is reopened through the application
 * context if it is null. query, update and clear work on the same table and swallow exceptions.
 */
package com.zaltatro.accountsdk.provider.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zaltatro.accountsdk.provider.DbHelper;
import com.zaltatro.accountsdk.provider.ProviderServerUtils;
import com.zaltatro.accountsdk.utils.TokenUtils;

public class UserInfoDao {
    public static final String TABLE_NAME = "userInfo";
    public static final String ID         = "id";
    public static final String CERTIFIED_NO = "certifiedNo";
    public static final String CERTIFICATE_TIME     = "certificateTime";
    public static final String PLATE_NUMBER   = "plateNumber";
    public static final String DRIVER_NAME = "driverName";
    public static final String COMPANY = "company";
    public static final String HEAD_SCULPTURE_URL = "headSculptureUrl";
    public static final String USER_ID     = "userId";
    public static final String MOBLIE     = "mobile";

    /**
     * certifiedNo is unique, so a second profile with the same number cannot be inserted while the
     * first exists. The remaining profile columns are plain text with no constraint.
     */
    private static String sql = "CREATE TABLE IF NOT EXISTS "+
            TABLE_NAME +
            "( "+
            ID+" INTEGER PRIMARY KEY AUTOINCREMENT, " +
            CERTIFIED_NO +" TEXT unique, " +
            CERTIFICATE_TIME+" TEXT, " +
            PLATE_NUMBER+" TEXT, " +
            DRIVER_NAME+" TEXT, " +
            COMPANY+" TEXT, " +
            HEAD_SCULPTURE_URL+" TEXT, " +
            USER_ID+" TEXT, " +
            MOBLIE+" TEXT" +
            " );";
    /**
     * Runs the schema statement on the helper's database; errors are printed and ignored.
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

    public UserInfoDao(Context context) {
        mContext = context;

        // Always true for a new instance, so the writable database is opened here.
        if (db == null) {
            DbHelper dbHelper = DbHelper.getDbHelper(context);
            db = dbHelper.getWritableDatabase();
        }

    }

    /**
     * Clears the table first, so after a call it holds at most the new row, and none if the insert
     * fails. The caller's ContentValues is changed in place, because USER_ID is put into it before
     * the row is written.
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
        String token = ProviderServerUtils.getToken(mContext);
        // Any USER_ID the caller already put in value is replaced by what parseUserId returns for
        // the stored token and the key "uid".
        value.put(USER_ID,TokenUtils.parseUserId(token,"uid"));
        try {
            if (db != null) {
                db.insert(TABLE_NAME, null, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Selects all columns using the caller's filter and arguments; the caller closes the Cursor,
     * and null means the query threw.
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
     * Returns the count of changed rows, or 0 if the database is missing or the update throws.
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
     * Deletes all rows; insert calls this first so only one profile is kept.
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
