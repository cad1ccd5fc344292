package com.pridator.service.map;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pridator.service.map.listener.IMogoHosListenerRegister;
import com.pridator.service.map.location.ICoordinate;
import com.pridator.service.map.location.IMogoLocationClient;
import com.pridator.service.map.mapinit.IMapsInit;
import com.pridator.service.map.mapview.IMapNaviViewController;
import com.pridator.service.map.marker.IMogoMarkerManager;
import com.pridator.service.map.navi.IMogoNavi;
import com.pridator.service.map.polyline.IPolylineHandler;
import com.pridator.service.map.search.geo.IMogoGeoSearch;
import com.pridator.service.map.search.inputtips.IMogoInputtipsSearch;
import com.pridator.service.map.search.inputtips.query.MogoInputtipsQuery;
import com.pridator.service.map.search.poisearch.IMogoPoiSearch;
import com.pridator.service.map.search.poisearch.query.MogoPoiSearchQuery;
import com.pridator.service.map.search.weathersearch.IMogoWeatherSearch;
import com.pridator.service.map.search.weathersearch.query.MogoWeatherSearchQuery;

/**
 * 地图服务，路由 "/map/api"。定位、导航、地图视图控制、标记、线和各类检索都由它取得。
 */
public interface IMapProvider extends IProvider {

    /**
     * 地图 SDK 初始化（隐私合规）
     */
    IMapsInit getMapsInit();

    /**
     * 定位客户端，进程内单例
     */
    IMogoLocationClient getSingletonLocationClient(Context context);

    /**
     * 坐标转换
     */
    ICoordinate getCoordinate(Context context);

    /**
     * 输入提示检索，每次调用新建
     */
    IMogoInputtipsSearch getInputtipsSearch(Context context, MogoInputtipsQuery query);

    /**
     * 地理/逆地理编码检索，每次调用新建
     */
    IMogoGeoSearch getGeoSearch(Context context);

    /**
     * POI 检索，每次调用新建
     */
    IMogoPoiSearch getPoiSearch(Context context, MogoPoiSearchQuery poiSearchQuery);

    /**
     * 天气检索，每次调用新建
     */
    IMogoWeatherSearch getWeatherSearch(Context context, MogoWeatherSearchQuery query);

    /**
     * 导航
     */
    IMogoNavi getNavi(Context context);

    /**
     * 地图标记管理
     */
    IMogoMarkerManager getMarkerManager(Context context);

    /**
     * 地图视图控制
     */
    IMapNaviViewController getMapUIController();

    /**
     * 宿主监听注册（地图、导航、自由巡航、标记点击）
     */
    IMogoHosListenerRegister getHostListenerRegister();

    /**
     * 地图画线
     */
    IPolylineHandler getPolylineHandler();
}
