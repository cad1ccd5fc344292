/*
 * Declares a POI searcher that takes a listener, a MogoPoiSearchQuery and an optional
 * MogoSearchBound. It offers keyword search and lookup by id, each in two forms. The synchronous
 * form returns a result or throws MogoMapException. The asynchronous form returns nothing,
 * matching the listener's onPoiSearched and onPoiItemSearched callbacks.
 */
package com.pridator.service.map.search.poisearch;

import com.pridator.service.map.IDestroyable;
import com.pridator.service.map.exception.MogoMapException;
import com.pridator.service.map.search.geo.MogoPoiItem;
import com.pridator.service.map.search.poisearch.query.MogoPoiSearchQuery;

public interface IMogoPoiSearch extends IDestroyable {

    void setPoiSearchListener(IMogoPoiSearchListener listener);

    /**
     * 异步搜索
     */
    void searchPOIAsyn();

    void setQuery(MogoPoiSearchQuery query);

    /**
     * 同步搜索
     * @throws MogoMapException 地图引擎异常
     */
    MogoPoiResult searchPOI() throws MogoMapException;

    /**
     * 按id同步搜索poi
     * @throws MogoMapException 地图引擎异常
     */
    MogoPoiItem searchPOIId(String id) throws MogoMapException;

    /**
     * 按id异步搜索poi
     */
    void searchPOIIdAsyn(String id);

    void setBound(MogoSearchBound bound);
}
