/*
 * Room-side implementation of AppDataBase. It builds the SQLite open helper, whose callback
 * creates, opens and validates the single t_search_poi table, and it registers that table with the
 * invalidation tracker. It also hands out one lazily created SearchPoiDao per database. Room calls
 * createOpenHelper and createInvalidationTracker while building the database. The open callback
 * stores the connection and starts change tracking before any user callback runs. clearAllTables
 * deletes every row in a transaction, then checkpoints and vacuums the file.
 */
package com.pridator.module.navi.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pridator.module.navi.dao.SearchPoiDao;
import com.pridator.module.navi.dao.SearchPoiDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Cached DAO. It is volatile so the unlocked fast path in poiDao sees an instance that another
  // thread fully built.
  private volatile SearchPoiDao _searchPoiDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The two hash strings go to RoomOpenHelper, which checks them against
    // room_master_table when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // pId is the text primary key, and lat, lng, type and time are NOT NULL. These must match
        // the notNull flags in validateMigration, so changing one side without the other makes
        // validation throw.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_search_poi` (`pId` TEXT NOT NULL, `name` TEXT, `address` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `district` TEXT, `adCode` TEXT, `typeCode` TEXT, `province` TEXT, `city` TEXT, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`pId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the schema identity, so a later open can tell whether the file matches the
        // schema this class creates.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3c76b4248850c6e62d751825b93ce372\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `t_search_poi`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The null check lets a database built without extra callbacks skip this loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker is set up before the user onOpen
        // callbacks run. Queries made from those callbacks therefore already have table change
        // tracking.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of t_search_poi: column types, notNull flags, pId at
        // primary-key position 1, and no foreign keys or indices. It then compares that shape with
        // what SQLite reports after a migration; any difference, such as a missing or retyped
        // column, throws with both descriptions.
        final HashMap<String, TableInfo.Column> _columnsSearchPoi = new HashMap<String, TableInfo.Column>(12);
        _columnsSearchPoi.put("pId", new TableInfo.Column("pId", "TEXT", true, 1));
        _columnsSearchPoi.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSearchPoi.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsSearchPoi.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
        _columnsSearchPoi.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
        _columnsSearchPoi.put("district", new TableInfo.Column("district", "TEXT", false, 0));
        _columnsSearchPoi.put("adCode", new TableInfo.Column("adCode", "TEXT", false, 0));
        _columnsSearchPoi.put("typeCode", new TableInfo.Column("typeCode", "TEXT", false, 0));
        _columnsSearchPoi.put("province", new TableInfo.Column("province", "TEXT", false, 0));
        _columnsSearchPoi.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsSearchPoi.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsSearchPoi.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchPoi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchPoi = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchPoi = new TableInfo("t_search_poi", _columnsSearchPoi, _foreignKeysSearchPoi, _indicesSearchPoi);
        final TableInfo _existingSearchPoi = TableInfo.read(_db, "t_search_poi");
        if (! _infoSearchPoi.equals(_existingSearchPoi)) {
          throw new IllegalStateException("Migration didn't properly handle t_search_poi(com.pridator.module.navi.bean.SearchPoi).\n"
                  + " Expected:\n" + _infoSearchPoi + "\n"
                  + " Found:\n" + _existingSearchPoi);
        }
      }
    }, "3c76b4248850c6e62d751825b93ce372", "1e694e62e3fb46f02d0cfcf9314e2afb");
    // The helper takes the name and the factory from Room's configuration, which is how the file
    // name given in getDatabase reaches SQLite.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only t_search_poi is tracked, so observers hear about writes to that table alone.
    return new InvalidationTracker(this, "t_search_poi");
  }

  @Override
  public void clearAllTables() {
    // Clearing runs a DELETE and a VACUUM, so it is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_search_poi`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint folds the deletes into the main file.
      // VACUUM runs only when no outer transaction is open, because SQLite rejects VACUUM inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SearchPoiDao poiDao() {
    // The first caller creates SearchPoiDao_Impl under the lock on this database; later callers
    // get the cached one without locking.
    if (_searchPoiDao != null) {
      return _searchPoiDao;
    } else {
      synchronized(this) {
        if(_searchPoiDao == null) {
          _searchPoiDao = new SearchPoiDao_Impl(this);
        }
        return _searchPoiDao;
      }
    }
  }
}
