/*
 * Gathers the app's subsystem services behind one ARouter IProvider, with one getter per area:
 * status bar and messages, audio focus, module management, analytics, settings, network, windows,
 * images, data, fragments and intents, map, location, search, sharing, passport, authorization,
 * main view, chat and team features. A caller holding this provider reaches any of those services
 * through its getter. MogoServicePaths marks most of the matching per-service routes as
 * deprecated. getSocketManagerApi is the only getter that takes an argument.
 */
package com.pridator.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pridator.service.analytics.IMogoAnalytics;
import com.pridator.service.auth.IMogoAuthManager;
import com.pridator.service.callchat.IMogoCallChat;
import com.pridator.service.chat.IAudioStatusProvider;
import com.pridator.service.chat.IChatProvider;
import com.pridator.service.connection.IMogoSocketManager;
import com.pridator.service.datamanager.IMogoDataManager;
import com.pridator.service.entrance.IMogoEntranceButtonController;
import com.pridator.service.eventpanel.IEventPanelProvider;
import com.pridator.service.fragmentmanager.IMogoFragmentManager;
import com.pridator.service.imageloader.IMogoImageloader;
import com.pridator.service.intent.IMogoIntentManager;
import com.pridator.service.locationinfo.IMogoLocationInfoService;
import com.pridator.service.main.IMainProvider;
import com.pridator.service.main.IMainViewManagerProvider;
import com.pridator.service.map.IMapProvider;
import com.pridator.service.module.ILeftPanelProvider;
import com.pridator.service.module.IMogoActionManager;
import com.pridator.service.module.IMogoAddressManager;
import com.pridator.service.module.IMogoMarkerService;
import com.pridator.service.module.IMogoModuleServiceProvider;
import com.pridator.service.module.IMogoRegisterCenter;
import com.pridator.service.module.IMogoSearchManager;
import com.pridator.service.module.IMogoSettingManager;
import com.pridator.service.network.IMogoNetwork;
import com.pridator.service.passport.IMogoPassportManager;
import com.pridator.service.share.IMogoShareManager;
import com.pridator.service.share.IMogoTanluProvider;
import com.pridator.service.share.IMogoTanluUiProvider;
import com.pridator.service.statusmanager.IMogoMsgCenter;
import com.pridator.service.statusmanager.IMogoStatusManager;
import com.pridator.service.strategy.IMogoOnlineCarListPanelProvider;
import com.pridator.service.strategy.IMogoRefreshStrategyController;
import com.pridator.service.v2x.IMogoV2xManager;
import com.pridator.service.windowview.IMogoTopViewManager;
import com.pridator.service.windowview.IMogoWindowManager;

/**
 * arouter 接口服务暴露类
 */
public interface IMogoServiceApis extends IProvider {
    /* ============mogolibstatusbar [start] ================== */
    IMogoStatusManager getStatusManagerApi();
    /**
     * Belongs to the status-bar group with getStatusManagerApi. The standalone routes
     * PATH_MSG_CENTER and PATH_STATUS_MANAGER are both deprecated.
     */
    IMogoMsgCenter getMsgCenterApi();
    /* ============mogolibstatusbar [end] ================== */

    /* ============外放接入[start] ================== */
    IAudioStatusProvider getAudioStatusManager();
    /* ============外放接入[end] ================== */


    /* ============mogolibmodulemanagement [start] ================== */
    IMogoActionManager getActionManagerApi();
    /**
     * Returns the marker service. Its route PATH_MARKER_SERVICE is deprecated, and so is
     * PATH_ACTION_APIS for the action manager above.
     */
    IMogoMarkerService getMarkerService();
    /**
     * Sits in the module-management group, but the returned type comes from the strategy package,
     * as does the online car list panel provider declared last.
     */
    IMogoRefreshStrategyController getRefreshStrategyControllerApi();
    /**
     * PATH_REGISTER_CENTER, the standalone route for this service, is deprecated.
     */
    IMogoRegisterCenter getRegisterCenterApi();
    /* ============mogolibmodulemanagement [end] ================== */

    /* ============mogolibcommonutils [start] ================== */
    IMogoAnalytics getAnalyticsApi();
    /* ============mogolibcommonutils [end] ================== */

    /* ============mogolibsystemsettings [start] ================== */
    IMogoSettingManager getSettingManagerApi();
    /* ============mogolibsystemsettings [end] ================== */


    /* ============mogolibnetworkmanager [start] ================== */
    IMogoNetwork getNetworkApi();

    /* ============mogolibnetworkmanager [end] ================== */

    /* ============mogolibwindowmanager [start] ================== */
    IMogoWindowManager getWindowManagerApi();

    /* ============mogolibwindowmanager [end] ================== */

    /* ============mogolibimageloader [start] ================== */
    IMogoImageloader getImageLoaderApi();
    /* ============mogolibimageloader [end] ================== */

    /* ============mogolibdatamanager [start] ================== */
    IMogoDataManager getDataManagerApi();
    /* ============mogolibdatamanager [end] ================== */

    /* ============mogolibfragmentmanager [start] ================== */
    IMogoFragmentManager getFragmentManagerApi();
    /**
     * Shares the fragment-manager group. PATH_FRAGMENT_MANAGER and PATH_INTENT_MANAGER are both
     * deprecated.
     */
    IMogoIntentManager getIntentManagerApi();
    /* ============mogolibfragmentmanager [end] ================== */

    /* ============地图[start] ================== */
    IMapProvider getMapServiceApi();
    /* ============地图[end] ================== */

    /* ============定位[start] ================== */
    IMogoLocationInfoService getLocationInfoApi();
    /* ============定位[end] ================== */
    /* ============搜索[start] ================== */
    IMogoSearchManager getSearchManagerApi();
    /* ============搜索[end] ================== */

    /* ============地址管理[start] ================== */
    @Deprecated
    IMogoAddressManager getAddressManagerApi();
    /* ============地址管理[end] ================== */


    /* ============tanluapi[start] ================== */
    IMogoTanluProvider getTanluApi();

    /**
     * UI counterpart of getTanluApi. The two are separate provider types in the share package, and
     * their routes PATH_TANLU_API and PATH_TANLU_UI_API are both deprecated.
     */
    IMogoTanluUiProvider getTanluUiApi();
    /* ============tanluapi[end] ================== */

    /** 分享 */
    IMogoShareManager getShareManager();

    /**
     * PATH_EVENT_PANEL, the standalone route for the event panel, is deprecated.
     */
    IEventPanelProvider getEventPanelManager();

    /**
     * PATH_ENTRANCE_BUTTON_API, the standalone route for this controller, is deprecated.
     */
    IMogoEntranceButtonController getEntranceButtonController();

    /**
     * PATH_EXTENSIONS_TOP_VIEW_MANAGER, the standalone route for the top view manager, is
     * deprecated.
     */
    IMogoTopViewManager getTopViewManager();

    /**
     * Returns the manager type from the v2x package.
     */
    IMogoV2xManager getV2xManager();

    /** 用户信息API */
    IMogoPassportManager getPassportManagerApi();

    /* ============家长授权[start] ================== */
    IMogoAuthManager getAuthManagerApi();
    /* ============家长授权[end] ================== */

    /** 主入口 API */
    IMainProvider getMainApi();

    /* ============组队或者safecar[start] ================== */
    IMainViewManagerProvider getMainViewManager();
    /**
     * Unlike most routes in MogoServicePaths, PATH_MOGO_MODULE_SERVICE_API for this service is not
     * deprecated.
     */
    IMogoModuleServiceProvider getMogoModuleServiceApi();
    /**
     * The returned call chat module is itself a module provider, and it adds resetContext and
     * releaseContext for passing in or dropping a Context.
     */
    IMogoCallChat getMogoCallChatApi();
    /**
     * The Context is passed on each call. This declaration does not say whether calls with
     * different contexts share one manager or get separate ones. PATH_SOCKET_MANAGER is
     * deprecated.
     */
    IMogoSocketManager getSocketManagerApi(Context context);
    /**
     * PATH_LEFT_PANEL, the standalone route for the left panel, is deprecated.
     */
    ILeftPanelProvider getLeftPanelProvider();
    /**
     * The chat provider returned here offers initChat, unInitChat, calls and user info.
     * PATH_CHAT_API is kept undeprecated.
     */
    IChatProvider getChatApi();
    /* ============组队或者safecar[end] ================== */

    IMogoOnlineCarListPanelProvider getOnlineCarPanelApi();
}
