/*
 * Implements FileInfoDao on a RoomDatabase by binding FileInfoBean fields into SQL statements and
 * mapping result rows back into new beans. Each write method runs its statement through one of
 * three adapters, each built once in the constructor, inside its own transaction. The two read
 * methods acquire a pooled query, read the columns by name from the cursor, and close the cursor
 * and release the statement whatever the outcome. The database and the adapters are kept in final
 * fields and reused for every call.
 */
package com.pridator.module.common.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pridator.module.common.database.bean.FileInfoBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public final class FileInfoDao_Impl implements FileInfoDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<FileInfoBean> __insertionAdapterOfFileInfoBean;
    private final EntityDeletionOrUpdateAdapter<FileInfoBean> __deletionAdapterOfFileInfoBean;
    private final EntityDeletionOrUpdateAdapter<FileInfoBean> __updateAdapterOfFileInfoBean;

    public FileInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The insert adapter binds four values in column order: id, fileName, fileType and
        // filePath.
        this.__insertionAdapterOfFileInfoBean = new EntityInsertionAdapter<FileInfoBean>(__db) {
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so a bean whose id was never set
                // does not write 0 into the id column. INSERT OR REPLACE makes a conflicting row
                // be overwritten instead of failing.
                return "INSERT OR REPLACE INTO `file_info_table` (`id`,`fileName`,`fileType`,`filePath`) VALUES (nullif(?, 0),?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, FileInfoBean value) {
                stmt.bindLong(1, value.getId());
                // A null String field is bound as SQL NULL, because bindString does not take null.
                if (value.getFileName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFileName());
                }

                stmt.bindLong(3, value.getFileType());
                if (value.getFilePath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFilePath());
                }

            }
        };
        // Deletion matches on id alone, so the other fields of the bean passed in play no part in
        // which row is removed.
        this.__deletionAdapterOfFileInfoBean = new EntityDeletionOrUpdateAdapter<FileInfoBean>(__db) {
            public String createQuery() {
                return "DELETE FROM `file_info_table` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, FileInfoBean value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // The update adapter binds id twice: once as the new value (parameter 1) and once in the
        // WHERE clause (parameter 5). The row is found by id and written back with the same id.
        this.__updateAdapterOfFileInfoBean = new EntityDeletionOrUpdateAdapter<FileInfoBean>(__db) {
            public String createQuery() {
                // UPDATE OR ABORT makes a constraint conflict fail the statement. The enclosing
                // transaction then ends without being marked successful.
                return "UPDATE OR ABORT `file_info_table` SET `id` = ?,`fileName` = ?,`fileType` = ?,`filePath` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, FileInfoBean value) {
                stmt.bindLong(1, value.getId());
                if (value.getFileName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFileName());
                }

                stmt.bindLong(3, value.getFileType());
                if (value.getFilePath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFilePath());
                }

                stmt.bindLong(5, value.getId());
            }
        };
    }

    // The write methods share one pattern: begin a transaction, run the adapter, mark it
    // successful, and end it in finally. If the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the work back.
    public void insert(FileInfoBean dailyPushMessageBean) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfFileInfoBean.insert(dailyPushMessageBean);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public void delete(FileInfoBean dailyPushMessageBean) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfFileInfoBean.handle(dailyPushMessageBean);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    // handleMultiple runs one DELETE per bean inside this single transaction, so either every row
    // in the list is removed or none is. An empty list commits without touching the table.
    public void deleteAll(List<FileInfoBean> dailyPushMessageBeans) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfFileInfoBean.handleMultiple(dailyPushMessageBeans);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public void update(FileInfoBean dailyPushMessageBean) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__updateAdapterOfFileInfoBean.handle(dailyPushMessageBean);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    // This query runs outside an explicit transaction. An empty table yields an empty list, never
    // null.
    public List<FileInfoBean> loadAllFileInfo() {
        String _sql = "SELECT * FROM file_info_table";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        List<FileInfoBean> _result;
        try {
            // getColumnIndexOrThrow fails at once if the table lacks one of these columns, instead
            // of reading a wrong index.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
            int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            // The list is sized from the row count before iterating. A table with 3 rows gives an
            // initial capacity of 3 and three beans.
            _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                FileInfoBean _item = new FileInfoBean();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setFileName(_cursor.getString(_cursorIndexOfFileName));
                _item.setFileType(_cursor.getInt(_cursorIndexOfFileType));
                _item.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
                _result.add(_item);
            }
        } finally {
            // Closing the cursor and releasing the statement in finally returns the pooled
            // RoomSQLiteQuery even when reading a column throws.
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    // Returns only the first matching row. When several rows share a name, which one comes first
    // is unspecified because the query has no ORDER BY.
    public FileInfoBean findByFileName(String fileName) {
        String _sql = "SELECT * FROM file_info_table WHERE fileName=?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null name is bound as NULL. Since fileName=NULL is never true in SQL, such a call
        // matches no row and returns null.
        if (fileName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fileName);
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        FileInfoBean _found;
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
            int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            FileInfoBean _result = null;
            // moveToFirst is false when nothing matched, so _result stays null and the method
            // returns null.
            if (_cursor.moveToFirst()) {
                _result = new FileInfoBean();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setFileName(_cursor.getString(_cursorIndexOfFileName));
                _result.setFileType(_cursor.getInt(_cursorIndexOfFileType));
                _result.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
            }

            _found = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _found;
    }
}
