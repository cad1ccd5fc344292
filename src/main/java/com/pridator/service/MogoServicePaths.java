/*
 * Holds route strings for ARouter. Each is a slash-led path of two segments, except
 * PATH_SPLASH_NOOP with three, and ARouter treats the first segment as the group by default. Most
 * entries carry @Deprecated. Twelve stay current: PATH_SERVICE_APIS, PATH_MOGO_MODULE_SERVICE_API,
 * PATH_MAP_API, PATH_AUDIO_STATUS, PATH_CHAT_API, PATH_AUTHORIZE, PATH_ONLINE_CAR_PANEL,
 * PATH_MAIN_VIEW, PATH_MAIN_API, PATH_USER_INFO, PATH_ROOMNUM_INPUT and PATH_HISTORY_RECORD.
 * Values must stay distinct, because two equal strings would address the same route.
 */
package com.pridator.service;

/**
 * Every member is a static final String initialised by a constant expression, so the compiler
 * inlines each value into callers. After a value changes, those callers must be recompiled to see
 * it.
 */
public class MogoServicePaths {

    /**
     * Its group segment, mogoservice, is used by no other constant here.
     */
    public static final String PATH_SERVICE_APIS = "/mogoservice/apis";

    /* ============mogolibmodulemanagement [start] ================== */
    @Deprecated
    public static final String PATH_ACTION_APIS = "/mogoaction/api";
    /**
     * Deprecated like PATH_ACTION_APIS above, and IMogoServiceApis offers getMarkerService for the
     * same service.
     */
    @Deprecated
    public static final String PATH_MARKER_SERVICE = "/mogomarker/api";


    /**
     * Unlike its two deprecated neighbours in this block, this module-service route is still
     * current.
     */
    public static final String PATH_MOGO_MODULE_SERVICE_API= "/mogomoduleservice/api";
    /* ============mogolibmodulemanagement [end] ================== */

    /* ============语音组队[start] ================== */
    @Deprecated
    public static final String PATH_CALL_CHAT = "/callchat/ui";
    /* ============语音组队[end] ================== */


    /* ============地图的service [start] ================== */
    public static final String PATH_MAP_API = "/map/api";
    /* ============地图的service [end] ================== */

    /* ============消息状态管理器[start] ================== */
    @Deprecated
    public static final String PATH_MSG_CENTER = "/msgcenter/api";
    /**
     * PATH_STATUS_MANAGER and PATH_MSG_CENTER are both deprecated, while getStatusManagerApi and
     * getMsgCenterApi remain in IMogoServiceApis.
     */
    @Deprecated
    public static final String PATH_STATUS_MANAGER = "/statusmanager/api";
    /* ============消息状态管理器[end] ================== */


    /* ============mogolibimageloader [start] ================== */
    @Deprecated
    public static final String PATH_UTILS_IMAGE_LOADER = "/imageloader/api";
    /* ============mogolibimageloader [end] ================== */


    /* ============mogolibcommonutils [start] ================== */
    @Deprecated
    public static final String PATH_UTILS_ANALYTICS = "/utils/analytics";
    /* ============mogolibcommonutils [end] ================== */

    /* ============mogolibregistercenter [start] ================== */
    @Deprecated
    public static final String PATH_REGISTER_CENTER = "/registercenter/api";
    /* ============mogolibregistercenter [end] ================== */


    /* ============mogolibwindowmanager [start] ================== */
    @Deprecated
    public static final String PATH_WINDOW_MANAGER = "/windowmanger/api";
    /* ============mogolibwindowmanager [end] ================== */

    /* ============mogolibnetworkmanager [start] ================== */
    @Deprecated
    public static final String PATH_SERVICES_NETWORK = "/networkservices/api";
    /* ============mogolibnetworkmanager [end] ================== */


    /* ============mogolibdatamanager [start] ================== */
    @Deprecated
    public static final String PATH_DATA_MANAGER = "/datamanager/api";
    /* ============mogolibdatamanager [end] ================== */


    /* ============mogolibfragmentmanager [start] ================== */
    @Deprecated
    public static final String PATH_FRAGMENT_MANAGER = "/fragmentmanager/api";
    /**
     * Both routes in this block are deprecated, and the intent manager is reached through
     * getIntentManagerApi.
     */
    @Deprecated
    public static final String PATH_INTENT_MANAGER = "/intentmanager/api";
    /* ============mogolibfragmentmanager [end] ================== */

    /* ============外放接入 [start] ================== */
    public static final String PATH_AUDIO_STATUS = "/chat/audioStatus";
    /* ============外放接入 [end] ================== */

    public static final String PATH_CHAT_API = "/chat/api";

    /* ============搜索 [start] ================== */
    @Deprecated
    public static final String PATH_SEARCH_MANAGER = "/searchmanager/api";
    /* ============搜索 [end] ================== */

    /* ============搜索中心[start] ================== */
    @Deprecated
    public static final String PATH_SERACH_CENTER = "/searchcenter/api";
    /* ============搜索中心[end] ================== */

    /* ============地址收藏管理[start] ================== */
    @Deprecated
    public static final String PATH_ADDRESS_MANAGER = "/addressmanager/api";
    /* ============地址收藏管理[end] ================== */

    /* ============语音[start] ================== */
    @Deprecated
    public static final String PATH_VOICE_MANAGER = "/voicemanager/api";
    /* ============语音[end] ================== */

    /* ============刷新策略[start] ================== */
    @Deprecated
    public static final String PATH_REFRESH_STRATEGY_API = "/refreshstrategy/api";
    /* ============刷新策略[end] ================== */

    /* ============分享中心[start] ================== */
    @Deprecated
    public static final String PATH_TANLU_API = "/tanlulib/api";

    /**
     * Joining two literals still yields a compile-time constant equal to /tanlu/ui, so it inlines
     * and works in annotations just like a plain literal.
     */
    @Deprecated
    public static final String PATH_TANLU_UI_API = "/tanlu" +"/ui";
    /* ============分享中心[end] ================== */

    /* ============设置 [start] ================== */
    @Deprecated
    public static final String PATH_SETTING_MANAGER = "/settingmanager/api";
    /* ============设置 [end] ================== */

    @Deprecated
    public static final String PATH_PASSPORT = "/passport/api";
    /**
     * Not deprecated, unlike PATH_PASSPORT before it and PATH_OBU after it.
     */
    public static final String PATH_AUTHORIZE = "/authorize/api";
    /**
     * PATH_OBU has no matching getter in IMogoServiceApis.
     */
    @Deprecated
    public static final String PATH_OBU = "/obu/api";

    /**
     * Deprecated share route, and IMogoServiceApis has getShareManager.
     */
    @Deprecated
    public static final String PATH_SHARE = "/extensions/share";
    /**
     * Deprecated, and getEventPanelManager covers the event panel.
     */
    @Deprecated
    public static final String PATH_EVENT_PANEL = "/event/panel";

    /**
     * Current route, and IMogoServiceApis also has getOnlineCarPanelApi.
     */
    public static final String PATH_ONLINE_CAR_PANEL = "/onlinecar/panel";

    /**
     * Current route in the main group, shared with PATH_MAIN_API.
     */
    public static final String PATH_MAIN_VIEW = "/main/view";

    /**
     * Deprecated, and getLocationInfoApi returns the location service.
     */
    @Deprecated
    public static final String PATH_LOCATION_INFO = "/locationinfo/api";

    /** 主入口 */
    public static final String PATH_MAIN_API = "/main/api";

    /** 用户中心 */
    public static final String PATH_USER_INFO = "/user/info";
    /**
     * Deprecated, and getEntranceButtonController returns the controller.
     */
    @Deprecated
    public static final String PATH_ENTRANCE_BUTTON_API  = "/entrancebutton/api";

    /** 房间号输入框*/
    public static final String PATH_ROOMNUM_INPUT = "/roomnum/input";

    /** 历史数据*/
    public static final String PATH_HISTORY_RECORD = "/history/record";

    /**
     * Deprecated, and getTopViewManager covers the top view.
     */
    @Deprecated
    public static final String PATH_EXTENSIONS_TOP_VIEW_MANAGER = "/topview/api";

    /**
     * Deprecated, and getSocketManagerApi needs a Context.
     */
    @Deprecated
    public static final String PATH_SOCKET_MANAGER = "/socket/manager";

    /**
     * Deprecated share strategy route in the share group.
     */
    @Deprecated
    public static final String PATH_STRATEGY_SHARE = "/share/strategy";

    /**
     * Deprecated, and getLeftPanelProvider covers the left panel.
     */
    @Deprecated
    public static final String PATH_LEFT_PANEL = "/left/panel";

    /**
     * Deprecated splash route.
     */
    @Deprecated
    public static final String PATH_SPLASH = "/splash/api";
    /**
     * Extends PATH_SPLASH by a third segment, so it is a separate route within the same splash
     * group.
     */
    @Deprecated
    public static final String PATH_SPLASH_NOOP = "/splash/api/noop";


    /**
     * Deprecated route in the v2x group.
     */
    @Deprecated
    public static final String PATH_V2X_PANEL = "/v2x/panel";
}
