/*
 * Shared constants for the V2X module: a log tag, broadcast action and extra keys, route paths,
 * event and statistics keys, card types, media playback states, marker types and road interaction
 * codes. All of them are plain literals, so any code that compares against them depends on the
 * exact text.
 */
package com.pridator.module.v2x;

public class V2XConst {

    /**
     * Serves both as a log tag and as the key under which V2XMarkerService registers and
     * unregisters its location listener, so those two calls always match.
     */
    public static final String MODULE_NAME = "V2X_UI";

    /**
     * Same text as the literal returned by V2XEventPanelModuleProvider.getModuleName.
     */
    public static final String MODULE_NAME_EVENT_PANEL = "MODULE_EVENT_PANEL";

    public static final String BROADCAST_SCENE_HANDLER_ACTION = "com.v2x.scene_handler_broadcast";
    public static final String BROADCAST_SCENE_EXTRA_KEY = "V2XMessageEntity";
    public static final String BROADCAST_TEST_PANEL_CONTROL_EXTRA_KEY = "TextPanelOpenStatus";

    public static final String PATH_V2X_UI = "/v2x/ui";
    /**
     * Same text as the route literal on V2XEventPanelModuleProvider.
     */
    public static final String PATH_EVENT_PANEL = "/event/panel";
    public static final String V2X_STRATEGY_PUSH = "v2x_strategy_push";
    public static final String V2X_ROAD_EVET = "v2x_road_event";
    public static final String V2X_ROAD_SHOW = "v2x_road_show";
    public static final String V2X_ROAD_PRODUCE = "v2x_road_produce";
    //cardType
    public static final String V2X_CARD_TYPE_ROAD_CONDITION = "V2X_CARD_TYPE_ROAD_CONDITION";
    public static final String V2X_CARD_TYPE_NOVELTY = "V2X_CARD_TYPE_NOVELTY";
    public static final String V2X_CARD_TYPE_USER_DATA = "V2X_CARD_TYPE_USER_DATA";

    //媒体文件播放状态
    public static final int STATE_ERROR = -1;
    /**
     * The playback states run from STATE_ERROR at -1 through STATE_SEEKING at 6, each with its own
     * value.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_SEEKING = 6;

    public static final String SEEK_HELP_TIME = "seek_help_time";

    public static final String V2X_EVENT_ALARM_POI = "V2X_EVENT_ALARM_POI";

    //非法停车
    public static final String V2X_ILLEGAL_PARK_POI = "V2X_ILLEGAL_PARK_POI";

    //赞
    public static final String V2X_ROAD_ZAN = "1";
    /**
     * The road interaction codes are the strings "1" to "6", one per action, and are compared as
     * strings, not ints.
     */
    public static final String V2X_ROAD_NAVI = "4";
    //文字回复 2
    public static final String V2X_ROAD_CHAT = "2";
    //视频弹幕
    public static final String V2X_ROAD_VIDEO = "3";
    //反馈准确
    public static final String V2X_ROAD_REPORT_RIGHT = "5";
    // 反馈错误
    public static final String V2X_ROAD_REPORT_ERROR = "6";

    /**
     * Marker type keys are strings equal to their own constant names.
     */
    public static final String V2X_MARKER_EXPRESS= "V2X_MARKER_EXPRESS";
    //专车
    public static final String V2X_MARKER_SPECIAL_CAR= "V2X_MARKER_SPECIAL_CAR";
    public static final String V2X_MARKER_LIVE_CAR= "V2X_MARKER_LIVE_CAR";

    public static final String V2X_ACC_ON_TIME_STR = "v2x_acc_on_time_str";

    public static final String V2X_ACC_OFF_TIME_STR = "v2x_acc_off_time_str";

    //事件按钮的点击统计
    public static final String V2X_ROAD_EVET_HISTORY_BUTTON = "V2X_button_click";

}
