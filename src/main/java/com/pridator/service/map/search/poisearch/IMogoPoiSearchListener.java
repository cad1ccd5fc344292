package com.pridator.service.map.search.poisearch;

import com.pridator.service.map.search.geo.MogoPoiItem;

/**
 * 功能描述: 搜索的结果接受回调接口
 */
public interface IMogoPoiSearchListener {

    /**
     * 兴趣点搜索结果回调
     * @param poiResult  {@link MogoPoiResult}
     * @param resultCode 返回结果成功或者失败的响应码。
     */
    void onPoiSearched(MogoPoiResult poiResult, int resultCode);

    /**
     * 按id搜索poi的结果回调
     * @param poiItem 兴趣点
     */
    void onPoiItemSearched(MogoPoiItem poiItem, int resultCode);
}
