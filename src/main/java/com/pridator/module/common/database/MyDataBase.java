/*
 * A Room database exposing one DAO for file info, stored under the name emperor_db. getInstance
 * returns a single instance held by the nested holder class. That class is initialised only on the
 * first call, so the application context must already be available at that point.
 */
package com.pridator.module.common.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.pridator.commons.AbsMogoApplication;
import com.pridator.module.common.database.dao.FileInfoDao;

public abstract class MyDataBase extends RoomDatabase {

    public abstract FileInfoDao getFileInfoDao();
    private static final String DATABASE_NAME = "emperor_db";

    public static MyDataBase getInstance(){
        return MyDataBase.SingleTon.instance;
    }

    private static class SingleTon{
        private static final MyDataBase instance = Room.databaseBuilder(
                AbsMogoApplication.getApp().getApplicationContext(),
                MyDataBase.class,
                MyDataBase.DATABASE_NAME).build();
    }
}
