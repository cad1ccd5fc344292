/*
 * Shared string constants for the extensions module. Each CMD_ array holds a Chinese phrase, for
 * example 取消分享 (cancel share), kept next to a string constant for the same action. The other
 * constants are message keys for sharing and road reports, plus the routing type and path. Arrays
 * allow several phrases per action, though each one here holds a single phrase.
 */
package com.pridator.module.extensions;

public class ExtensionsModuleConst {

    public static final String[] CMD_CANCLE_SHARE = new String[]{"取消分享"};

    /**
     * 取消分享消息
     */
    public static final String CANCLE_SHARE = "com.zaltatro.launcher.cancle.share";


    public static final String[] CMD_CLOSE_PAGE = new String[]{"关闭页面"};

    /**
     * 返回主界面
     */
    public static final String CLOSE_PAGE = "com.zaltatro.launcher.close.page";


    public static final String[] CMD_CLOSE = new String[]{"关闭"};

    /**
     * 关闭主界面
     */
    public static final String CLOSE = "com.zaltatro.launcher.close";


    public static final String[] CMD_UPLOAD_BLOCK = new String[]{"上报拥堵"};

    /**
     * 上报拥堵
     */
    public static final String UPLOAD_ROAD_BLOCK = "command_upload_block";


    /**
     * 分享dialog关闭
     */
    public static final String SHARE_DIALOG_CLOSE = "com.zaltatro.share.close";

    public static final String NO_REPLY_SHARE_DIALOG_CLOSE = "com.zaltatro.share.dialog.close";

    public static final String LAUNCHER_SHARE_CLICK = "v2x_share_click";

    public static final String LAUNCHER_SHARE_TYPE = "v2x_share_type";


    public static final String TYPE = "extension";
    public static final String TYPE_ENTRANCE = "entrance";
    public static final String PATH_ENTRANCE = "/extension/entrance";

    public static final String CARNET_USER_UPLOAD = "CarNet_user_upload";


    /**
     * Action strings for the road-closure and traffic-check reports; their phrase arrays follow
     * below.
     */
    public static final String UPLOAD_ROAD_CLOSURE = "command_upload_road_closure";
    public static final String UPLOAD_TRAFFIC_CHECK = "command_upload_traffic_check";


    /**
     * Phrase for the traffic-check report, matching UPLOAD_TRAFFIC_CHECK above.
     */
    public static final String[] CMD_TRAFFIC_CHECK = new String[]{"上报交通检查"};

    /**
     * 上报封路
     */
    public static final String[] CMD_ROAD_CLOSURE = new String[]{"上报封路"};

    public static final String UPLOAD_ROAD_CONDITION = "command_upload_roadcondition";

    public static final String UPLOAD_ROAD_CONDITION_AWAKEN = "com.zaltatro.pathfinder.report.roadCondition";

    /**
     * 发起分享的GO_TO_SHARE
     */
    public static final String GO_TO_SHARE = "com.zaltatro.share";


}
