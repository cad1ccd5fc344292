package com.fentavan.kernel.source;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.utils.log.JLog;
import com.fentavan.kernel.source.data.SourceItem;

/**
 * The kernel's table of sources (database kernel_source.db, table source): which source id an app
 * or an inserted device starts with. The rows come from the head unit's source configuration.
 */
public class DBUtils {

    private static final JLog LOG = new JLog("DBUtils", true, 3);

    static final String DB_NAME = "kernel_source.db";
    static final String TABLE_SOURCE = "source";
    static final String COLUMN_SOURCE_ID = "source_id";
    static final String COLUMN_APP_ID = "app_id";
    static final String COLUMN_DEVICE_TYPE = "device_type";
    static final String COLUMN_EXIT_MODE = "exit_mode";

    private static SourceOpenHelper sHelper;

    private static synchronized SourceOpenHelper getHelper(Context context) {
        if (sHelper == null) {
            sHelper = new SourceOpenHelper(context.getApplicationContext());
        }
        return sHelper;
    }

    /** The source that a device of this type (DeviceState.DEVICE_TYPE_*) starts, or null. */
    public static SourceItem getInitSourceByDeviceType(Context context, int deviceType) {
        return querySource(context, COLUMN_DEVICE_TYPE, deviceType);
    }

    /** The source that the app with this id starts, or null. */
    public static SourceItem getInitSourceByAppid(Context context, int appId) {
        return querySource(context, COLUMN_APP_ID, appId);
    }

    private static SourceItem querySource(Context context, String column, int value) {
        try {
            SQLiteDatabase db = getHelper(context).getReadableDatabase();
            try (Cursor cursor = db.query(TABLE_SOURCE,
                    new String[]{COLUMN_SOURCE_ID, COLUMN_APP_ID, COLUMN_DEVICE_TYPE, COLUMN_EXIT_MODE},
                    column + " = ?", new String[]{String.valueOf(value)}, null, null, "_id", "1")) {
                if (cursor.moveToFirst()) {
                    return new SourceItem((byte) cursor.getInt(0), cursor.getInt(1), cursor.getInt(2),
                            (byte) cursor.getInt(3));
                }
            }
        } catch (Exception e) {
            LOG.print("query source by " + column + " = " + value + " failed: " + e);
        }
        LOG.print("no source for " + column + " = " + value);
        return null;
    }

    static final class SourceOpenHelper extends SQLiteOpenHelper {

        SourceOpenHelper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_SOURCE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_SOURCE_ID + " INTEGER NOT NULL, " + COLUMN_APP_ID + " INTEGER NOT NULL DEFAULT -1, "
                    + COLUMN_DEVICE_TYPE + " INTEGER NOT NULL DEFAULT -1, " + COLUMN_EXIT_MODE
                    + " INTEGER NOT NULL DEFAULT -1)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
