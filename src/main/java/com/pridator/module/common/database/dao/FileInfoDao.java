/*
 * Declares the Room operations on the file_info_table rows mapped to FileInfoBean: insert, which
 * replaces a row on conflict; delete, single or batch; update; reading every row; and looking up
 * one row by fileName.
 */
package com.pridator.module.common.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pridator.module.common.database.bean.FileInfoBean;

import java.util.List;

@Dao
public interface FileInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FileInfoBean dailyPushMessageBean);

    @Delete
    void delete(FileInfoBean dailyPushMessageBean);

    @Delete
    void deleteAll(List<FileInfoBean> dailyPushMessageBeans);

    @Update
    void update(FileInfoBean dailyPushMessageBean);

    @Query("SELECT * FROM file_info_table")
    List<FileInfoBean> loadAllFileInfo();

    @Query("SELECT * FROM file_info_table WHERE fileName=:fileName")
    FileInfoBean findByFileName(String fileName);

}
