package com.mitador.analytics.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.mitador.analytics.monitor.AppInfo;
import com.mitador.analytics.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store of the events waiting to be sent, and of the app-active records. Only the
 * analytics worker thread uses it.
 */
class DbAdapter {

    private static final String LOGTAG = "DbAdapter";

    enum Table {
        EVENTS("events");

        private final String mTableName;

        Table(String name) {
            mTableName = name;
        }

        String getName() {
            return mTableName;
        }
    }

    /**
     * addJSON result when the row could not be stored.
     */
    static final int DB_UPDATE_ERROR = -1;
    /**
     * addJSON result when the database file has reached MAX_DB_BYTES; the caller flushes at once
     * to make room. The event is not stored.
     */
    static final int DB_OUT_OF_MEMORY_ERROR = -2;

    /**
     * Most events sent in one request.
     */
    static final int MAX_EVENTS_PER_BATCH = 50;
    static final long MAX_DB_BYTES = 20L * 1024 * 1024;

    static final String KEY_DATA = "data";
    static final String KEY_CREATED_AT = "created_at";
    private static final String APP_INFO_TABLE = "app_infos";
    private static final String KEY_PACKAGE = "pkg_name";
    private static final String KEY_ACTIVE_TIME = "active_time";

    private static final String DATABASE_NAME = "mitador_analytics";
    private static final int DATABASE_VERSION = 1;

    private final DatabaseHelper mDb;

    DbAdapter(Context context) {
        mDb = new DatabaseHelper(context, DATABASE_NAME);
    }

    /**
     * Stores one event with the current time and returns the number of rows now in the table,
     * DB_UPDATE_ERROR if it failed, or DB_OUT_OF_MEMORY_ERROR if the database is full.
     */
    int addJSON(JSONObject j, Table table) {
        if (!mDb.belowSizeLimit()) {
            Logger.e(LOGTAG, "There is not enough space left on the device or the database is full to store the event");
            return DB_OUT_OF_MEMORY_ERROR;
        }
        String tableName = table.getName();
        try {
            SQLiteDatabase db = mDb.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(KEY_DATA, j.toString());
            cv.put(KEY_CREATED_AT, System.currentTimeMillis());
            if (db.insert(tableName, null, cv) == -1) {
                return DB_UPDATE_ERROR;
            }
            return (int) DatabaseUtils.queryNumEntries(db, tableName);
        } catch (SQLiteException e) {
            Logger.e(LOGTAG, "Could not add data to table " + tableName + ". Re-initializing database.", e);
            // A broken database is dropped rather than left to fail every later insert.
            mDb.deleteDatabase();
            return DB_UPDATE_ERROR;
        }
    }

    /**
     * Deletes the rows up to and including lastId.
     */
    void cleanupEvents(String lastId, Table table) {
        delete(table.getName(), "_id <= ?", lastId);
    }

    /**
     * Deletes the rows stored at or before time (ms).
     */
    void cleanupEvents(long time, Table table) {
        delete(table.getName(), KEY_CREATED_AT + " <= ?", String.valueOf(time));
    }

    private void delete(String tableName, String where, String arg) {
        try {
            mDb.getWritableDatabase().delete(tableName, where, new String[]{arg});
        } catch (SQLiteException e) {
            Logger.e(LOGTAG, "Could not clean sent records from " + tableName + ". Re-initializing database.", e);
            mDb.deleteDatabase();
        }
    }

    void deleteDB() {
        mDb.deleteDatabase();
    }

    /**
     * The oldest batch of at most MAX_EVENTS_PER_BATCH events, as {id of its last row, the events
     * as a JSON array, the number of rows}, or null when the table is empty or cannot be read.
     * A row whose text is not JSON is left out of the array but still counted, so it is deleted
     * with its batch.
     */
    String[] generateDataString(Table table) {
        String tableName = table.getName();
        Cursor c = null;
        try {
            SQLiteDatabase db = mDb.getReadableDatabase();
            c = db.query(tableName, new String[]{"_id", KEY_DATA}, null, null, null, null,
                    "_id ASC", String.valueOf(MAX_EVENTS_PER_BATCH));
            JSONArray events = new JSONArray();
            String lastId = null;
            int count = 0;
            while (c.moveToNext()) {
                lastId = c.getString(0);
                count++;
                try {
                    events.put(new JSONObject(c.getString(1)));
                } catch (JSONException e) {
                    Logger.w(LOGTAG, "skipping a stored event that is not JSON, row " + lastId);
                }
            }
            if (lastId == null) {
                return null;
            }
            return new String[]{lastId, events.toString(), String.valueOf(count)};
        } catch (SQLiteException e) {
            Logger.e(LOGTAG, "Could not pull records out of " + tableName, e);
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    void addAppInfo(AppInfo info) {
        try {
            ContentValues cv = new ContentValues();
            cv.put(KEY_PACKAGE, info.getPackageName());
            cv.put(KEY_ACTIVE_TIME, info.getActiveTime());
            mDb.getWritableDatabase().insert(APP_INFO_TABLE, null, cv);
        } catch (SQLiteException e) {
            Logger.e(LOGTAG, "Could not store app info of " + info.getPackageName(), e);
        }
    }

    /**
     * Every stored record, oldest first; empty if none or on error.
     */
    ArrayList<AppInfo> getAllAppInfos() {
        ArrayList<AppInfo> infos = new ArrayList<>();
        Cursor c = null;
        try {
            c = mDb.getReadableDatabase().query(APP_INFO_TABLE,
                    new String[]{"_id", KEY_PACKAGE, KEY_ACTIVE_TIME}, null, null, null, null, "_id ASC");
            while (c.moveToNext()) {
                infos.add(new AppInfo(c.getLong(0), c.getString(1), c.getLong(2)));
            }
        } catch (SQLiteException e) {
            Logger.e(LOGTAG, "Could not read app infos", e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return infos;
    }

    /**
     * Deletes the given records by row id, so records added since they were read stay.
     */
    void deleteAppInfos(List<AppInfo> infos) {
        if (infos == null || infos.isEmpty()) {
            return;
        }
        SQLiteDatabase db;
        try {
            db = mDb.getWritableDatabase();
        } catch (SQLiteException e) {
            Logger.e(LOGTAG, "Could not delete app infos", e);
            return;
        }
        db.beginTransaction();
        try {
            for (AppInfo info : infos) {
                db.delete(APP_INFO_TABLE, "_id = ?", new String[]{String.valueOf(info.getId())});
            }
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            Logger.e(LOGTAG, "Could not delete app infos", e);
        } finally {
            db.endTransaction();
        }
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        private final File mDatabaseFile;

        DatabaseHelper(Context context, String dbName) {
            super(context, dbName, null, DATABASE_VERSION);
            mDatabaseFile = context.getDatabasePath(dbName);
        }

        void deleteDatabase() {
            close();
            if (!SQLiteDatabase.deleteDatabase(mDatabaseFile)) {
                mDatabaseFile.delete();
            }
        }

        boolean belowSizeLimit() {
            return !mDatabaseFile.exists() || mDatabaseFile.length() < MAX_DB_BYTES;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (Table table : Table.values()) {
                db.execSQL("CREATE TABLE " + table.getName() + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + KEY_DATA + " STRING NOT NULL, " + KEY_CREATED_AT + " INTEGER NOT NULL);");
                db.execSQL("CREATE INDEX IF NOT EXISTS time_idx_" + table.getName() + " ON "
                        + table.getName() + " (" + KEY_CREATED_AT + ");");
            }
            db.execSQL("CREATE TABLE " + APP_INFO_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + KEY_PACKAGE + " TEXT NOT NULL, " + KEY_ACTIVE_TIME + " INTEGER NOT NULL);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            for (Table table : Table.values()) {
                db.execSQL("DROP TABLE IF EXISTS " + table.getName());
            }
            db.execSQL("DROP TABLE IF EXISTS " + APP_INFO_TABLE);
            onCreate(db);
        }
    }
}
