/*
 * Keeps a SQLite table, file_cache, with one row per local file path holding that file's COS URL,
 * event id, upload id, status and timestamps, so earlier upload results can be looked up by path.
 * The table must be created with createTable before the other methods touch it. The constructor
 * and each method open a database through DbHelper whenever the db field is still null. insertItem
 * writes or replaces a row, getCacheCosUrl and getCacheEventId each read one column for a path,
 * and deleteByTime prunes old rows by operate_time. Every method catches and logs its exceptions,
 * so a failure shows up as a null result or an unchanged table rather than a thrown error.
 */
package com.zaltatro.cosupload.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zaltatro.cosupload.db.DbHelper;
import com.zaltatro.cosupload.model.CacheUploadIdData;
import com.zaltatro.cosupload.utils.CosLogger;

public class FileCacheDao{

    private SQLiteDatabase db;

    private static final String TABLE_NAME = "file_cache";

    private static final String TAG = "upload";

    private static final String ID = "id";

    private static final String PATH = "path";

    private static final String TIME = "time";

    private static final String EVENT_ID = "eventId";

    private static final String UPLOAD_ID = "uploadId";

    private static final String COS_URL = "cos_url";

    private static final String DESC = "describe";

    private static final String UPLOAD_STATUS = "upload_status";

    private static final String OPERATE_TIME = "operate_time";

    private static final String APP_KEY = "appKey";

    private static final String PRIORITY = "priority";

    private static final String UPLOAD_TIMES = "upload_times";

    private static final String EXT_1 = "ext_1";

    private static final String EXT_2 = "ext_2";

    private static final String EXT_3 = "ext_3";

    private Context mContext;

    /**
     * Schema for file_cache. path is declared unique, and that is what makes the CONFLICT_REPLACE
     * insert in insertItem replace an existing row for the same path instead of adding a second
     * one. IF NOT EXISTS lets createTable run repeatedly without error.
     */
    private static String sql = "CREATE TABLE IF NOT EXISTS file_cache(" + " id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT unique, time LONG, eventId TEXT, uploadId TEXT, " +
            "cos_url TEXT, operate_time LONG, upload_status INTEGER, appKey TEXT, priority INTEGER, upload_times INTEGER, ext_1 TEXT, ext_2 TEXT, ext_3 TEXT, describe TEXT);";

    /**
     * Runs the schema statement. An SQLException is printed and logged, not rethrown, so the
     * caller carries on even if the table was not created.
     */
    public static void createTable(SQLiteDatabase db) {
        //建表语句
        try {
            db.execSQL(sql);
        }catch (SQLException e){
            e.printStackTrace();
            CosLogger.e(TAG, e.getMessage());
        }
    }

    public FileCacheDao(Context context) {
        this.mContext = context;
        if (db == null) {
            db = DbHelper.getDbHelper(context).getWritableDatabase();
        }
    }

    /**
     * Stores one upload record and returns early without writing when no database could be opened.
     * The record's productLine goes into the ext_1 column.
     */
    public void insertItem(CacheUploadIdData cacheUploadIdData) {

        if (db==null && mContext != null) {
            db = DbHelper.getDbHelper(mContext.getApplicationContext()).getWritableDatabase();
        }

        if (db == null) {
            return;
        }

        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(EXT_1, cacheUploadIdData.productLine);
            //图片本地路径
            contentValues.put(PATH, cacheUploadIdData.path);

            contentValues.put(TIME, cacheUploadIdData.time);
            //图片id
            contentValues.put(EVENT_ID, cacheUploadIdData.eventId);
            //cos上传成功 uploadId
            contentValues.put(UPLOAD_ID, cacheUploadIdData.uploadId);
            //图片上传次数
            contentValues.put(UPLOAD_TIMES,cacheUploadIdData.uploadTimes);
            //cos图片url
            contentValues.put(COS_URL, cacheUploadIdData.cosUrl);
            //图片描述
            contentValues.put(DESC, cacheUploadIdData.desc);
            //图片上传状态
            contentValues.put(UPLOAD_STATUS,cacheUploadIdData.uploadStatus);
            //图片appKey
            contentValues.put(APP_KEY,cacheUploadIdData.appKey);
            //图片优先级
            contentValues.put(PRIORITY,cacheUploadIdData.priority);

            contentValues.put(OPERATE_TIME, System.currentTimeMillis());

            // This put replaces the value taken from cacheUploadIdData.time above, so the stored
            // time is always the moment of insert, matching operate_time.
            contentValues.put(TIME, System.currentTimeMillis());

            if(db != null){
                // Because path is unique, CONFLICT_REPLACE deletes any existing row with the same
                // path and inserts this one, so the row gets a new id. result is the new row id,
                // or -1 if the insert failed.
                long result = db.insertWithOnConflict(TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                CosLogger.d(TAG, "insert success" + result);
            }
        } catch (Exception e) {
            CosLogger.e(TAG, "insert errors" + e.getMessage());
            e.printStackTrace();
        }
    }

    //首先查询本地缓存
    public String getCacheCosUrl(String localPath) {
        // Returns the cos_url stored for localPath. It returns null when the path is empty, when
        // no row matches or when the query fails. Since path is unique, moveToFirst reaches the
        // only possible match.
        if (db == null && this.mContext != null) {
            db = DbHelper.getDbHelper(mContext.getApplicationContext()).getReadableDatabase();
        }

        if(TextUtils.isEmpty(localPath)) return null;

        Cursor cursor = null;
        String cosUrl = null;
        try {
            cursor = db.query(TABLE_NAME, new String[]{COS_URL}, PATH + "=?", new String[]{localPath}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                cosUrl = cursor.getString(cursor.getColumnIndexOrThrow(COS_URL));
            }
        } catch (Exception e) {
            e.printStackTrace();
            CosLogger.e(TAG,e.getMessage());
        }finally {
            if(cursor != null && !cursor.isClosed()){
                cursor.close();
            }
        }
        return cosUrl;
    }

    //首先查询本地缓存
    public String getCacheEventId(String localPath) {
        // The same lookup as getCacheCosUrl, but for the eventId column, with the same null cases.
        if (db == null && this.mContext != null) {
            db = DbHelper.getDbHelper(mContext.getApplicationContext()).getReadableDatabase();
        }

        if(TextUtils.isEmpty(localPath)) return null;

        Cursor cursor = null;
        String eventId = null;
        try {
            cursor = db.query(TABLE_NAME, new String[]{EVENT_ID}, PATH + "=?", new String[]{localPath}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                eventId = cursor.getString(cursor.getColumnIndexOrThrow(EVENT_ID));
            }
        } catch (Exception e) {
            e.printStackTrace();
            CosLogger.e(TAG,e.getMessage());
        }finally {
            if(cursor != null && !cursor.isClosed()){
                cursor.close();
            }
        }
        return eventId;
    }

    /**
     * Deletes every row whose operate_time is strictly below timeStamp. For timeStamp 1000, a row
     * with operate_time 999 is removed and one with 1000 stays. A negative timeStamp deletes
     * nothing. The number of deleted rows is logged at error level.
     */
    public void deleteByTime(long timeStamp) {
        if (db == null && mContext != null) {
            db = DbHelper.getDbHelper(mContext.getApplicationContext()).getWritableDatabase();
        }
        if (timeStamp < 0) return;
        try {
            long deletedRows = db.delete(TABLE_NAME, OPERATE_TIME + " < ?", new String[]{String.valueOf(timeStamp)});
            CosLogger.e(TAG,"delete rows-->" + deletedRows);
        } catch (Exception e) {
            e.printStackTrace();
            CosLogger.e(TAG,e.getMessage());
        }
    }
}
