/*
 * Defines the voice command identifiers for the V2X module and the spoken phrases for the commands
 * that work without a wake word. There are two kinds of identifiers. The un-wakeup keys hold their
 * own name as their value. The ZHIDAO command strings are dotted. The static block at the end
 * builds sVoiceCmds, which maps each registered un-wakeup key to its phrase array. The map is
 * filled once, when the class is first initialized, and is only read after that.
 */
package com.pridator.module.v2x.voice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static, so callers use them through the class name without creating an instance.
 */
public class V2XVoiceConstants {
    /**
     * Each constant from here to FEEDBACK_ERROR has a value equal to its own name, and that value
     * is the key under which its phrases are stored in sVoiceCmds.
     */
    public static final String COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP = "COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP";//直播中 聊更多
    public static final String COMMAND_V2X_TO_SHARE_UN_WAKEUP = "COMMAND_V2X_TO_SHARE_UN_WAKEUP";//发布的 我要分享
    public static final String COMMAND_V2X_TO_NAVI_UN_WAKEUP = "COMMAND_V2X_TO_NAVI_UN_WAKEUP";
    public static final String COMMAND_V2X_TO_ZAN_UN_WAKEUP = "COMMAND_V2X_TO_ZAN_UN_WAKEUP";
    public static final String COMMAND_V2X_TO_REPORT_ROAD_UN_WAKEUP = "COMMAND_V2X_TO_REPORT_ROAD_UN_WAKEUP";
    public static final String COMMAND_V2X_TO_SEEK_HELP_UN_WAKEUP = "COMMAND_V2X_TO_SEEK_HELP_UN_WAKEUP";
    public static final String COMMAND_V2X_TO_CANCEL_FOR_HELP_UN_WAKEUP = "COMMAND_V2X_TO_CANCEL_FOR_HELP_UN_WAKEUP";
    public static final String COMMAND_V2X_TO_HELP_UN_WAKEUP = "COMMAND_V2X_TO_HELP_UN_WAKEUP";
    public static final String COMMAND_V2X_TO_CANCEL_UN_WAKEUP = "COMMAND_V2X_TO_CANCEL_UN_WAKEUP";
    public static final String COMMAND_V2X_TO_CONFIRM_UN_WAKEUP = "COMMAND_V2X_TO_CONFIRM_UN_WAKEUP";
    public static final String COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP = "COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP";
    /**
     * The two FEEDBACK keys lack the UN_WAKEUP suffix, but they are registered in sVoiceCmds in
     * the same way as the others.
     */
    public static final String COMMAND_V2X_TO_FEEDBACK_TRUE = "COMMAND_V2X_TO_FEEDBACK_TRUE";
    public static final String COMMAND_V2X_TO_FEEDBACK_ERROR = "COMMAND_V2X_TO_FEEDBACK_ERROR";


    /**
     * 是直播的功能，启动命令
     */
    public static final String COMMAND_ZHIDAO_V2X_LIVE_ROAD = "com.zaltatro.auxiliaryDriving.liveBroadcastAhead";//直播列表页
    /**
     * The live page pairs dotted command strings with un-wakeup keys, as in LIVE_ROAD beside
     * OPEN_LIVE. Only the un-wakeup keys are ever put into sVoiceCmds. None of the dotted strings
     * are put there.
     */
    public static final String COMMAND_ZHIDAO_V2X_OPEN_LIVE_UN_WAKEUP = "COMMAND_ZHIDAO_V2X_OPEN_LIVE_UN_WAKEUP";//直播列表页
    public static final String COMMAND_ZHIDAO_V2X_CLOSE_WINDOW = "com.zaltatro.auxiliaryDriving.closeLiveBroadcast";//关闭页面
    public static final String COMMAND_ZHIDAO_V2X_CLOSE_LIVE_UN_WAKEUP = "COMMAND_ZHIDAO_V2X_CLOSE_LIVE_UN_WAKEUP";//关闭页面
    public static final String COMMAND_ZHIDAO_V2X_REFRESH_CAR_LIVE = "com.zaltatro.user.action.retry";//刷新
    public static final String COMMAND_ZHIDAO_V2X_REFRESH_LIVE_UN_WAKEUP = "COMMAND_ZHIDAO_V2X_REFRESH_LIVE_UN_WAKEUP";//刷新
    public static final String COMMAND_ZHIDAO_V2X_SEEK_HELP = "com.zaltatro.auxiliaryDriving.pubTroubleHelp";//发起故障求助
    public static final String COMMAND_ZHIDAO_V2X_CANCEL_HELP = "com.zaltatro.auxiliaryDriving.cancelTroubleHelp";//取消
    public static final String COMMAND_ZHIDAO_V2X_COMMON_CONFIRM = "com.zaltatro.commin.confirm";//确认
    public static final String COMMAND_ZHIDAO_V2X_COMMON_CANCEL = "com.zaltatro.commin.cancel";//取消
    /**
     * This key has a phrase array further down, but the static block never puts it into
     * sVoiceCmds, so sVoiceCmds.get returns null for it.
     */
    public static final String COMMAND_ZHIDAO_V2X_CALL_FRONT_CAR_UN_WAKEUP = "COMMAND_ZHIDAO_V2X_CALL_FRONT_CAR_UN_WAKEUP";//直播中，免唤醒 呼叫前方车辆
    public static final String COMMAND_ZHIDAO_V2X_CALL_FRONT_CAR = "com.zaltatro.imdemo.chat.callFrontCar";//直播中，免唤醒 呼叫前方车辆
    public static final String COMMAND_ZHIDAO_V2X_REPORT = "com.zaltatro.pathfinder.report.roadCondition";//上报路况
    public static final String COMMAND_ZHIDAO_V2X_NAVI = "com.zaltatro.navi";//导航
    public static final String COMMAND_ZHIDAO_V2X_CALL_CHATTING = "com.zaltatro.onlinecar.chat";//聊天
    public static final String COMMAND_ZHIDAO_V2X_ZAN = "com.zaltatro.thumsup";//点赞
    public static final String COMMAND_ZHIDAO_V2X_SHARE = "com.zaltatro.share";
    public static final String COMMAND_ZHIDAO_V2X_NEXT = "com.zaltatro.desk.next";// 通用下一页


    //违停举证：举证反馈
    public static final String COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_YOUYONG_UN_WAKEUP = "COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_YOUYONG_UN_WAKEUP";
    //违停举证：举证反馈
    public static final String COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_MEIYONG_UN_WAKEUP = "COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_MEIYONG_UN_WAKEUP";

    /**
     * 出行页：免唤醒功能指令
     */
    //查看历史行程出行动态
    public static final String COMMAND_ZHIDAO_V2X_OPEN_HISTORY_EVENT_UN_WAKEUP = "COMMAND_ZHIDAO_V2X_OPEN_HISTORY_EVENT_UN_WAKEUP";
    //查看此时行程的周边事件
    public static final String COMMAND_ZHIDAO_V2X_OPEN_SURROUNDING_EVENT_UN_WAKEUP = "COMMAND_ZHIDAO_V2X_OPEN_SURROUNDING_EVENT_UN_WAKEUP";
    //查看此时行程的我的分享
    public static final String COMMAND_ZHIDAO_V2X_OPEN_SHEAR_EVENT_UN_WAKEUP = "COMMAND_ZHIDAO_V2X_OPEN_SHEAR_EVENT_UN_WAKEUP";
    //查看车辆信息
    public static final String COMMAND_ZHIDAO_V2X_OPEN_CAR_INFO_UN_WAKEUP = "COMMAND_ZHIDAO_V2X_OPEN_CAR_INFO_UN_WAKEUP";


    // 免唤醒指令与其唤醒词的映射
    public static final Map<String, String[]> sVoiceCmds = new HashMap<>();
    public static final List<String> sCmds = new ArrayList<>();


    /**
     * sVoiceCmds stores each phrase array by reference. The final modifier only fixes the
     * reference, so changing an element here also changes what the map returns.
     */
    public static final String[] COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP_WORDS = new String[]{"和他通话", "和他聊天", "聊更多","拨打电话","联系他"};
    public static final String[] COMMAND_V2X_TO_ZAN_UN_WAKEUP_WORDS = new String[]{"感谢他", "感谢分享","点个赞","点赞"};
    public static final String[] COMMAND_V2X_TO_REPORT_ROAD_UN_WAKEUP_WORDS = new String[]{"信息纠错","路况纠错"};
    public static final String[] COMMAND_V2X_TO_SEEK_HELP_UN_WAKEUP_WORDS = new String[]{"故障求助","发起故障求助"};
    /**
     * This array has WAKEUP_WORDS without UN in its name, but it is the value registered under
     * COMMAND_V2X_TO_CANCEL_FOR_HELP_UN_WAKEUP.
     */
    public static final String[] COMMAND_V2X_TO_CANCEL_FOR_HELP_WAKEUP_WORDS = new String[]{"取消故障求助","关闭故障求助","取消求助"};
    public static final String[] COMMAND_V2X_TO_HELP_UN_WAKEUP_WORDS = new String[]{"帮助他"};
    public static final String[] COMMAND_V2X_TO_NAVI_UN_WAKEUP_WORDS = new String[]{"导航前往"};
    public static final String[] COMMAND_V2X_TO_SHARE_UN_WAKEUP_WORDS = new String[]{"上报油价", "我要分享"};
    public static final String[] COMMAND_V2X_TO_CONFIRM_UN_WAKEUP_WORDS = new String[]{"确认","确定"};
    /**
     * Phrases may overlap across commands, such as "取消" here and "取消求助" for cancelling help, or
     * "关闭" and "关闭直播". The map is keyed by command, so it never detects a phrase listed under two
     * keys.
     */
    public static final String[] COMMAND_V2X_TO_CANCEL_UN_WAKEUP_WORDS = new String[]{"取消","继续求助"};
    public static final String[] COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP_WORDS = new String[]{"关闭","关闭页面"};
    public static final String[] COMMAND_V2X_TO_FEEDBACK_TRUE_WORDS = new String[]{"正确"};
    public static final String[] COMMAND_V2X_TO_FEEDBACK_ERROR_WORDS = new String[]{"错误"};
    /**
     * 直播模块
     */
    public static final String[] COMMAND_ZHIDAO_V2X_CALL_FRONT_CAR_UN_WAKEUP_WORDS = new String[]{"呼叫前方车辆"};
    /**
     * The live-module phrase arrays are registered under the ZHIDAO un-wakeup keys, except the
     * call-front-car array above.
     */
    public static final String[] COMMAND_ZHIDAO_V2X_OPEN_LIVE_UN_WAKEUP_WORDS = new String[]{"查看直播", "查看实况"};
    public static final String[] COMMAND_ZHIDAO_V2X_CLOSE_LIVE_UN_WAKEUP_WORDS = new String[]{"关闭直播", "关闭实况"};
    public static final String[] COMMAND_ZHIDAO_V2X_REFRESH_LIVE_UN_WAKEUP_WORDS = new String[]{"重新尝试","重试"};
    /**
     * 举报违停
     */
    public static final String[] COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_YOUYONG_UN_WAKEUP_WORDS = new String[]{"有用"};
    public static final String[] COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_MEIYONG_UN_WAKEUP_WORDS = new String[]{"没用"};

    /**
     * 出行页
     */
    public static final String[] COMMAND_ZHIDAO_V2X_OPEN_HISTORY_EVENT_UN_WAKEUP_WORDS = new String[]{"出行动态"};
    public static final String[] COMMAND_ZHIDAO_V2X_OPEN_SURROUNDING_EVENT_UN_WAKEUP_WORDS = new String[]{"周边事件"};
    public static final String[] COMMAND_ZHIDAO_V2X_OPEN_SHEAR_EVENT_UN_WAKEUP_WORDS = new String[]{"我的分享"};
    /**
     * Despite the repeated UN_WAKEUP in its name, this is the array registered under
     * COMMAND_ZHIDAO_V2X_OPEN_CAR_INFO_UN_WAKEUP.
     */
    public static final String[] COMMAND_ZHIDAO_V2X_OPEN_CAR_INFO_UN_WAKEUP_UN_WAKEUP_WORDS = new String[]{"查看车辆信息"};

    static {
        // Static initializers and field initializers run in textual order, so this block must stay
        // below both the map and every phrase array it reads. Only keys put here resolve. A key
        // that is never put, such as COMMAND_V2X_TO_SHARE_UN_WAKEUP, makes get return null.
        sVoiceCmds.put(COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP, COMMAND_V2X_TO_CHAT_MORE_UN_WAKEUP_WORDS);
        sVoiceCmds.put(COMMAND_V2X_TO_NAVI_UN_WAKEUP, COMMAND_V2X_TO_NAVI_UN_WAKEUP_WORDS);
        sVoiceCmds.put(COMMAND_V2X_TO_CONFIRM_UN_WAKEUP, COMMAND_V2X_TO_CONFIRM_UN_WAKEUP_WORDS);
        sVoiceCmds.put(COMMAND_V2X_TO_CANCEL_UN_WAKEUP, COMMAND_V2X_TO_CANCEL_UN_WAKEUP_WORDS);
        sVoiceCmds.put(COMMAND_V2X_TO_ZAN_UN_WAKEUP, COMMAND_V2X_TO_ZAN_UN_WAKEUP_WORDS);
        sVoiceCmds.put(COMMAND_V2X_TO_REPORT_ROAD_UN_WAKEUP, COMMAND_V2X_TO_REPORT_ROAD_UN_WAKEUP_WORDS);
        sVoiceCmds.put(COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP, COMMAND_V2X_TO_CLOSE_WINDOW_UN_WAKEUP_WORDS);
        sVoiceCmds.put(COMMAND_V2X_TO_SEEK_HELP_UN_WAKEUP, COMMAND_V2X_TO_SEEK_HELP_UN_WAKEUP_WORDS);
        sVoiceCmds.put(COMMAND_V2X_TO_CANCEL_FOR_HELP_UN_WAKEUP, COMMAND_V2X_TO_CANCEL_FOR_HELP_WAKEUP_WORDS);
        sVoiceCmds.put(COMMAND_V2X_TO_HELP_UN_WAKEUP, COMMAND_V2X_TO_HELP_UN_WAKEUP_WORDS);
        // These two lines use qualified names, and those bypass the compiler's forward-reference
        // check. If the block were moved above the FEEDBACK arrays, these puts would compile but
        // store null. Simple names at that position would fail to compile.
        sVoiceCmds.put(V2XVoiceConstants.COMMAND_V2X_TO_FEEDBACK_TRUE, V2XVoiceConstants.COMMAND_V2X_TO_FEEDBACK_TRUE_WORDS);
        sVoiceCmds.put(V2XVoiceConstants.COMMAND_V2X_TO_FEEDBACK_ERROR, V2XVoiceConstants.COMMAND_V2X_TO_FEEDBACK_ERROR_WORDS);


        // sVoiceCmds is a HashMap, so the order of these puts does not affect lookups or iteration
        // order. A second put with the same key replaces the earlier array.
        sVoiceCmds.put(COMMAND_ZHIDAO_V2X_OPEN_LIVE_UN_WAKEUP, COMMAND_ZHIDAO_V2X_OPEN_LIVE_UN_WAKEUP_WORDS);
        sVoiceCmds.put(COMMAND_ZHIDAO_V2X_CLOSE_LIVE_UN_WAKEUP, COMMAND_ZHIDAO_V2X_CLOSE_LIVE_UN_WAKEUP_WORDS);
        sVoiceCmds.put(COMMAND_ZHIDAO_V2X_REFRESH_LIVE_UN_WAKEUP, COMMAND_ZHIDAO_V2X_REFRESH_LIVE_UN_WAKEUP_WORDS);
        sVoiceCmds.put(COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_YOUYONG_UN_WAKEUP, COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_YOUYONG_UN_WAKEUP_WORDS);
        sVoiceCmds.put(COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_MEIYONG_UN_WAKEUP, COMMAND_ZHIDAO_V2X_ILLEGAL_PARKMARKER_FEEDBACK_MEIYONG_UN_WAKEUP_WORDS);

        // The travel page keys each map to a one-phrase array, and the car info key maps to the
        // array declared with the doubled suffix.
        sVoiceCmds.put(COMMAND_ZHIDAO_V2X_OPEN_HISTORY_EVENT_UN_WAKEUP, COMMAND_ZHIDAO_V2X_OPEN_HISTORY_EVENT_UN_WAKEUP_WORDS);
        sVoiceCmds.put(COMMAND_ZHIDAO_V2X_OPEN_SURROUNDING_EVENT_UN_WAKEUP, COMMAND_ZHIDAO_V2X_OPEN_SURROUNDING_EVENT_UN_WAKEUP_WORDS);
        sVoiceCmds.put(COMMAND_ZHIDAO_V2X_OPEN_SHEAR_EVENT_UN_WAKEUP, COMMAND_ZHIDAO_V2X_OPEN_SHEAR_EVENT_UN_WAKEUP_WORDS);
        sVoiceCmds.put(COMMAND_ZHIDAO_V2X_OPEN_CAR_INFO_UN_WAKEUP, COMMAND_ZHIDAO_V2X_OPEN_CAR_INFO_UN_WAKEUP_UN_WAKEUP_WORDS);
    }
}
