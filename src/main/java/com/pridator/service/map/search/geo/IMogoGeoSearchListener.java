package com.pridator.service.map.search.geo;

/**
 * 地理搜索监听
 */
@SuppressWarnings("unused")
public interface IMogoGeoSearchListener {
    /**
     * 逆地理编码回调
     *
     * @param result 逆地理编码结果
     */
    default void onRegeocodeSearched(MogoRegeocodeResult result) {
    }

    /**
     * 地理编码回调
     *
     * @param result 地理编码结果
     */
    default void onGeocodeSearched(MogoGeocodeResult result) {
    }
}
