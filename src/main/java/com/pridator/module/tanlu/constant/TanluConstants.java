/*
 * Collects the fixed strings the road-condition module matches on: a TAG and card type name,
 * dotted action strings and short command_ keys for voice commands, names for launcher clicks and
 * user activity, string codes for road-event business types, and Chinese spoken phrases for
 * playback, paging and reporting. All members are public static final, with no methods or state.
 * Many values repeat ShareConstants, so the two classes must change together.
 */
package com.pridator.module.tanlu.constant;

public class TanluConstants {
    public static final String TAG = "/tanlu/ui";
    public static final String MODEL_NAME = "CARD_TYPE_ROAD_CONDITION";

    public static final String NAVI_INFO = "navi_info";
    public static final String OPEN_ROADCONDITION_AWAKE = "com.zaltatro.desk.switchCard";
    public static final String OPEN_ROADCONDITION = "command_open_roadcondition";
    public static final String OPEN_ROADCONDITION_AWAKE_COMMAND = "system.application.operation";
    public static final String PLAY_VIDEO = "com.zaltatro.tanlu.play";
    public static final String AWAKE_NOTIFY = "com.zaltatro.speech.awake.notify";
    /**
     * These four upload keys equal the matching UNWAKE_UPLOAD_ constants in ShareConstants, and
     * UPLOAD_ROAD_CONDITION_AWAKEN equals ShareConstants.VOICE_CMD_PUB_ROAD_CONDITION.
     */
    public static final String UPLOAD_TRAFFIC_CHECK = "command_upload_traffic_check";
    public static final String UPLOAD_ROAD_CONDITION = "command_upload_roadcondition";
    public static final String UPLOAD_ROAD_CONDITION_AWAKEN = "com.zaltatro.pathfinder.report.roadCondition";
    public static final String UPLOAD_ROAD_CLOSURE = "command_upload_road_closure";
    public static final String UPLOAD_ROAD_BLOCK = "command_upload_block";
    public static final String SPECIFIEDROAD_SEARCH = "com.zaltatro.pathfinder.specifiedroad.search";
    public static final String TXZ_SPECIFIEDROAD_SEARCH = "com.zaltatro.roadcondition.roadinfo";
    /**
     * GO_TO_SHARE and SHARE_DIALOG_CLOSE equal ShareConstants.VOICE_CMD_GO_TO_SHARE and
     * VOICE_CMD_SHARE_DIALOG_CLOSE.
     */
    public static final String GO_TO_SHARE = "com.zaltatro.share";
    public static final String SHARE_ROAD_CLOSURE = "com.zaltatro.share.road.closure";
    public static final String SHARE_TRAFFIC_CHECK = "com.zaltatro.share.traffic.check";
    public static final String SHARE_DIALOG_CLOSE = "com.zaltatro.share.close";
    public static final String PLAY_VIDEO_AWAKEN = "com.zaltatro.pathfinder.play.roadCondition";


    public static final String LAUNCHER_ICON_CLICK = "Launcher_Icon_Click";
    /**
     * This value and CARNET_USER_UPLOAD below match the same-named constants in ShareConstants.
     */
    public static final String LAUNCHER_SHARE_CLICK = "Launcher_Share_Click";
    /**
     * Shares its name with ShareConstants.LAUNCHER_SHARE_TYPE but holds a different value, so the
     * imported class decides the key used.
     */
    public static final String LAUNCHER_SHARE_TYPE = "Launcher_Share_type";


    public static final String CARNET_USER_UPLOAD = "CarNet_user_upload";
    public static final String CARNET_USER_VIDEO_PLAY = "CarNet_user_video_play";
    public static final String CARNET_ROAD_ENVENT = "v2x_road_event";
    public static final String CARNET_VOICE_SEARCH = "CarNet_Voice_Search";


    //路面信息的业务类型
    public static final String TANLU_ROAD_ICING = "10011";//结冰
    /**
     * These codes are Strings, not ints, so compare them with equals; each must stay unique, since
     * a repeated code would make two types indistinguishable.
     */
    public static final String TANLU_ROAD_CURRENT = "10015";//水流
    public static final String TANLU_ROAD_ACCIDENT = "10013";//事故
    public static final String TANLU_ROAD_CONGESTION_COMPAT = "10007";//拥堵
    public static final String TANLU_ROAD_CLOSURE_COMPAT = "10003";//封路
    public static final String TANLU_ROAD_CONSTRUCTION = "10006";//施工
    public static final String TANLU_ROAD_PONDING = "10008";//积水
    public static final String TANLU_ROAD_HEAVY_FOG = "10010";//大雾
    public static final String TANLU_TRAFFIC_CHECK_COMPAT = "10002";//交通检查

    /**
     * Each array holds one phrase; the last three repeat ShareConstants' CMD_UPLOAD_BLOCK,
     * CMD_TRAFFIC_CHECK and CMD_ROAD_CLOSURE word for word.
     */
    public static final String[] CMD_PLAY_ROAD_CONDITION = new String[]{"播放路况"};
    public static final String[] CMD_THE_PREVIOUS = new String[]{"上一条"};
    public static final String[] CMD_THE_NEXT = new String[]{"下一条"};
    public static final String[] CMD_UPLOAD_BLOCK = new String[]{"上报拥堵"};
    public static final String[] CMD_TRAFFIC_CHECK = new String[]{"上报交通检查"};
    public static final String[] CMD_ROAD_CLOSURE = new String[]{"上报封路"};


}
