/*
 * Builds one Room database per process, stored in the file android_room_dev.db, and exposes the
 * search POI DAO through it.
 */
package com.pridator.module.navi.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.pridator.module.navi.dao.SearchPoiDao;

public abstract class AppDataBase extends RoomDatabase {
    private static volatile AppDataBase INSTANCE;

    public abstract SearchPoiDao poiDao();

    public static AppDataBase getDatabase(final Context context) {
        // Double-checked locking with the volatile INSTANCE means only the first caller builds the
        // database. The application context is used so the singleton never holds a caller's
        // Activity.
        if (INSTANCE == null) {
            synchronized (AppDataBase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            AppDataBase.class, "android_room_dev.db")
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
