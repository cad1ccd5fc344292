/*
 * Static registry of shared service interfaces. init copies most of them from the api holder's
 * accessors, derives the marker manager, navi, map UI controller and location client from the map
 * service, and then initializes the MapMarkerManager singleton. Every getter except
 * getMapMarkerManager returns a cached field, which stays null until init has run. The deprecated
 * methods forward to MapMarkerManager or only log.
 */
package com.pridator.module.service;

import android.content.Context;

import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.common.entity.MarkerResponse;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.service.marker.MapMarkerManager;
import com.pridator.service.IMogoServiceApis;
import com.pridator.service.analytics.IMogoAnalytics;
import com.pridator.service.connection.IMogoSocketManager;
import com.pridator.service.datamanager.IMogoDataManager;
import com.pridator.service.fragmentmanager.IMogoFragmentManager;
import com.pridator.service.imageloader.IMogoImageloader;
import com.pridator.service.intent.IMogoIntentManager;
import com.pridator.service.map.IMapProvider;
import com.pridator.service.map.location.IMogoLocationClient;
import com.pridator.service.map.mapview.IMapNaviViewController;
import com.pridator.service.map.marker.IMogoMarker;
import com.pridator.service.map.marker.IMogoMarkerManager;
import com.pridator.service.map.navi.IMogoNavi;
import com.pridator.service.module.IMogoActionManager;
import com.pridator.service.module.IMogoRegisterCenter;
import com.pridator.service.statusmanager.IMogoStatusManager;
import com.pridator.utils.logger.Logger;

public class MarkerServiceHandler {

    private final static String TAG = "MarkerServiceHandler";

    private static IMogoServiceApis sApis;
    private static IMapProvider sMapService;
    private static IMogoMarkerManager sMarkerManager;
    private static IMogoNavi sNavi;
    private static IMapNaviViewController sMapUIController;
    private static IMogoImageloader sImageloader;
    private static IMogoSocketManager sMogoSocketManager;
    private static IMogoStatusManager sMogoStatusManager;
    private static IMogoAnalytics sMogoAnalytics;
    private static IMogoLocationClient sLocationClient;

    private static IMogoRegisterCenter sRegisterCenter;

    private static IMogoIntentManager sIntentManager;
    private static IMogoActionManager sActionManager;
    private static IMogoFragmentManager sFragmentManager;
    private static IMogoDataManager sDataManager;

    /**
     * Synchronized so concurrent init calls do not interleave their writes; the getters are not
     * synchronized. sMapService must be assigned before the four map-derived lookups, which read
     * it.
     */
    public synchronized static void init(Context context) {
        sApis = MogoApisHandler.getInstance().getApis();
        sMapService = sApis.getMapServiceApi();
        sImageloader = sApis.getImageLoaderApi();
        sMogoStatusManager = sApis.getStatusManagerApi();
        sMogoSocketManager = sApis.getSocketManagerApi(context);
        sMogoAnalytics = sApis.getAnalyticsApi();

        sMarkerManager = sMapService.getMarkerManager(context);
        sNavi = sMapService.getNavi(context);
        sMapUIController = sMapService.getMapUIController();
        sLocationClient = sMapService.getSingletonLocationClient(context);

        sRegisterCenter = sApis.getRegisterCenterApi();
        sActionManager = sApis.getActionManagerApi();
        sDataManager = sApis.getDataManagerApi();
        sIntentManager = sApis.getIntentManagerApi();
        sFragmentManager = sApis.getFragmentManagerApi();

        // Runs last, after every field above is cached.
        MapMarkerManager.getInstance().init(context);
    }

    public static IMogoServiceApis getApis() {
        return sApis;
    }

    public static IMapProvider getMapService() {
        return sMapService;
    }

    public static IMogoMarkerManager getMarkerManager() {
        return sMarkerManager;
    }

    public static IMogoNavi getNavi() {
        return sNavi;
    }

    public static IMapNaviViewController getMapUIController() {
        return sMapUIController;
    }

    public static IMogoImageloader getImageloader() {
        return sImageloader;
    }

    public static IMogoSocketManager getMogoSocketManager() {
        return sMogoSocketManager;
    }

    public static IMogoStatusManager getMogoStatusManager() {
        return sMogoStatusManager;
    }

    public static IMogoAnalytics getMogoAnalytics() {
        return sMogoAnalytics;
    }

    public static IMogoLocationClient getMogoLocationClient() {
        return sLocationClient;
    }

    /**
     * Not cached here; it returns whatever MapMarkerManager.getInstance yields on each call,
     * independent of init.
     */
    public static MapMarkerManager getMapMarkerManager() {
        return MapMarkerManager.getInstance();
    }

    public static IMogoRegisterCenter getRegisterCenter() {
        return sRegisterCenter;
    }

    public static IMogoActionManager getActionManager() {
        return sActionManager;
    }

    public static IMogoIntentManager getIntentManager() {
        return sIntentManager;
    }

    public static IMogoFragmentManager getFragmentManager() {
        return sFragmentManager;
    }

    public static IMogoDataManager getDataManager() {
        return sDataManager;
    }

    /**
     * @see MapMarkerManager#drawMapMarker(MarkerResponse)
     */
    @Deprecated
    public static void drawMapMarker(MarkerResponse markers) {
        MarkerServiceHandler.getMapMarkerManager().drawMapMarker(markers);
    }

    /**
     * @see MapMarkerManager#drawMapMarker(entity, z)
     */
    @Deprecated
    public static IMogoMarker drawMapMarker(MarkerShowEntity entity) {
        // The entity is drawn at MARKER_Z_INDEX_HIGH (100) and the created marker is returned.
        return MarkerServiceHandler.getMapMarkerManager().drawMapMarker(entity, ServiceConst.MARKER_Z_INDEX_HIGH);
    }

    /**
     * do not invoke this method
     */
    @Deprecated
    public static void highlightedMarker(String markerId) {
        // Only logs a warning; no marker is highlighted.
        Logger.w(TAG, "do not invoke this method any more.");
    }

}
