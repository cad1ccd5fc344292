/*
 * Collects the fixed values the share feature matches on: dotted action strings, short command_
 * upload keys, Chinese spoken phrases grouped per command, names such as Launcher_Share_Click,
 * KEY_ lookup keys and day spans in milliseconds. All members are public static final, with no
 * methods or state. Several values repeat in TanluConstants, so a change here may need the same
 * change there.
 */
package com.pridator.module.share.constant;

public class ShareConstants {
    /**
     * Unlike the other UNWAKE_ keys, which are plain command_ strings, this one uses the dotted
     * action form of the VOICE_CMD_ values.
     */
    public static final String UNWAKE_CANCEL_SHARE = "com.zaltatro.launcher.cancle.share";

    /**
     * This value and VOICE_CMD_GO_TO_SHARE equal TanluConstants.SHARE_DIALOG_CLOSE and
     * GO_TO_SHARE, so both classes compare against the same action strings.
     */
    public static final String VOICE_CMD_SHARE_DIALOG_CLOSE = "com.zaltatro.share.close";
    public static final String VOICE_CMD_GO_TO_SHARE = "com.zaltatro.share";
    public static final String VOICE_CMD_NO_REPLY_SHARE_DIALOG_CLOSE = "com.zaltatro.share.dialog.close";

    public static final String LAUNCHER_SHARE_CLICK = "Launcher_Share_Click";
    /**
     * Same name as TanluConstants.LAUNCHER_SHARE_TYPE but a different value, so the imported class
     * decides which key is used.
     */
    public static final String LAUNCHER_SHARE_TYPE = "v2x_share_type";
    public static final int VOICE_CMD_SERVICE_SEEK_HELP = 1;
    public static final String VOICE_CMD_SERVICE_EVENT_KEY = "type";

    public static final String VOICE_CMD_PUB_ROAD_CONDITION = "com.zaltatro.pathfinder.report.roadCondition";
    public static final String VOICE_CMD_PUB_TROUBLE_HELP = "com.zaltatro.auxiliaryDriving.pubTroubleHelp";

    /**
     * The block, traffic-check, closure and road-condition keys equal the matching UPLOAD_
     * constants in TanluConstants; the other keys exist only here.
     */
    public static final String UNWAKE_UPLOAD_ROAD_BLOCK = "command_upload_block";
    public static final String UNWAKE_UPLOAD_TRAFFIC_CHECK = "command_upload_traffic_check";
    public static final String UNWAKE_UPLOAD_ROAD_CLOSURE = "command_upload_road_closure";
    public static final String UNWAKE_UPLOAD_ROAD_CONDITION = "command_upload_roadcondition";
    public static final String UNWAKE_UPLOAD_ROAD_ICY = "command_upload_road_icy";
    public static final String UNWAKE_UPLOAD_STAGNANT_WATER = "command_upload_stagnant_water";
    public static final String UNWAKE_UPLOAD_ROAD_CONSTRUCTION = "command_upload_road_construction";
    public static final String UNWAKE_UPLOAD_DENSE_FOG = "command_upload_dense_fog";
    public static final String UNWAKE_UPLOAD_ACCIDENT = "command_upload_accident";
    public static final String UNWAKE_UPLOAD_SEEK_HELP = "command_upload_seek_help";
    public static final String UNWAKE_UPLOAD_REAL_TIME_TRAFFIC = "command_upload_real_time_traffic";

    /**
     * final fixes only the array reference; the elements stay writable, so assigning into one of
     * these arrays changes the phrases for every reader.
     */
    public static final String[] CMD_UPLOAD_BLOCK = new String[]{"上报拥堵"};
    public static final String[] CMD_TRAFFIC_CHECK = new String[]{"上报交通检查"};
    public static final String[] CMD_ROAD_CLOSURE = new String[]{"上报封路"};

    /**
     * Where an array has several entries, each is an alternative phrasing grouped under one
     * command.
     */
    public static final String[] CMD_UPLOAD_ACCIDENT = new String[]{"上报事故", "上报交通事故"};
    public static final String[] UPLOAD_REAL_TIME_TRAFFIC = new String[]{"上报实时路况", "上报路况"};
    public static final String[] UPLOAD_SEEK_HELP = new String[]{"故障求助", "发起故障求助"};
    public static final String[] UPLOAD_STAGNANT_WATER = new String[]{"上报积水"};
    public static final String[] UPLOAD_ROAD_ICY = new String[]{"上报积冰", "上报道路积冰", "上报结冰", "上报道路结冰"};
    public static final String[] UPLOAD_DENSE_FOG = new String[]{"上报大雾", "上报浓雾"};
    public static final String[] UPLOAD_ROAD_CONSTRUCTION = new String[]{"上报施工", "上报道路施工"};
    public static final String[] CMD_CANCEL_SHARE = new String[]{"取消分享"};

    public static final String CARNET_USER_UPLOAD = "CarNet_user_upload";
    
    /**
     * Each KEY_ value is spelled like its constant name, except KEY_SHARE_CONFIG below.
     */
    public static final String KEY_SERVER_SHOW_DAY_COUNT = "KEY_SERVER_SHOW_DAY_COUNT";
    public static final String KEY_CLICK_SHARE_BUTTON = "KEY_CLICK_SHARE_BUTTON";
    public static final String KEY_CLICK_SHARE_TIME = "KEY_CLICK_SHARE_TIME";
    public static final String KEY_CLICK_SHARE_ITEM_BUTTON = "KEY_CLICK_SHARE_ITEM_BUTTON";
    public static final String KEY_CLICK_SHARE_ITEM_TIME = "KEY_CLICK_SHARE_ITEM_TIME";
    public static final String KEY_SHARE_OUTER_GUIDE = "KEY_SHARE_OUTER_GUIDE";
    public static final String KEY_SHARE_INNER_GUIDE = "KEY_SHARE_INNER_GUIDE";

    public static final String KEY_SHARE_OUTER_GUIDE_TIME = "KEY_SHARE_OUTER_GUIDE_TIME";
    public static final String KEY_SHARE_INNER_GUIDE_TIME = "KEY_SHARE_INNER_GUIDE_TIME";

    public static final String KEY_SHARE_CONFIG = "SHARE_BUTTON_CONFIG";
    /**
     * The product is computed in int and only then widened: 604,800,000 ms here and 86,400,000 ms
     * for one day, both under Integer.MAX_VALUE, but 25 days (2,160,000,000) would overflow before
     * widening unless a factor is long.
     */
    public static final long SEVEN_DAY_TIME = 7 * 24 * 60 * 60 * 1000;
    public static final long ONE_DAY_TIME = 24 * 60 * 60 * 1000;
    public static final int VOICE_ALERT_COUNT = 3;
}
