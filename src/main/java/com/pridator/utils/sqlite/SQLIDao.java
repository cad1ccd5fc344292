/*
 * Contract for a generic entity store: init binds a database and entity class, then the other
 * methods insert, delete, update and query rows using example entities.
 */
package com.pridator.utils.sqlite;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * @description: 创建自己的Sql接口
 **/

public interface SQLIDao<T> {

    boolean init(SQLiteDatabase sqLiteDatabase, Class<T> clazz);

    long insert(T bean);

    int delete(T bean);

    int update(T oldBean, T newBean);

    List<T> query(T where);

    List<T> query(T where, String orderBy);

    List<T> query(T where, String orderBy, boolean isDesc);

}
