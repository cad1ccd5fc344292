/*
 * Maintains the upload_list table, a queue of files to upload keyed by local path. It has the same
 * columns as file_cache, but the product line is kept in ext_2. Callers add or replace records in
 * bulk through insertOrUpdateByTransaction, then advance a record by path with updateUploadId,
 * updateCosStatusItem or updateItem. Single values are read back with getUploadTimes and
 * getUploadIdByPath, the whole queue is listed with getAllCacheItems, and entries are removed with
 * deleteItemByPath. Row reads go through buildItem, which turns a cursor row into a
 * CacheUploadIdData. Each method opens the database through DbHelper when db is null, and logs
 * failures instead of throwing them.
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

import java.util.ArrayList;
import java.util.List;

public class UploadListDao {

    private SQLiteDatabase db;

    private static final String TABLE_NAME = "upload_list";

    private static final String TAG = "upload";

    private static final String UP_ID = "id";

    private static final String UP_PATH = "path";

    private static final String UP_TIME = "time";

    private static final String UP_EVENT_ID = "eventId";

    private static final String UP_UPLOAD_ID = "uploadId";

    private static final String UP_COS_URL = "cos_url";

    private static final String UP_DESC = "describe";

    private static final String UP_UPLOAD_STATUS = "upload_status";

    private static final String UP_OPERATE_TIME = "operate_time";

    private static final String UP_APP_KEY = "appKey";

    private static final String UP_PRIORITY = "priority";

    private static final String UP_UPLOAD_TIMES = "upload_times";

    private static final String UP_EXT_1 = "ext_1";

    private static final String UP_EXT_2 = "ext_2";

    private static final String UP_EXT_3 = "ext_3";

    private Context mContext;

    /**
     * Same schema as file_cache. The unique path column is the key that every update, query and
     * delete here filters on, and it is the conflict target for the replace in insertItem.
     */
    private static String sql = "CREATE TABLE IF NOT EXISTS upload_list(" + " id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT unique, time LONG, eventId TEXT, uploadId TEXT, " +
            "cos_url TEXT, operate_time LONG, upload_status INTEGER, appKey TEXT, priority INTEGER, upload_times INTEGER, ext_1 TEXT, ext_2 TEXT, ext_3 TEXT, describe TEXT);";

    /**
     * Runs the schema statement. An SQLException is printed and logged with the method name, not
     * rethrown.
     */
    public static void createTable(SQLiteDatabase db) {
        //建表语句
        try {
            db.execSQL(sql);
        } catch (SQLException e) {
            e.printStackTrace();
            CosLogger.e(TAG, "UploadListDao#createTable," + e.getMessage());
        }
    }

    /**
     * Stores the application context in mContext, so later database opens do not hold on to the
     * caller's own context. context must not be null, since getApplicationContext is called on it.
     */
    public UploadListDao(Context context) {
        this.mContext = context.getApplicationContext();
        if (db == null) {
            db = DbHelper.getDbHelper(context).getWritableDatabase();
        }
    }

    /**
     * Writes all items inside one transaction. The batch is committed together, and if an
     * exception escapes the loop, setTransactionSuccessful is skipped and endTransaction rolls the
     * batch back. A null or empty list does nothing.
     */
    public void insertOrUpdateByTransaction(List<CacheUploadIdData> list) {
        if (list == null || list.isEmpty()) return;

        if (db == null) {
            db = DbHelper.getDbHelper(mContext.getApplicationContext()).getWritableDatabase();
        }
        if (db == null) {
            CosLogger.e(TAG, "db is null");
            return;
        }
        try {
            db.beginTransaction();
            for (CacheUploadIdData item : list) {
                // insertItem catches its own exceptions and skips null items and empty paths. So
                // one bad item is only logged, and the rest of the batch still commits.
                insertItem(item);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            CosLogger.e(TAG, "UploadListDao#insertOrUpdateByTransaction," + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Inserts or replaces the row for item.path. productLine goes into ext_2 here, whereas
     * file_cache stores it in ext_1.
     */
    private void insertItem(CacheUploadIdData item) {
        if (item == null || TextUtils.isEmpty(item.path)) {
            CosLogger.e(TAG, "item is null");
            return;
        }
        if (db == null) {
            db = DbHelper.getDbHelper(mContext).getWritableDatabase();
        }
        if (db == null) {
            CosLogger.e(TAG, "db is null");
            return;
        }
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(UP_EXT_2, item.productLine);
            //图片本地路径
            contentValues.put(UP_PATH, item.path);

            contentValues.put(UP_TIME, item.time);
            //图片id
            contentValues.put(UP_EVENT_ID, item.eventId);
            //cos上传成功 uploadId
            contentValues.put(UP_UPLOAD_ID, item.uploadId);
            //图片上传次数
            contentValues.put(UP_UPLOAD_TIMES, item.uploadTimes);
            //cos图片url
            contentValues.put(UP_COS_URL, item.cosUrl);
            //图片描述
            contentValues.put(UP_DESC, item.desc);
            //图片上传状态
            contentValues.put(UP_UPLOAD_STATUS, item.uploadStatus);
            //图片appKey
            contentValues.put(UP_APP_KEY, item.appKey);
            //图片优先级
            contentValues.put(UP_PRIORITY, item.priority);

            contentValues.put(UP_OPERATE_TIME, System.currentTimeMillis());

            // This put replaces the time taken from item.time above. The stored time, and
            // therefore the order returned by getAllCacheItems, is the moment of insert.
            contentValues.put(UP_TIME, System.currentTimeMillis());

            if (db != null) {
                // CONFLICT_REPLACE removes any existing row with the same path before inserting.
                // Re-adding a path therefore resets all of its columns, including uploadId and
                // upload_times, to this item's values.
                long result = db.insertWithOnConflict(TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                CosLogger.d(TAG, "insert success" + result);
            }
        } catch (Exception e) {
            CosLogger.d(TAG, "insert errors" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns the upload_times stored for path, or 0 when no row matches or the query fails. It
     * loads the whole row through buildItem, which reads many columns by name, so the query uses a
     * null projection to fetch all columns.
     */
    public int getUploadTimes(String path) {
        if (db == null) {
            db = DbHelper.getDbHelper(mContext).getReadableDatabase();
        }
        int times = 0;
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE_NAME, null, UP_PATH + "=?", new String[]{path}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                CacheUploadIdData data = buildItem(cursor);
                if (data != null) {
                    times = data.uploadTimes;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CosLogger.e(TAG, "UploadListDao#getUploadTimes," + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return times;
    }

    /**
     * Writes upload_times, cos_url and upload_status to the row with the item's path, and stamps
     * operate_time with the current time. Other columns keep their values, and a path with no row
     * changes nothing.
     */
    public void updateItem(CacheUploadIdData cacheUploadIdData) {

        if (db == null && mContext != null) {
            db = DbHelper.getDbHelper(mContext.getApplicationContext()).getWritableDatabase();
        }

        if (cacheUploadIdData == null)
            return;

        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(UP_UPLOAD_TIMES, cacheUploadIdData.uploadTimes);
            contentValues.put(UP_COS_URL, cacheUploadIdData.cosUrl);
            contentValues.put(UP_UPLOAD_STATUS, cacheUploadIdData.uploadStatus);

            contentValues.put(UP_OPERATE_TIME, System.currentTimeMillis());
            db.update(TABLE_NAME, contentValues, "path=?", new String[]{cacheUploadIdData.path});
        } catch (Exception e) {
            e.printStackTrace();
            CosLogger.e(TAG, "UploadListDao#updateItem," + e.getMessage());
        }
    }

    /**
     * Sets only the uploadId column for path and leaves operate_time unchanged. An empty path is
     * logged and ignored.
     */
    public void updateUploadId(String path, String cosUploadId) {
        if (TextUtils.isEmpty(path)) {
            CosLogger.e(TAG, "更新uploadId本地路径为空");
            return;
        }
        if (db == null && mContext != null) {
            db = DbHelper.getDbHelper(mContext.getApplicationContext()).getWritableDatabase();
        }
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(UP_UPLOAD_ID, cosUploadId);
            db.update(TABLE_NAME, contentValues, "path=?", new String[]{path});
        } catch (Exception e) {
            e.printStackTrace();
            CosLogger.e(TAG, "UploadListDao#updateUploadId," + e.getMessage());
        }
    }

    /**
     * Only a positive status is written. A negative status or an empty path returns at once, and
     * status 0 passes the first check but skips the update. For example, status 2 sets the row's
     * upload_status to 2 and its operate_time to now.
     */
    public void updateCosStatusItem(int status, String path) {
        if (status < 0 || TextUtils.isEmpty(path)) {
            return;
        }
        if (db == null && mContext != null) {
            db = DbHelper.getDbHelper(mContext.getApplicationContext()).getWritableDatabase();
        }
        if (status > 0) {
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put(UP_UPLOAD_STATUS, status);

                contentValues.put(UP_OPERATE_TIME, System.currentTimeMillis());
                db.update(TABLE_NAME, contentValues, "path=?", new String[]{path});
            } catch (Exception e) {
                e.printStackTrace();
                CosLogger.e(TAG, "UploadListDao#updateCosStatusItem," + e.getMessage());
            }
        }
    }

    /**
     * Returns the uploadId stored for path, or null when no row matches or the query fails. A
     * failure here is logged but not printed.
     */
    public String getUploadIdByPath(String path) {
        if (db == null) {
            db = DbHelper.getDbHelper(mContext.getApplicationContext()).getReadableDatabase();
        }
        Cursor cursor = null;
        String uploadId = null;
        try {
            cursor = db.query(TABLE_NAME, null, UP_PATH + "=?", new String[]{path}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                CacheUploadIdData data = buildItem(cursor);
                if (data != null) {
                    uploadId = data.uploadId;
                }
            }
        } catch (Exception e) {
            CosLogger.e(TAG, "UploadListDao#getUploadIdByPath," + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return uploadId;
    }

    /**
     * Removes the row for path. "delete success" is logged even when no row matched.
     */
    public void deleteItemByPath(String path) {
        if (db == null && mContext != null) {
            db = DbHelper.getDbHelper(mContext.getApplicationContext()).getWritableDatabase();
        }

        try {
            db.delete(TABLE_NAME, "path=?", new String[]{path});
            CosLogger.d(TAG, "delete success");
        } catch (Exception e) {
            CosLogger.d(TAG, "delete error" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns every queued record, newest time first and, for equal times, higher priority first.
     * An empty table gives an empty list, but a failing query returns null, so callers must handle
     * both. The method is synchronized on this instance.
     */
    public synchronized List<CacheUploadIdData> getAllCacheItems() {
        if (db == null && mContext != null) {
            db = DbHelper.getDbHelper(mContext.getApplicationContext()).getReadableDatabase();
        }

        List<CacheUploadIdData> itemList = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from upload_list order by time desc,priority desc", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    itemList.add(buildItem(cursor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CosLogger.e(TAG, "UploadListDao#getAllCacheItems," + e.getMessage());
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return itemList;
    }

    /**
     * Maps the cursor's current row to a new CacheUploadIdData by column name, so the cursor must
     * contain every column read here. getColumnIndexOrThrow throws IllegalArgumentException for a
     * missing column. The id, ext_1 and ext_3 columns are not read.
     */
    private CacheUploadIdData buildItem(Cursor cursor) {
        String productLine = cursor.getString(cursor.getColumnIndexOrThrow(UP_EXT_2));
        String path = cursor.getString(cursor.getColumnIndexOrThrow(UP_PATH));
        String desc = cursor.getString(cursor.getColumnIndexOrThrow(UP_DESC));
        String cosUrl = cursor.getString(cursor.getColumnIndexOrThrow(UP_COS_URL));
        long time = cursor.getLong(cursor.getColumnIndexOrThrow(UP_TIME));
        String eventId = cursor.getString(cursor.getColumnIndexOrThrow(UP_EVENT_ID));
        String uploadId = cursor.getString(cursor.getColumnIndexOrThrow(UP_UPLOAD_ID));
        int uploadTimes = cursor.getInt(cursor.getColumnIndexOrThrow(UP_UPLOAD_TIMES));
        int uploadStatus = cursor.getInt(cursor.getColumnIndexOrThrow(UP_UPLOAD_STATUS));

        String appKey = cursor.getString(cursor.getColumnIndexOrThrow(UP_APP_KEY));
        int priority = cursor.getInt(cursor.getColumnIndexOrThrow(UP_PRIORITY));
        long operateTime = cursor.getLong(cursor.getColumnIndexOrThrow(UP_OPERATE_TIME));

        CacheUploadIdData item = new CacheUploadIdData();

        item.productLine = productLine;
        item.path = path;
        item.time = time;
        item.eventId = eventId;
        item.uploadId = uploadId;
        item.desc = desc;
        item.cosUrl = cosUrl;
        item.uploadTimes = uploadTimes;
        item.uploadStatus = uploadStatus;
        item.appKey = appKey;
        item.priority = priority;
        item.operateTime = operateTime;
        return item;
    }

}
