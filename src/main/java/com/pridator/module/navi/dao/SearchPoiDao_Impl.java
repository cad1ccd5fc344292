/*
 * Maps SearchPoi objects to rows of t_search_poi and back on top of a RoomDatabase. Writes go
 * through two statement adapters built once in the constructor: one binds all twelve columns for
 * INSERT OR REPLACE and the other binds only pId for DELETE. Each write runs inside its own
 * transaction. The four reads share one pattern: a pooled query is acquired when the method is
 * called and wrapped in a lazy Single, then run against the database on subscription, and each
 * cursor row becomes a SearchPoi. Column order and names must agree across the insert statement,
 * the bind calls and the cursor lookups.
 */
package com.pridator.module.navi.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pridator.module.navi.bean.SearchPoi;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SearchPoiDao_Impl implements SearchPoiDao {
  /**
   * Every statement and transaction in this class runs against this database, which the adapters
   * and the read callables share.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert; it holds the twelve-column statement and the code that fills it from
   * an entity.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSearchPoi;

  /**
   * Reused for single and batch deletes; it binds only the key column, so other fields of the
   * passed entity do not affect which row goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSearchPoi;

  /**
   * Both adapters are created here rather than per call, so their statements can be reused across
   * every write made through this instance.
   */
  public SearchPoiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchPoi = new EntityInsertionAdapter<SearchPoi>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 12 follow this column list, and bind below must fill them in
        // exactly this order. A column added to the table needs a matching entry in both places.
        return "INSERT OR REPLACE INTO `t_search_poi`(`pId`,`name`,`address`,`lat`,`lng`,`district`,`adCode`,`typeCode`,`province`,`city`,`type`,`time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchPoi value) {
        // Nullable text fields get bindNull when absent, since bindString does not accept null, so
        // the column stores SQL NULL.
        if (value.pId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.pId);
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        // Coordinates are bound directly as doubles with no null branch, unlike the text columns.
        stmt.bindDouble(4, value.getLat());
        stmt.bindDouble(5, value.getLng());
        if (value.getDistrict() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDistrict());
        }
        if (value.getAdCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAdCode());
        }
        if (value.getTypeCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTypeCode());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProvince());
        }
        if (value.getCity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCity());
        }
        // The category and the timestamp are bound as integers. Every read filters on type 0, 1 or
        // 2 and getLastN sorts on time, so these two columns drive all the queries.
        stmt.bindLong(11, value.getType());
        stmt.bindLong(12, value.getTime());
      }
    };
    this.__deletionAdapterOfSearchPoi = new EntityDeletionOrUpdateAdapter<SearchPoi>(__db) {
      @Override
      public String createQuery() {
        // Room's @Delete matches on the primary key, which here is pId alone.
        return "DELETE FROM `t_search_poi` WHERE `pId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchPoi value) {
        // SQL `= NULL` is never true, so an entity whose pId is null binds NULL here and removes
        // no row, adding 0 to the returned count.
        if (value.pId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.pId);
        }
      }
    };
  }

  @Override
  public List<Long> insert(SearchPoi... searchPois) {
    // The transaction covers the whole varargs batch: if any row fails, endTransaction runs
    // without setTransactionSuccessful and every row of the call is rolled back.
    __db.beginTransaction();
    try {
      // One row ID per entity, in argument order; passing no entities yields an empty list.
      List<Long> _result = __insertionAdapterOfSearchPoi.insertAndReturnIdsList(searchPois);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both paths and commits only if setTransactionSuccessful was reached, so an
      // exception from binding or inserting leaves the table unchanged.
      __db.endTransaction();
    }
  }

  @Override
  public int delete(SearchPoi searchPoi) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the DELETE affected, so the result is 1 when a row with
      // that pId existed and 0 otherwise.
      _total +=__deletionAdapterOfSearchPoi.handle(searchPoi);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(List<SearchPoi> list) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per list element and sums the affected rows. For
      // example, a list of three entities where one pId is absent returns 2, and all the deletes
      // commit or roll back together.
      _total +=__deletionAdapterOfSearchPoi.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the newest limit rows of type 0, ordered by time from largest to smallest; with eight
   * such rows and limit 5, the five with the highest time values come back.
   */
  @Override
  public Single<List<SearchPoi>> getLastN(int limit) {
    final String _sql = "SELECT * FROM t_search_poi WHERE type=0 ORDER BY time DESC LIMIT ?";
    // Acquires a pooled query with one argument slot, filled here at call time, so the limit is
    // fixed before anyone subscribes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is bound as a long, and in SQLite a negative LIMIT means no limit, so -1 returns
    // every type 0 row.
    _statement.bindLong(_argIndex, limit);
    // fromCallable is lazy: nothing touches the database until subscription, and each subscription
    // reruns the same bound query on whatever scheduler the caller subscribes on.
    return Single.fromCallable(new Callable<List<SearchPoi>>() {
      @Override
      public List<SearchPoi> call() throws Exception {
        // The query runs on the subscribing thread, and an exception here or while reading rows
        // reaches the subscriber as the Single's error.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up by name once before the loop instead of per row;
          // getColumnIndexOrThrow fails the Single if the result lacks any of these columns.
          final int _cursorIndexOfPId = _cursor.getColumnIndexOrThrow("pId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
          final int _cursorIndexOfDistrict = _cursor.getColumnIndexOrThrow("district");
          final int _cursorIndexOfAdCode = _cursor.getColumnIndexOrThrow("adCode");
          final int _cursorIndexOfTypeCode = _cursor.getColumnIndexOrThrow("typeCode");
          final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          // Presized to the row count; an empty result yields an empty list, not null, so
          // subscribers get onSuccess with no items.
          final List<SearchPoi> _result = new ArrayList<SearchPoi>(_cursor.getCount());
          // Each pass reads the current row by the cached indexes; a change to the entity's
          // columns must be repeated in all four read methods, which map rows identically.
          while(_cursor.moveToNext()) {
            final SearchPoi _item;
            final String _tmpPId;
            _tmpPId = _cursor.getString(_cursorIndexOfPId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final String _tmpDistrict;
            _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
            final String _tmpAdCode;
            _tmpAdCode = _cursor.getString(_cursorIndexOfAdCode);
            final String _tmpTypeCode;
            _tmpTypeCode = _cursor.getString(_cursorIndexOfTypeCode);
            // Only the first eight columns go through the constructor; province, city, type and
            // time are set afterwards, so those four must stay settable on the entity.
            _item = new SearchPoi(_tmpPId,_tmpName,_tmpAddress,_tmpLat,_tmpLng,_tmpDistrict,_tmpAdCode,_tmpTypeCode);
            final String _tmpProvince;
            _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            _item.setProvince(_tmpProvince);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item.setCity(_tmpCity);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final long _tmpTime;
            // Read as a long to match the integer it was bound as on insert, keeping the getLastN
            // ordering intact after a round trip.
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even when mapping a row throws.
          _cursor.close();
        }
      }

      // Returns the pooled query to Room's pool only when this callable is garbage collected, so
      // the statement stays bound for repeated subscriptions until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every type 0 row with no ORDER BY, so unlike getLastN the row order is whatever SQLite
   * yields and there is no cap on the count.
   */
  @Override
  public Single<List<SearchPoi>> getAll() {
    final String _sql = "SELECT * FROM t_search_poi WHERE type=0";
    // Zero argument slots, because the type filter is written into the SQL text itself.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<SearchPoi>>() {
      @Override
      public List<SearchPoi> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPId = _cursor.getColumnIndexOrThrow("pId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
          final int _cursorIndexOfDistrict = _cursor.getColumnIndexOrThrow("district");
          final int _cursorIndexOfAdCode = _cursor.getColumnIndexOrThrow("adCode");
          final int _cursorIndexOfTypeCode = _cursor.getColumnIndexOrThrow("typeCode");
          final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final List<SearchPoi> _result = new ArrayList<SearchPoi>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchPoi _item;
            final String _tmpPId;
            _tmpPId = _cursor.getString(_cursorIndexOfPId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final String _tmpDistrict;
            _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
            final String _tmpAdCode;
            _tmpAdCode = _cursor.getString(_cursorIndexOfAdCode);
            final String _tmpTypeCode;
            _tmpTypeCode = _cursor.getString(_cursorIndexOfTypeCode);
            _item = new SearchPoi(_tmpPId,_tmpName,_tmpAddress,_tmpLat,_tmpLng,_tmpDistrict,_tmpAdCode,_tmpTypeCode);
            final String _tmpProvince;
            _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            _item.setProvince(_tmpProvince);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item.setCity(_tmpCity);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads the rows stored with type 1. The result is a list, so none, one or several rows can come
   * back and the caller must handle each case.
   */
  @Override
  public Single<List<SearchPoi>> getHomeAddress() {
    final String _sql = "SELECT * FROM t_search_poi WHERE type=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<SearchPoi>>() {
      @Override
      public List<SearchPoi> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPId = _cursor.getColumnIndexOrThrow("pId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
          final int _cursorIndexOfDistrict = _cursor.getColumnIndexOrThrow("district");
          final int _cursorIndexOfAdCode = _cursor.getColumnIndexOrThrow("adCode");
          final int _cursorIndexOfTypeCode = _cursor.getColumnIndexOrThrow("typeCode");
          final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final List<SearchPoi> _result = new ArrayList<SearchPoi>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchPoi _item;
            final String _tmpPId;
            _tmpPId = _cursor.getString(_cursorIndexOfPId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final String _tmpDistrict;
            _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
            final String _tmpAdCode;
            _tmpAdCode = _cursor.getString(_cursorIndexOfAdCode);
            final String _tmpTypeCode;
            _tmpTypeCode = _cursor.getString(_cursorIndexOfTypeCode);
            _item = new SearchPoi(_tmpPId,_tmpName,_tmpAddress,_tmpLat,_tmpLng,_tmpDistrict,_tmpAdCode,_tmpTypeCode);
            final String _tmpProvince;
            _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            _item.setProvince(_tmpProvince);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item.setCity(_tmpCity);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads the rows stored with type 2, with the same empty-or-many result as the type 1 read and
   * the same unspecified order.
   */
  @Override
  public Single<List<SearchPoi>> getCompanyAddress() {
    final String _sql = "SELECT * FROM t_search_poi WHERE type=2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<SearchPoi>>() {
      @Override
      public List<SearchPoi> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPId = _cursor.getColumnIndexOrThrow("pId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
          final int _cursorIndexOfDistrict = _cursor.getColumnIndexOrThrow("district");
          final int _cursorIndexOfAdCode = _cursor.getColumnIndexOrThrow("adCode");
          final int _cursorIndexOfTypeCode = _cursor.getColumnIndexOrThrow("typeCode");
          final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final List<SearchPoi> _result = new ArrayList<SearchPoi>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchPoi _item;
            final String _tmpPId;
            _tmpPId = _cursor.getString(_cursorIndexOfPId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final String _tmpDistrict;
            _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
            final String _tmpAdCode;
            _tmpAdCode = _cursor.getString(_cursorIndexOfAdCode);
            final String _tmpTypeCode;
            _tmpTypeCode = _cursor.getString(_cursorIndexOfTypeCode);
            _item = new SearchPoi(_tmpPId,_tmpName,_tmpAddress,_tmpLat,_tmpLng,_tmpDistrict,_tmpAdCode,_tmpTypeCode);
            final String _tmpProvince;
            _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            _item.setProvince(_tmpProvince);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item.setCity(_tmpCity);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query stays acquired for as long as this Single can still be subscribed, and is
      // released back to the pool once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
