/*
 * Static holder for the platform service APIs used across this module. init resolves the service
 * API bundle through ARouter and copies each sub-API into a static field. Every getter just
 * returns its field, so each returns null until init has run. The POI search and location client
 * come from the map service, so they are fetched last. Calling init again replaces every field
 * with fresh lookups.
 */
package com.pridator.module.tanlu.fragment;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.service.IMogoServiceApis;
import com.pridator.service.analytics.IMogoAnalytics;
import com.pridator.service.datamanager.IMogoDataManager;
import com.pridator.service.intent.IMogoIntentManager;
import com.pridator.service.map.IMapProvider;
import com.pridator.service.map.location.IMogoLocationClient;
import com.pridator.service.map.search.poisearch.IMogoPoiSearch;
import com.pridator.service.map.search.poisearch.query.MogoPoiSearchQuery;
import com.pridator.service.module.IMogoRegisterCenter;
import com.pridator.service.statusmanager.IMogoStatusManager;
import com.pridator.service.windowview.IMogoTopViewManager;

public class TanluServiceManager {
    /**
     * Bundle that every other field is taken from; set only by init.
     */
    private static IMogoServiceApis mServiceApis = null;
    private static IMapProvider mMapService;
    private static IMogoLocationClient mLocationClient;
    private static IMogoPoiSearch mPoiSearch;
    private static IMogoAnalytics mAnalytics;
    private static IMogoDataManager mDataManager;
    private static IMogoStatusManager mIMogoStatusManager;
    private static IMogoIntentManager mogoIntentManager;
    private static IMogoRegisterCenter mogoRegisterCenter;
    private static IMogoTopViewManager mIMogoTopViewManager;


    public static void init(Context context) {
        // If navigation returns null, the sub-API calls below throw NullPointerException and leave
        // the remaining fields unset.
        mServiceApis = (IMogoServiceApis) ARouter.getInstance().build("/mogoservice/apis").navigation(context);

        //地图服务
        mMapService = mServiceApis.getMapServiceApi();
        mDataManager = mServiceApis.getDataManagerApi();
        mIMogoStatusManager = mServiceApis.getStatusManagerApi();
        mAnalytics = mServiceApis.getAnalyticsApi();
        mogoIntentManager = mServiceApis.getIntentManagerApi();
        mogoRegisterCenter = mServiceApis.getRegisterCenterApi();
        mIMogoTopViewManager = mServiceApis.getTopViewManager();
        // Built from a fresh empty query object, and needs mMapService from above.
        mPoiSearch = mMapService.getPoiSearch(context, new MogoPoiSearchQuery());
        mLocationClient = mMapService.getSingletonLocationClient(context);
    }

    public static IMogoTopViewManager getIMogoTopViewManager() {
        return mIMogoTopViewManager;
    }

    public static IMogoRegisterCenter getIMogoRegisterCenter() {
        return mogoRegisterCenter;
    }

    public static IMapProvider getMapService() {
        return mMapService;
    }

    public static IMogoPoiSearch getPoiSearch() {
        return mPoiSearch;
    }

    public static IMogoLocationClient getLocationClient() {
        return mLocationClient;
    }

    public static IMogoAnalytics getAnalytics() {
        return mAnalytics;
    }

    public static IMogoIntentManager getMogoIntentManager() {
        return mogoIntentManager;
    }

    public static IMogoStatusManager getMogoStatusManager() {
        return mIMogoStatusManager;
    }

    public static IMogoDataManager getDataManager() {
        return mDataManager;
    }

    public static IMogoServiceApis getServiceApis() {
        return mServiceApis;
    }

}
