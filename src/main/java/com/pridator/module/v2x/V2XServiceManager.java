/*
 * Keeps static references to the host services and V2X helpers this module uses, so other classes
 * get them through static getters. init resolves the service API root through ARouter and takes
 * most services from it. It takes the map-specific services from that root's map provider, obtains
 * the module's own singletons, and looks up three V2X services by route. Only the first init call
 * does this work. Each getter returns whatever init stored, which is null before init runs.
 */
package com.pridator.module.v2x;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.module.v2x.alarm.V2XCalculateServer;
import com.pridator.module.v2x.manager.IMoGoV2XMarkerManager;
import com.pridator.module.v2x.manager.IMoGoV2XPolylineManager;
import com.pridator.module.v2x.manager.IMoGoV2XStatusManager;
import com.pridator.module.v2x.network.V2XRefreshModel;
import com.pridator.service.IMogoServiceApis;
import com.pridator.service.analytics.IMogoAnalytics;
import com.pridator.service.connection.IMogoSocketManager;
import com.pridator.service.entrance.IMogoEntranceButtonController;
import com.pridator.service.imageloader.IMogoImageloader;
import com.pridator.service.intent.IMogoIntentManager;
import com.pridator.service.map.IMapProvider;
import com.pridator.service.map.location.ICoordinate;
import com.pridator.service.map.location.IMogoLocationClient;
import com.pridator.service.map.mapview.IMapNaviViewController;
import com.pridator.service.map.marker.IMogoMarkerManager;
import com.pridator.service.map.navi.IMogoNavi;
import com.pridator.service.map.polyline.IPolylineHandler;
import com.pridator.service.map.search.geo.IMogoGeoSearch;
import com.pridator.service.module.IMogoActionManager;
import com.pridator.service.module.IMogoMarkerService;
import com.pridator.service.module.IMogoRegisterCenter;
import com.pridator.service.module.IMogoSearchManager;
import com.pridator.service.share.IMogoShareManager;
import com.pridator.service.share.IMogoTanluProvider;
import com.pridator.service.statusmanager.IMogoStatusManager;
import com.pridator.service.strategy.IMogoOnlineCarListPanelProvider;
import com.pridator.service.strategy.IMogoRefreshStrategyController;
import com.pridator.service.windowview.IMogoTopViewManager;
import com.pridator.service.windowview.IMogoWindowManager;

/**
 * V2X 模块所用服务的管理类
 */
public class V2XServiceManager {

    private static final String TAG = "V2XServiceManager";

    /**
     * Holds the context from the first init call only; later calls with another context do not
     * replace it. The socket, marker, navi, location, geo-search and coordinate services are
     * created with it.
     */
    private static Context mContext;

    /**
     * Set at the very start of init, so any second call returns at once. If a lookup throws
     * partway through, later calls still skip init, and the fields not yet assigned stay null.
     */
    private static boolean isInit;

    /**
     * Root service API resolved by route; most fields below are obtained from it or from the map
     * provider it returns.
     */
    private static IMogoServiceApis mMogoServiceApis;
    private static IPolylineHandler mPolylineHandler;
    private static IMogoSocketManager mMogoSocketManager;
    private static IMogoStatusManager mMogoStatusManager;
    private static IMogoRegisterCenter mMogoRegisterCenter;
    private static IMogoWindowManager mIMogoWindowManager;
    private static IMogoIntentManager mMogoIntentManager;
    private static IMogoTopViewManager mMogoTopViewManager;
    private static IMoGoV2XMarkerManager moGoV2XMarkerManager;
    private static IMoGoV2XPolylineManager moGoV2XPolylineManager;
    private static IMoGoV2XStatusManager moGoV2XStatusManager;
    //分析事件统计
    private static IMogoAnalytics mMogoAnalytics;
    private static V2XMarkerService mV2XMarkerService;
    private static TimeMachineMarkerService mTimeMachineMarkerService;
    private static V2XRefreshModel mV2XRefreshModel;
    private static V2XStatusManager mV2XStatusManager;
    private static V2XSocketManager mV2XSocketManager;
    private static IMogoMarkerManager mMarkerManager;
    private static IMogoLocationClient mMogoLocationClient;//单例定位客户端
    private static IMapNaviViewController mMapUIController;//地图
    private static IMogoNavi mNavi;
    private static IMogoTanluProvider mIMogoTanluProvider;
    private static IMogoShareManager mIMogoShareManager;
    private static IMogoMarkerService mIMogoMarkerService;
    private static IMapProvider mMapService;
    private static IMogoImageloader mImageLoader;
    private static IMogoActionManager mMogoActionManager;
    private static IMogoEntranceButtonController mMogoEntranceButtonController;
    private static IMogoOnlineCarListPanelProvider mMogoOnlineCarListPanelProvider;
    private static IMogoGeoSearch mIMogoGeoSearch;
    //coordinate 坐标转换
    private static ICoordinate coordinate;

    private static IMogoSearchManager mIMogoSearchManager;
    private static IMogoRefreshStrategyController mIMogoRefreshStrategyController;
    private static V2XCalculateServer mV2XCalculateServer;

    public static void init(Context context) {
        if (!isInit) {
            isInit = true;
            mContext = context;
            // ARouter resolves the object registered at this route, and the cast requires it to
            // implement IMogoServiceApis. Any other type throws a ClassCastException.
            mMogoServiceApis = (IMogoServiceApis) ARouter.getInstance().
                    build("/mogoservice/apis").
                    navigation(mContext);
            // mMapService must be assigned before the map-level lookups below, since each of them
            // is called on it.
            mMapService = mMogoServiceApis.getMapServiceApi();
            mImageLoader = mMogoServiceApis.getImageLoaderApi();
            mMogoStatusManager = mMogoServiceApis.getStatusManagerApi();
            mMogoSocketManager = mMogoServiceApis.getSocketManagerApi(mContext);
            mMogoAnalytics = mMogoServiceApis.getAnalyticsApi();
            mIMogoWindowManager = mMogoServiceApis.getWindowManagerApi();
            mMogoRegisterCenter = mMogoServiceApis.getRegisterCenterApi();
            mIMogoRefreshStrategyController =  mMogoServiceApis.getRefreshStrategyControllerApi();
            mMogoEntranceButtonController = mMogoServiceApis.getEntranceButtonController();
            mMogoActionManager = mMogoServiceApis.getActionManagerApi();
            mMogoTopViewManager = mMogoServiceApis.getTopViewManager();
            mIMogoSearchManager = mMogoServiceApis.getSearchManagerApi();
            mIMogoMarkerService = mMogoServiceApis.getMarkerService();
            mIMogoShareManager = mMogoServiceApis.getShareManager();
            mIMogoTanluProvider = mMogoServiceApis.getTanluApi();
            mMogoOnlineCarListPanelProvider = mMogoServiceApis.getOnlineCarPanelApi();

            mMarkerManager = mMapService.getMarkerManager(mContext);
            mNavi = mMapService.getNavi(mContext);
            mMapUIController = mMapService.getMapUIController();
            mMogoLocationClient = mMapService.getSingletonLocationClient(mContext);
            mPolylineHandler = mMapService.getPolylineHandler();
            mIMogoGeoSearch = mMapService.getGeoSearch(mContext);
            coordinate = mMapService.getCoordinate(mContext);
            mMogoIntentManager = mMogoServiceApis.getIntentManagerApi();

            // Module singletons are obtained here. The refresh model and marker service are given
            // the stored context; the others take none.
            mV2XRefreshModel = V2XRefreshModel.getInstance(mContext);
            mV2XMarkerService = V2XMarkerService.getInstance(mContext);
            mTimeMachineMarkerService = TimeMachineMarkerService.getInstance();
            mV2XStatusManager = V2XStatusManager.getInstance();
            mV2XSocketManager = V2XSocketManager.getInstance();
            mV2XCalculateServer = V2XCalculateServer.getInstance();
            //v2x 模块暴露service
            moGoV2XMarkerManager = (IMoGoV2XMarkerManager) ARouter.getInstance().
                    build("/v2xMarkerManager/api").
                    navigation(mContext);
            moGoV2XPolylineManager = (IMoGoV2XPolylineManager) ARouter.getInstance().
                    build("/v2xPolylineManager/api").
                    navigation(mContext);
            moGoV2XStatusManager = (IMoGoV2XStatusManager) ARouter.getInstance().
                    build("/v2xStatusManager/api").
                    navigation(mContext);
        }
    }

    /**
     * Returns the context stored by the first init, or null before init.
     */
    public static Context getContext() {
        return mContext;
    }

    public static IMogoTopViewManager getMogoTopViewManager() {
        return mMogoTopViewManager;
    }

    public static IMogoEntranceButtonController getMogoEntranceButtonController() {
        return mMogoEntranceButtonController;
    }

    public static IMapProvider getMapService() {
        return mMapService;
    }

    public static IPolylineHandler getPolylineHandler() {
        return mPolylineHandler;
    }

    /**
     * V2XModuleProvider registers its map listener and marker click listener through this; it is
     * null before init.
     */
    public static IMogoRegisterCenter getMogoRegisterCenter() {
        return mMogoRegisterCenter;
    }

    public static IMogoMarkerManager getMarkerManager() {
        return mMarkerManager;
    }

    public static IMogoNavi getNavi() {
        return mNavi;
    }

    /**
     * V2XModuleProvider sets the show mode through this controller while registering its
     * listeners.
     */
    public static IMapNaviViewController getMapUIController() {
        return mMapUIController;
    }

    public static IMogoLocationClient getMogoLocationClient() {
        return mMogoLocationClient;
    }

    public static IMogoImageloader getImageLoader() {
        return mImageLoader;
    }

    /**
     * Host socket manager, created with the context at init; it is a separate field from the
     * module's own V2XSocketManager returned by getV2XSocketManager.
     */
    public static IMogoSocketManager getMoGoSocketManager() {
        return mMogoSocketManager;
    }

    /**
     * V2XModuleProvider uses this for status listener registration, the map-loaded check and
     * setting the seek-help flag.
     */
    public static IMogoStatusManager getMoGoStatusManager() {
        return mMogoStatusManager;
    }

    public static IMogoWindowManager getIMogoWindowManager() {
        return mIMogoWindowManager;
    }

    public static IMogoIntentManager getMogoIntentManager(){
        return mMogoIntentManager;
    }

    /**
     * V2XModuleProvider starts this service's auto-refresh during registration.
     */
    public static V2XMarkerService getV2XMarkerService() {
        return mV2XMarkerService;
    }

    /**
     * Returns the instance captured in init; V2XModuleProvider calls
     * TimeMachineMarkerService.getInstance() directly instead of going through this getter.
     */
    public static TimeMachineMarkerService getTimeMachineMarkerService(){
        return mTimeMachineMarkerService;
    }

    /**
     * Source of the strategy push and help signal requests that V2XModuleProvider makes with
     * asynchronous callbacks.
     */
    public static V2XRefreshModel getV2XRefreshModel() {
        return mV2XRefreshModel;
    }

    public static V2XStatusManager getV2XStatusManager() {
        return mV2XStatusManager;
    }

    /**
     * V2XModuleProvider calls registerSocketMessage on this instance while registering its
     * listeners.
     */
    public static V2XSocketManager getV2XSocketManager() {
        return mV2XSocketManager;
    }

    public static IMoGoV2XMarkerManager getMoGoV2XMarkerManager() {
        return moGoV2XMarkerManager;
    }

    public static IMoGoV2XPolylineManager getMoGoV2XPolylineManager() {
        return moGoV2XPolylineManager;
    }

    public static IMoGoV2XStatusManager getMoGoV2XStatusManager() {
        return moGoV2XStatusManager;
    }

    public static IMogoActionManager getMogoActionManager() {
        return mMogoActionManager;
    }

    public static IMogoGeoSearch getMogoGeoSearch() {
        return mIMogoGeoSearch;
    }

    public static ICoordinate getCoordinate() {
        return coordinate;
    }

    public static IMogoSearchManager getSearchManager(){
        return mIMogoSearchManager;
    }
    public static IMogoRefreshStrategyController getIMogoRefreshStrategyController() {
        return mIMogoRefreshStrategyController;
    }

    public static IMogoAnalytics getMogoAnalytics() {
        return mMogoAnalytics;
    }

    public static IMogoMarkerService getIMogoMarkerService() {
        return mIMogoMarkerService;
    }

    public static V2XCalculateServer getV2XCalculateServer() {
        return mV2XCalculateServer;
    }

    public static IMogoShareManager getMogoShareManager() {
        return mIMogoShareManager;
    }

    public static IMogoTanluProvider getTanluManager() {
        return mIMogoTanluProvider;
    }


    public static IMogoOnlineCarListPanelProvider getMogoOnlineCarListPanelProvider() {
        return mMogoOnlineCarListPanelProvider;
    }
}
