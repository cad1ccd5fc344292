package com.pridator.module.common.database.bean;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One recorded file in table file_info_table: the id is assigned by SQLite (0 means "not stored
 * yet"), and a file name appears at most once, so inserting a name again replaces that row.
 */
@Entity(tableName = "file_info_table", indices = {@Index(value = {"fileName"}, unique = true)})
public class FileInfoBean {

    @PrimaryKey(autoGenerate = true)
    private int id;
    private String fileName;
    private int fileType;
    private String filePath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
