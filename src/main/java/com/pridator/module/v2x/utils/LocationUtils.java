/*
 * Wraps the map service's geo and POI search around the current position. getCurrentLatLon falls
 * back from the live fix to the last known fix, then to the map window center. searchPOI uses that
 * position as the search origin and only logs the results. geoCodeSearch reverse-geocodes a given
 * location and delivers the result to the caller's listener.
 */
package com.pridator.module.v2x.utils;

import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.search.geo.IMogoGeoSearchListener;
import com.pridator.service.map.search.geo.MogoPoiItem;
import com.pridator.service.map.search.geo.query.MogoRegeocodeQuery;
import com.pridator.service.map.search.poisearch.IMogoPoiSearch;
import com.pridator.service.map.search.poisearch.IMogoPoiSearchListener;
import com.pridator.service.map.search.poisearch.MogoPoiResult;
import com.pridator.service.map.search.poisearch.query.MogoPoiSearchQuery;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

public class LocationUtils {

    private static final String TAG = "LocationUtils";

    public static void geoCodeSearch(MogoLocation location, final IMogoGeoSearchListener callback) {
        //逆地理编码查询条件：查询的地理坐标点
        MogoRegeocodeQuery query = new MogoRegeocodeQuery();
        query.setPoint(new MogoLatLng(location.getLatitude(), location.getLongitude()));
        //异步查询
        V2XServiceManager.getMogoGeoSearch().setGeoSearchListener(callback);
        V2XServiceManager.getMogoGeoSearch().getFromLocationAsyn(query);
    }

    public static void searchPOI(final String keyword) {
        MogoPoiSearchQuery query = new MogoPoiSearchQuery(keyword, keyword);
        //设置查询每页返回的最大结果数目。
        query.setPageSize(10);
        // The search is centered on the best available position from getCurrentLatLon below.
        query.setLocation(getCurrentLatLon());
        IMogoPoiSearch mMogoPoiSearch = V2XServiceManager.getMapService().
                getPoiSearch(V2XUtils.getApp(), query);
        //检索POI 异步查询
        IMogoPoiSearchListener listener = new IMogoPoiSearchListener() {
            @Override
            public void onPoiSearched(MogoPoiResult mogoPoiResult, int errCode) {
                // Results are only logged; nothing is returned to callers of searchPOI.
                Logger.i("V2X_UI", "keyword: " + keyword + "\n" + "POI查询结果为："
                        + GsonUtil.jsonFromObject(mogoPoiResult.getPois()));
            }

            @Override
            public void onPoiItemSearched(MogoPoiItem mogoPoiItem, int i) {

            }
        };
        mMogoPoiSearch.setPoiSearchListener(listener);
        mMogoPoiSearch.searchPOIAsyn();
    }

    /**
     * 当前经纬度
     */
    public static MogoLatLng getCurrentLatLon() {
        //当前位置
        MogoLocation location = V2XServiceManager.getMogoLocationClient().getLocation();
        // A fix counts as usable only with errCode 0 and both coordinates non-zero, so a fix
        // exactly on latitude or longitude 0 is also rejected.
        if (location != null && location.getErrCode() == 0 && location.getLatitude() != 0 && location.getLongitude() != 0) {
            return new MogoLatLng(location.getLatitude(), location.getLongitude());
        }
        MogoLocation lastLocation = V2XServiceManager.getMogoLocationClient().getLastKnowLocation();
        if (lastLocation != null && lastLocation.getErrCode() == 0 && lastLocation.getLatitude() != 0 && lastLocation.getLongitude() != 0) {
            return new MogoLatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        }
        // As a last resort, the map view's window center is used, which need not be the vehicle's
        // position.
        return V2XServiceManager.getMapUIController().getWindowCenterLocation();
    }

}
