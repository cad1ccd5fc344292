/*
 * Shared constants for the service module: handler message codes, refresh timings and limits, zoom
 * levels, marker z-indices, voice command actions with their spoken trigger words, card type keys
 * and online search limits.
 */
package com.pridator.module.service;

public class ServiceConst {
    /**
     * Both intervals are in milliseconds: 10000 ms is 10 s.
     */
    public static final int DECREASE_INTERVAL = 10000; // 10s
    public static final int LOOP_INTERVAL = 10000; // 10s
    /**
     * Handler message codes; each has a distinct value so one handler can tell them apart.
     */
    public static final int MSG_TYPE_REFRESH_DECREASE = 0x100;
    public static final int MSG_LOOP_REQUEST = 0x101;
    public static final int MSG_MAP_CHANGED = 0x200;
    public static final int MSG_REQUEST_DATA = 0x201;
    public static final int MSG_LOCK_CAR = 0x202;
    /**
     * 定时计算普通用户距离公司、家最远距离
     */
    public static final int MSG_SCHEDULE_CALCULATE_NOT_HOME_COMPANY_DISTANCE_FOR_PUSH = 0x301;


    // SYS start
    public static final String TYPE = "STRATEGY_REFRESH";
    // OLD mode
    public static final int DEFAULT_AUTO_REFRESH_DATA_RADIUS = 2000;
    /**
     * 30 * 1000 ms gives 30 s.
     */
    public static final int DEFAULT_AUTO_REFRESH_WHEN_INTERRUPT = 30 * 1000; // 30s
    public static final int MAX_AMOUNT_SINGLE_CARD = 10;
    /**
     * Integer.MAX_VALUE sets no practical overall cap, unlike the limit of 10 per card.
     */
    public static final int MAX_AMOUNT_ALL = Integer.MAX_VALUE;

    // mapApi
    public static final float DEFAULT_ZOOM_LEVEL = 16.0f; //地图默认缩放等级
    /**
     * Integer form of the same zoom level 16 as DEFAULT_ZOOM_LEVEL.
     */
    public static final int DEFAULT_LOCK_CAR_ZOOM_LEVEL = 16; //车机默认缩放等级
    /**
     * Higher z-index draws above lower ones; MarkerServiceHandler.drawMapMarker(entity) uses the
     * high value.
     */
    public static final int MARKER_Z_INDEX_HIGH = 100;
    public static final int MARKER_Z_INDEX_LOW = 2;

    // Voice Command
    public static final String COMMAND_OPERATION = "system.application.operation";
    /**
     * Voice command action strings, kept as exact literals.
     */
    public static final String COMMAND_NEXT = "com.zaltatro.desk.next";
    public static final String COMMAND_PREVIOUS = "com.zaltatro.desk.previous";
    public static final String COMMAND_SWITCH_CARD = "com.zaltatro.desk.switchCard";
    public static final String COMMAND_ZHIDAO_NEARBY_FRIEND = "com.zaltatro.nearby.friend";
    public static final String COMMAND_ZHIDAO_NEARBY_FRIEND_BYLOCATION = "com.zaltatro.nearby.friend.bylocation";
    public static final String COMMAND_ZHIDAO_NEARBY_FRIEND_ONLINE = "com.zaltatro.nearby.friend.online";
    public static final String COMMAND_ZHIDAO_NEARBY_CAR_ONLINE = "com.zaltatro.nearby.car.online";
    public static final String COMMAND_ZHIDAO_NEARBY_USER_ONLINE = "com.zaltatro.nearby.user.online";
    public static final String COMMAND_BACK = "com.ileja.launcher.back";
    public static final String COMMAND_MY_LOCATION = "com.zaltatro.desk.backToMyLocation";
    public static final String COMMAND_ONLINE_CAR_PANEL = "com.zaltatro.search.riders";
    // Voice Recognize Un Wake
    public static final String CMD_UN_WAKE_PREV = "CMD_UN_WAKE_PREV";
    /**
     * Keys for commands recognised without a wake word, each paired with a word array below.
     */
    public static final String CMD_UN_WAKE_NEXT = "CMD_UN_WAKE_NEXT";
    public static final String CMD_UN_WAKEUP_MY_LOCATION = "CMD_UN_WAKEUP_MY_LOCATION";

    /**
     * Short command value kept apart from the COMMAND_BACK action string.
     */
    public static final String CMD_BACK = "back";

    /**
     * Spoken phrases for each command, in Chinese; one command may have several phrases.
     */
    public static final String[] CMD_UN_WAKE_PREV_UN_WAKE_WORDS = {"上一条"};
    public static final String[] CMD_UN_WAKE_NEXT_UN_WAKE_WORDS = {"下一条", "换一个"};
    public static final String[] CMD_UN_WAKEUP_WORDS_MY_LOCATION = {"回到我的位置", "返回我的位置", "定位我的位置"};
    public static final String[] CMD_BACK_WORDS = {"关闭", "返回"};

    /**
     * Event key for navigation path events.
     */
    public static final String SERVICE_NAVI_PATH_EVENT = "service_navi_path_event";

    /**
     * 业务卡片type类型
     */
    public static final String CARD_TYPE_USER_DATA = "CARD_TYPE_USER_DATA";
    /**
     * Card type keys; each value equals its constant name.
     */
    public static final String CARD_TYPE_RECORD_DATA = "CARD_TYPE_RECORD_DATA";
    public static final String CARD_TYPE_NOVELTY = "CARD_TYPE_NOVELTY";
    public static final String CARD_TYPE_ROAD_CONDITION = "CARD_TYPE_ROAD_CONDITION";
    public static final String CARD_TYPE_BUSINESS_OPERATION = "CARD_TYPE_BUSINESS_OPERATION";
    public static final String CARD_TYPE_CARS_CHATTING = "CARD_TYPE_CARS_CHATTING";
    public static final String CARD_TYPE_SHARE_MUSIC = "CARD_TYPE_SHARE_MUSIC";
    /**
     * 每次搜索的上限量
     */
    public static final int ONLINE_SEARCH_LIMIT = 20;
    /**
     * Companion to ONLINE_SEARCH_LIMIT, which caps each search at 20 results.
     */
    public static final int ONLINE_SEARCH_RADIUS = 2000;
    /**
     * 每隔60s计算一次家和公司距离
     */
    public static final long INTERVAL_SCHEDULE_CALCULATE_NOT_HOME_COMPANY_DISTANCE_FOR_PUSH = 60 * 1000;

}
