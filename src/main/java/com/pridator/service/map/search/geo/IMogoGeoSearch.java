package com.pridator.service.map.search.geo;

import com.pridator.service.map.IDestroyable;
import com.pridator.service.map.exception.MogoMapException;
import com.pridator.service.map.search.geo.query.MogoGeocodeQuery;
import com.pridator.service.map.search.geo.query.MogoRegeocodeQuery;

import java.util.List;

/**
 * 地理搜索接口
 */
@SuppressWarnings("unused")
public interface IMogoGeoSearch extends IDestroyable {
    /**
     * 同步进行地理编码查询
     * 此方法应该在后台进行
     *
     * @param query 地理编码查询条件
     * @return 地理编码结果
     */
    @Deprecated
    List<MogoGeocodeAddress> getFromLocationName(MogoGeocodeQuery query) throws MogoMapException;

    /**
     * 异步进行地理编码查询
     *
     * @param query 地理编码查询条件
     */
    void getFromLocationNameAsyn(MogoGeocodeQuery query);

    /**
     * 同步进行逆地理编码查询
     * 此方法应该在后台进行
     *
     * @param query 逆地理编码查询条件
     * @return 逆地理编码结果
     */
    @Deprecated
    MogoRegeocodeAddress getFromLocation(MogoRegeocodeQuery query) throws MogoMapException;

    /**
     * 异步进行逆地理编码查询
     *
     * @param query 逆地理编码查询条件
     */
    void getFromLocationAsyn(MogoRegeocodeQuery query);

    /**
     * 设置监听事件
     *
     * @param geoSearchListener 地理搜索监听事件
     */
    void setGeoSearchListener(IMogoGeoSearchListener geoSearchListener);
}
