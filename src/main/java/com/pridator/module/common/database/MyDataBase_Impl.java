/*
 * The concrete Room database behind MyDataBase. createOpenHelper supplies the version 1 schema
 * callbacks. They create file_info_table with a unique index on fileName, drop the table on
 * destructive migration, and check that the on-disk table matches the expected columns and index.
 * The class also registers file_info_table with the invalidation tracker, empties it in
 * clearAllTables, and hands out one lazily created FileInfoDao.
 */
package com.pridator.module.common.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pridator.module.common.database.dao.FileInfoDao;
import com.pridator.module.common.database.dao.FileInfoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class MyDataBase_Impl extends MyDataBase {
  /**
   * Marked volatile so that the unlocked read in getFileInfoDao sees a DAO fully built by another
   * thread.
   */
  private volatile FileInfoDao _fileInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) gives the schema version. The two strings passed after the delegate are the
    // identity hash and a legacy hash, which RoomOpenHelper compares against the hash stored in
    // the database when it opens it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `file_info_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT, `fileType` INTEGER NOT NULL, `filePath` TEXT)");
        // The unique index prevents two rows from sharing a non-null fileName. SQLite still allows
        // several rows whose fileName is null.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_file_info_table_fileName` ON `file_info_table` (`fileName`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in room_master_table so that later opens can compare it with
        // the hash passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d12271def445bdd955ddc4771f751fc')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // This runs when Room rebuilds the schema instead of migrating it. Every file row is lost,
        // and then each registered callback is told about the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `file_info_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database and sets up the invalidation tracker before user callbacks run,
        // so queries made from those callbacks use the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsFileInfoTable = new HashMap<String, TableInfo.Column>(4);
        // The Column arguments are name, type, not-null and primary-key position. Here id is key
        // column 1 and not null, fileType is not null, and fileName and filePath may be null,
        // which matches the CREATE TABLE statement.
        _columnsFileInfoTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfoTable.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfoTable.put("fileType", new TableInfo.Column("fileType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileInfoTable.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileInfoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileInfoTable = new HashSet<TableInfo.Index>(1);
        _indicesFileInfoTable.add(new TableInfo.Index("index_file_info_table_fileName", true, Arrays.asList("fileName")));
        final TableInfo _infoFileInfoTable = new TableInfo("file_info_table", _columnsFileInfoTable, _foreignKeysFileInfoTable, _indicesFileInfoTable);
        final TableInfo _existingFileInfoTable = TableInfo.read(_db, "file_info_table");
        // Any difference in columns, foreign keys or indices fails validation. The message prints
        // both the expected and the found table descriptions.
        if (! _infoFileInfoTable.equals(_existingFileInfoTable)) {
          return new RoomOpenHelper.ValidationResult(false, "file_info_table(com.pridator.module.common.database.bean.FileInfoBean).\n"
                  + " Expected:\n" + _infoFileInfoTable + "\n"
                  + " Found:\n" + _existingFileInfoTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4d12271def445bdd955ddc4771f751fc", "197329b00d2082ae36c9456fd5f08549");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // The helper factory comes from the configuration, so the database builder decides how SQLite
    // is opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only file_info_table is observed and there are no shadow or view tables, so observers are
    // notified only of writes to that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "file_info_table");
  }

  @Override
  public void clearAllTables() {
    // This assertion refuses to delete rows on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `file_info_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs, followed by VACUUM to shrink the
      // file. VACUUM runs only when no outer transaction is open, because it cannot run inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FileInfoDao getFileInfoDao() {
    // Double-checked locking: the first call creates the DAO under the lock, and later calls
    // return it without locking.
    if (_fileInfoDao != null) {
      return _fileInfoDao;
    } else {
      synchronized(this) {
        if(_fileInfoDao == null) {
          _fileInfoDao = new FileInfoDao_Impl(this);
        }
        return _fileInfoDao;
      }
    }
  }
}
