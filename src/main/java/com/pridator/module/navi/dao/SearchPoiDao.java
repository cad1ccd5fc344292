/*
 * Declares the queries over t_search_poi: insert with replacement, delete one or several rows, and
 * reads split by the type column. Rows of type 0 form the list that getLastN trims to the newest
 * by time, and types 1 and 2 are read by the home and company lookups.
 */
package com.pridator.module.navi.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pridator.module.navi.bean.SearchPoi;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface SearchPoiDao {

    /**
     * A row whose key already exists is overwritten instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(SearchPoi... searchPois);

    @Delete
    int delete(SearchPoi searchPoi);

    @Delete
    int deleteAll(List<SearchPoi> list);

    @Query("SELECT * FROM t_search_poi WHERE type=0 ORDER BY time DESC LIMIT :limit")
    Single<List<SearchPoi>> getLastN(int limit);

    /**
     *
     * @return list of type 0
     */
    @Query("SELECT * FROM t_search_poi WHERE type=0")
    Single<List<SearchPoi>> getAll();

    /**
     *
     * @return list of type 1
     */
    @Query("SELECT * FROM t_search_poi WHERE type=1")
    Single<List<SearchPoi>> getHomeAddress();

    /**
     *
     * @return list of type 2
     */
    @Query("SELECT * FROM t_search_poi WHERE type=2")
    Single<List<SearchPoi>> getCompanyAddress();
}
