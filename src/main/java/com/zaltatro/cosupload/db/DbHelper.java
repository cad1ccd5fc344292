package com.zaltatro.cosupload.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zaltatro.cosupload.db.dao.FileCacheDao;
import com.zaltatro.cosupload.db.dao.UploadListDao;

/**
 * The upload SQLite database (tables file_cache and upload_list), one helper and one UploadListDao per process.
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "cos_upload.db";
    private static final int DB_VERSION = 1;
    private static volatile DbHelper sDbHelper;
    private static volatile UploadListDao sUploadListDao;

    private DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static DbHelper getDbHelper(Context context) {
        if (sDbHelper == null) {
            synchronized (DbHelper.class) {
                if (sDbHelper == null) {
                    sDbHelper = new DbHelper(context.getApplicationContext());
                }
            }
        }
        return sDbHelper;
    }

    public static UploadListDao getUploadListDao(Context context) {
        if (sUploadListDao == null) {
            synchronized (DbHelper.class) {
                if (sUploadListDao == null) {
                    sUploadListDao = new UploadListDao(context);
                }
            }
        }
        return sUploadListDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        FileCacheDao.createTable(db);
        UploadListDao.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
