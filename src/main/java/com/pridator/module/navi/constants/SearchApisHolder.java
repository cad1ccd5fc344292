/*
 * Gives the navigation module static access to the platform's service interfaces. getApis fetches
 * the IMogoServiceApis from MogoApisHandler on first use and caches it; every other getter goes
 * through it, and the map-related getters go one step further through the IMapProvider from
 * getMapServiceApis, passing the application context. No getter caches its own result except
 * getApis and getPersonalInfoManager, so each call asks the underlying provider again.
 */
package com.pridator.module.navi.constants;

import com.pridator.commons.AbsMogoApplication;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.navi.cp.PersonalInfoManagerImpl;
import com.pridator.service.IMogoServiceApis;
import com.pridator.service.analytics.IMogoAnalytics;
import com.pridator.service.fragmentmanager.IMogoFragmentManager;
import com.pridator.service.intent.IMogoIntentManager;
import com.pridator.service.map.IMapProvider;
import com.pridator.service.map.location.IMogoLocationClient;
import com.pridator.service.map.mapview.IMapNaviViewController;
import com.pridator.service.map.marker.IMogoMarkerManager;
import com.pridator.service.map.navi.IMogoNavi;
import com.pridator.service.module.IMogoRegisterCenter;
import com.pridator.service.module.IMogoSearchManager;
import com.pridator.service.module.IMogoSettingManager;
import com.pridator.service.statusmanager.IMogoStatusManager;
import com.pridator.utils.logger.Logger;

public class SearchApisHolder {

    private static final String TAG = "SearchApisHolder";

    /**
     * Cached after the first non-null lookup; a null result is not cached, so the next call
     * retries the lookup.
     */
    private static IMogoServiceApis sApis;

    public static IMogoServiceApis getApis() {
        if (sApis == null) {
            sApis = MogoApisHandler.getInstance().getApis();
        }
        return sApis;
    }

    public static IMapProvider getMapServiceApis() {
        return getApis().getMapServiceApi();
    }

    public static IMapNaviViewController getUiControllerApis() {
        return getMapServiceApis().getMapUIController();
    }

    /**
     * Uses the application context rather than a caller's context, so the returned object is not
     * tied to any activity.
     */
    public static IMogoNavi getNaviApis() {
        return getMapServiceApis().getNavi(AbsMogoApplication.getApp());
    }

    public static IMogoMarkerManager getMarkerManager() {
        return getMapServiceApis().getMarkerManager(AbsMogoApplication.getApp());
    }

    public static IMogoFragmentManager getFragmentManager() {
        return getApis().getFragmentManagerApi();
    }

    public static IMogoAnalytics getAnalyticsApis() {
        return getApis().getAnalyticsApi();
    }

    public static IMogoLocationClient getLocationClientApis() {
        // Asks the map provider for its singleton location client, so every caller shares one
        // client instead of creating its own.
        return getMapServiceApis().getSingletonLocationClient(AbsMogoApplication.getApp());
    }

    public static IMogoStatusManager getStatusManager() {
        return getApis().getStatusManagerApi();
    }

    public static IMogoRegisterCenter getRegisterCenterApis() {
        return getApis().getRegisterCenterApi();
    }

    public static IMogoIntentManager getIntentManager() {
        return getApis().getIntentManagerApi();
    }

    public static IMogoSettingManager getSettingManager() {
        return getApis().getSettingManagerApi();
    }

    public static IMogoSearchManager getSearchManager() {
        return getApis().getSearchManagerApi();
    }

    /**
     * Created on first request and kept for the life of the process.
     */
    private static PersonalInfoManagerImpl mPersonalInfoManager;

    public static PersonalInfoManagerImpl getPersonalInfoManager() {
        Logger.d(TAG, "getPersonalInfoManager invoked.");
        if (mPersonalInfoManager == null) {
            // Builds its own PersonalInfoManagerImpl with the application context instead of going
            // through PersonalInfoManager.getInstance.
            mPersonalInfoManager = new PersonalInfoManagerImpl(AbsMogoApplication.getApp());
        }
        return mPersonalInfoManager;
    }

}
