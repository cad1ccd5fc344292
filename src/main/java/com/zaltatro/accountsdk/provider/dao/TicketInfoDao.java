/*
 * Stores one ticket and its deadline per app ID in a SQLite table reached through DbHelper.
 * createTable runs the schema statement against a database handed in by the helper. Each instance
 * opens the writable database in its constructor and keeps it. Every instance method first reopens
 * the database through the application context if the field is still null. It then runs an insert,
 * query, update or full delete, printing and swallowing any exception instead of throwing it.
 */
package com.zaltatro.accountsdk.provider.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zaltatro.accountsdk.provider.DbHelper;

public class TicketInfoDao {

    public static final String TABLE_NAME = "ticketInfo";
    public static final String ID         = "id";
    public static final String APP_ID     = "appId";
    public static final String TICKET     = "ticket";
    public static final String DEADLINE   = "deadline";

    /**
     * appId is unique, so the table holds at most one row per app, and insert relies on this to
     * replace an older ticket. deadline is declared LONG, which SQLite treats as a numeric column.
     */
    private static String sql = "CREATE TABLE IF NOT EXISTS "+
           TABLE_NAME +
            "( "+
            ID+" INTEGER PRIMARY KEY AUTOINCREMENT, " +
            APP_ID +" TEXT unique, " +
            TICKET+" TEXT, " +
            DEADLINE+" LONG" +
            " );";
    /**
     * A failing statement is printed and ignored, so a missing table only shows up later as
     * failing queries.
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
    public TicketInfoDao(Context context) {
        mContext = context;

        // db is always null in a new instance, so the helper is always asked for the writable
        // database here.
        if(db == null){
            DbHelper dbHelper = DbHelper.getDbHelper(context);
            db = dbHelper.getWritableDatabase();
        }
    }

    /**
     * With CONFLICT_REPLACE, inserting a row whose appId already exists deletes the old row and
     * inserts the new one, which also gives the row a new id.
     */
    public void insert(ContentValues value){
        if (db == null && mContext != null) {
            DbHelper dbHelper = DbHelper
                    .getDbHelper(
                            mContext.getApplicationContext()
                    );
            db = dbHelper.getReadableDatabase();
        }
        try {
            if (db != null) {
                db.insertWithOnConflict(TABLE_NAME, null, value,SQLiteDatabase.CONFLICT_REPLACE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects every column using the caller's where clause and arguments; the caller owns the
     * returned Cursor and must close it. Returns null when the query throws or when no database
     * could be opened.
     */
    public Cursor query(String where, String[] args){
        if (db == null && mContext != null) {
            DbHelper dbHelper = DbHelper
                    .getDbHelper(
                            mContext.getApplicationContext()
                    );
            db = dbHelper.getReadableDatabase();
        }
        Cursor c = null;
        try {
            if (db != null) {
                c = db.query(TABLE_NAME, null, where, args, null, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return c;
    }

    /**
     * Returns the number of changed rows, or 0 when the database is missing or the update throws.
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
     * Deletes every row but keeps the table, and SQLite keeps the AUTOINCREMENT counter, so new
     * ids do not restart.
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
