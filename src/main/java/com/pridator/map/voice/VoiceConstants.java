/*
 * Holds the map's voice command vocabulary as constants: action strings, the spoken phrases that
 * trigger them, and key names that pair the two. A static initializer fills two maps from key name
 * to phrase array and two lists of action strings once, when the class is first loaded, so any
 * reader sees them complete on first access. The tables split the commands into groups: sVoiceCmds
 * holds sixteen phrase sets, sUnRegisterVoiceCmds holds the day, night and automatic light mode
 * phrase sets, sCmds lists twelve action strings and sUnUnRegisterCmds six others. Nothing in this
 * class reads or dispatches these values; consumers look them up through the static members.
 */
package com.pridator.map.voice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has only static constants and tables and no instance state, so it is used through its static
 * members.
 */
public class VoiceConstants {
    /**
     * 地图放大
     */
    public static final String CMD_MAP_ZOOM_IN = "com.ileja.navi.map.enlarge";
    /**
     * 地图缩小
     */
    public static final String CMD_MAP_ZOOM_OUT = "com.ileja.navi.map.reduce";
    /**
     * 2D模式（平面模式）动作
     */
    public final static String CMD_MAP_2D = "com.ileja.navi.mode.2d";
    /**
     * 3D模式（立体模式）动作
     */
    public final static String CMD_MAP_3D = "com.ileja.navi.mode.3d";

    /**
     * 白天模式（日间模式）
     */
    public static final String CMD_MAP_DAY_TIME_MODE = "com.ileja.navi.mode.daytime";

    /**
     * 夜间模式
     */
    public static final String CMD_MAP_NIGHT_MODE = "com.ileja.navi.mode.night";
    /**
     * 自动模式（自动日夜模式）
     */
    public static final String CMD_MAP_AUTO_LIGHT_NIGHT_MODE = "com.ileja.navi.mode.autodaynight";

    /**
     * 路况模式：打开路况
     */
    public static final String CMD_MAP_TRAFFIC_MODE = "com.ileja.navi.traffic.open";
    /**
     * 路况模式：关闭路况
     */
    public static final String CMD_MAP_UN_TRAFFIC_MODE = "com.ileja.navi.traffic.close";

    /**
     * 地图地理位置附近的
     */
    public static final String CMD_MAP_GEO_NEARBY = "com.ileja.navi.geo.nearby";
    /**
     * Key for the nearby search phrases in sVoiceCmds; like the UN_WAKEUP keys its text equals its
     * field name, and it is the only key of that map without the UN_WAKEUP suffix.
     */
    public static final String CMD_MAP_GEO_NEARBY_WAKEUP = "CMD_MAP_GEO_NEARBY_WAKEUP";

    /**
     * 地图车头朝上
     */
    public static final String CMD_MAP_CAR_UP_MODE = "com.ileja.traffic.head.up";
    /**
     * 地图北朝上
     */
    public static final String CMD_MAP_NORTH_UP_MODE = "com.ileja.traffic.north.up";

    /**
     * 继续导航
     */
    public static final String CMD_MAP_CONTINUE_NAVI_MODE = "com.ileja.navi.route.continue";

    /**
     * 全览地图
     */
    public static final String CMD_MAP_DISPLAY_OVERVIEW_MODE = "com.ileja.navi.map.full";
    /**
     * 回家
     */
    public static final String CMD_MAP_GO_HOME = "com.ileja.navi.map.go.home";

    /**
     * 公司
     */
    public static final String CMD_MAP_GO_COMPANY = "com.ileja.navi.map.go.company";

    /**
     * Query history action, listed in sUnUnRegisterCmds; its phrases are stored separately under
     * CMD_MAP_HISTORY_UN_WAKEUP in sVoiceCmds.
     */
    public static final String CMD_MAP_HISTORY = "com.zaltatro.navi.history.query";
    /**
     * Each trigger array holds the spoken variants of one command, and the static block pairs it
     * with a key name rather than with the action string; for example 我要回家, 导航回家 and 带我回家 all map
     * to CMD_MAP_GO_HOME_UN_WAKEUP.
     */
    public static final String CMD_MAP_ZOOM_IN_TRIGGER_WORDS[] = {"放大地图"};
    /**
     * Stored by the static block under CMD_MAP_GO_HOME_UN_WAKEUP; the next array is stored under
     * CMD_MAP_GO_COMPANY_UN_WAKEUP.
     */
    public static final String CMD_MAP_ZOOM_IN_GO_HOME[] = {"我要回家", "导航回家", "带我回家"};
    public static final String CMD_MAP_ZOOM_IN_GO_COMPANY[] = {"我要去公司", "导航去公司", "带我去公司"};
    public static final String CMD_MAP_HISTORY_TRIGGER_WORDS[] = {"查询导航历史记录"};
    public static final String CMD_MAP_ZOOM_OUT_TRIGGER_WORDS[] = {"缩小地图"};
    public static final String CMD_MAP_2D_TRIGGER_WORDS[] = {"二地模式"};
    public static final String CMD_MAP_3D_TRIGGER_WORDS[] = {"三地模式"};
    public static final String CMD_MAP_DAY_TIME_MODE_TRIGGER_WORDS[] = {"白天模式"};
    public static final String CMD_MAP_NIGHT_MODE_TRIGGER_WORDS[] = {"夜间模式", "黑夜模式"};
    public static final String CMD_MAP_AUTO_LIGHT_NIGHT_MODE_TRIGGER_WORDS[] = {"自动模式"};
    public static final String CMD_MAP_TRAFFIC_MODE_TRIGGER_WORDS[] = {"打开路况", "打开实况"};
    public static final String CMD_MAP_UN_TRAFFIC_MODE_TRIGGER_WORDS[] = {"关闭路况", "关闭实况"};
    public static final String CMD_MAP_STOP_NAVI_MODE_TRIGGER_WORDS[] = {"停止导航/结束导航/取消导航/放弃导航/退出导航/关闭导航"};
    public static final String CMD_MAP_GEO_NEARBY_TRIGGER_WORDS[] = {"查找附近的", "查找附近的"};
    public static final String CMD_MAP_CAR_UP_MODE_TRIGGER_WORDS[] = {"车头朝上"};
    public static final String CMD_MAP_NORTH_UP_MODE_TRIGGER_WORDS[] = {"正北朝上", "北朝上"};
    public static final String CMD_MAP_SPEAK_DRAFT_MODE_TRIGGER_WORDS[] = {"简洁模式", "简洁播报"};
    public static final String CMD_MAP_SPEAK_DETAIL_MODE_TRIGGER_WORDS[] = {"详细模式", "详细播报"};
    /**
     * Three phrases asking for the remaining time or distance, all mapped to
     * CMD_MAP_SPEAK_REMAIN_UN_WAKEUP, while the action CMD_MAP_SPEAK_REMAIN is listed in sCmds.
     */
    public static final String CMD_MAP_SPEAK_REMAIN_TRIGGER_WORDS[] = {"还有多久", "多久到", "还有多远"};

    /**
     * 地图停止导航
     */
    public static final String CMD_MAP_STOP_NAVI_MODE = "com.ileja.navi.route.stop";

    /**
     * 地图诱导简洁播报
     */
    public static final String CMD_MAP_SPEAK_DRAFT_MODE = "com.ileja.traffic.speak.draft";
    /**
     * 地图诱导详细播报
     */
    public static final String CMD_MAP_SPEAK_DETAIL_MODE = "com.ileja.traffic.speak.detail";
    /**
     * 地图剩余距离
     */
    public static final String CMD_MAP_SPEAK_REMAIN = "com.ileja.traffic.speak.remain";

    /**
     * Key names for the phrase maps; each value equals its field name, so a key read back from a
     * map, such as CMD_MAP_2D_UN_WAKEUP, can be matched with equals against these constants. The
     * day, night and automatic mode keys go into sUnRegisterVoiceCmds and the other fifteen into
     * sVoiceCmds.
     */
    public static final String CMD_MAP_ZOOM_IN_UN_WAKEUP = "CMD_MAP_ZOOM_IN_UN_WAKEUP";
    public static final String CMD_MAP_ZOOM_OUT_UN_WAKEUP = "CMD_MAP_ZOOM_OUT_UN_WAKEUP";
    public static final String CMD_MAP_2D_UN_WAKEUP = "CMD_MAP_2D_UN_WAKEUP";
    public static final String CMD_MAP_3D_UN_WAKEUP = "CMD_MAP_3D_UN_WAKEUP";
    public static final String CMD_MAP_STOP_NAVI_MODE_UN_WAKEUP = "CMD_MAP_STOP_NAVI_MODE_UN_WAKEUP";
    public static final String CMD_MAP_DAY_TIME_MODE_UN_WAKEUP = "CMD_MAP_DAY_TIME_MODE_UN_WAKEUP";
    public static final String CMD_MAP_NIGHT_MODE_UN_WAKEUP = "CMD_MAP_NIGHT_MODE_UN_WAKEUP";
    public static final String CMD_MAP_AUTO_LIGHT_NIGHT_MODE_UN_WAKEUP = "CMD_MAP_AUTO_LIGHT_NIGHT_MODE_UN_WAKEUP";
    public static final String CMD_MAP_TRAFFIC_MODE_UN_WAKEUP = "CMD_MAP_TRAFFIC_MODE_UN_WAKEUP";
    public static final String CMD_MAP_UN_TRAFFIC_MODE_UN_WAKEUP = "CMD_MAP_UN_TRAFFIC_MODE_UN_WAKEUP";
    public static final String CMD_MAP_CAR_UP_MODE_UN_WAKEUP = "CMD_MAP_CAR_UP_MODE_UN_WAKEUP";
    public static final String CMD_MAP_NORTH_UP_MODE_UN_WAKEUP = "CMD_MAP_NORTH_UP_MODE_UN_WAKEUP";
    public static final String CMD_MAP_GO_HOME_UN_WAKEUP = "CMD_MAP_GO_HOME_UN_WAKEUP";
    public static final String CMD_MAP_GO_COMPANY_UN_WAKEUP = "CMD_MAP_GO_COMPANY_UN_WAKEUP";
    public static final String CMD_MAP_HISTORY_UN_WAKEUP = "CMD_MAP_HISTORY_UN_WAKEUP";
    public static final String CMD_MAP_SPEAK_DETAIL_MODE_UN_WAKEUP = "CMD_MAP_SPEAK_DETAIL_MODE_UN_WAKEUP";
    public static final String CMD_MAP_SPEAK_DRAFT_MODE_UN_WAKEUP = "CMD_MAP_SPEAK_DRAFT_MODE_UN_WAKEUP";
    public static final String CMD_MAP_SPEAK_REMAIN_UN_WAKEUP = "CMD_MAP_SPEAK_REMAIN_UN_WAKEUP";

    /**
     * Maps each key name to its phrase array, sixteen entries after class loading; as a HashMap it
     * iterates in no fixed order, and a second put with an existing key would replace the earlier
     * array.
     */
    public static final Map<String, String[]> sVoiceCmds = new HashMap<>();
    /**
     * Holds only the three light mode phrase sets, kept apart from sVoiceCmds; no key appears in
     * both maps.
     */
    public static final Map<String, String[]> sUnRegisterVoiceCmds = new HashMap<>();

    /**
     * 仅仅需要唤醒的语音命令
     */
    public static final List<String> sCmds = new ArrayList<>();
    /**
     * 不需要唤醒方式注册
     */
    public static final List<String> sUnUnRegisterCmds = new ArrayList<>();

    static {
        // Each put pairs a key name with the phrase array of the same command, so the key tells
        // which command a matched phrase belongs to.
        sVoiceCmds.put(CMD_MAP_ZOOM_IN_UN_WAKEUP, CMD_MAP_ZOOM_IN_TRIGGER_WORDS);
        sVoiceCmds.put(CMD_MAP_ZOOM_OUT_UN_WAKEUP, CMD_MAP_ZOOM_OUT_TRIGGER_WORDS);
        sVoiceCmds.put(CMD_MAP_2D_UN_WAKEUP, CMD_MAP_2D_TRIGGER_WORDS);
        sVoiceCmds.put(CMD_MAP_3D_UN_WAKEUP, CMD_MAP_3D_TRIGGER_WORDS);
        sVoiceCmds.put(CMD_MAP_TRAFFIC_MODE_UN_WAKEUP, CMD_MAP_TRAFFIC_MODE_TRIGGER_WORDS);
        sVoiceCmds.put(CMD_MAP_UN_TRAFFIC_MODE_UN_WAKEUP, CMD_MAP_UN_TRAFFIC_MODE_TRIGGER_WORDS);
        sVoiceCmds.put(CMD_MAP_CAR_UP_MODE_UN_WAKEUP, CMD_MAP_CAR_UP_MODE_TRIGGER_WORDS);
        sVoiceCmds.put(CMD_MAP_NORTH_UP_MODE_UN_WAKEUP, CMD_MAP_NORTH_UP_MODE_TRIGGER_WORDS);
        sVoiceCmds.put(CMD_MAP_GO_HOME_UN_WAKEUP, CMD_MAP_ZOOM_IN_GO_HOME);
        sVoiceCmds.put(CMD_MAP_GO_COMPANY_UN_WAKEUP, CMD_MAP_ZOOM_IN_GO_COMPANY);
        sVoiceCmds.put(CMD_MAP_HISTORY_UN_WAKEUP, CMD_MAP_HISTORY_TRIGGER_WORDS);
        sVoiceCmds.put(CMD_MAP_STOP_NAVI_MODE_UN_WAKEUP, CMD_MAP_STOP_NAVI_MODE_TRIGGER_WORDS);
        // The nearby search entry uses the WAKEUP key, and its action CMD_MAP_GEO_NEARBY goes into
        // neither list below.
        sVoiceCmds.put(CMD_MAP_GEO_NEARBY_WAKEUP, CMD_MAP_GEO_NEARBY_TRIGGER_WORDS);
        sVoiceCmds.put(CMD_MAP_SPEAK_DETAIL_MODE_UN_WAKEUP, CMD_MAP_SPEAK_DETAIL_MODE_TRIGGER_WORDS);
        sVoiceCmds.put(CMD_MAP_SPEAK_DRAFT_MODE_UN_WAKEUP, CMD_MAP_SPEAK_DRAFT_MODE_TRIGGER_WORDS);
        sVoiceCmds.put(CMD_MAP_SPEAK_REMAIN_UN_WAKEUP, CMD_MAP_SPEAK_REMAIN_TRIGGER_WORDS);
        // Day, night and automatic mode phrases go only into the second map, and their actions are
        // added to sUnUnRegisterCmds below rather than to sCmds.
        sUnRegisterVoiceCmds.put(CMD_MAP_DAY_TIME_MODE_UN_WAKEUP, CMD_MAP_DAY_TIME_MODE_TRIGGER_WORDS);
        sUnRegisterVoiceCmds.put(CMD_MAP_NIGHT_MODE_UN_WAKEUP, CMD_MAP_NIGHT_MODE_TRIGGER_WORDS);
        sUnRegisterVoiceCmds.put(CMD_MAP_AUTO_LIGHT_NIGHT_MODE_UN_WAKEUP, CMD_MAP_AUTO_LIGHT_NIGHT_MODE_TRIGGER_WORDS);

        // Twelve action strings kept in insertion order by the ArrayList; each has a phrase set in
        // sVoiceCmds under the matching UN_WAKEUP key, such as CMD_MAP_ZOOM_IN with
        // CMD_MAP_ZOOM_IN_UN_WAKEUP.
        sCmds.add(CMD_MAP_ZOOM_IN);
        sCmds.add(CMD_MAP_ZOOM_OUT);
        sCmds.add(CMD_MAP_2D);
        sCmds.add(CMD_MAP_3D);
        sCmds.add(CMD_MAP_TRAFFIC_MODE);
        sCmds.add(CMD_MAP_UN_TRAFFIC_MODE);
        sCmds.add(CMD_MAP_CAR_UP_MODE);
        sCmds.add(CMD_MAP_NORTH_UP_MODE);
        sCmds.add(CMD_MAP_STOP_NAVI_MODE);
        sCmds.add(CMD_MAP_SPEAK_DRAFT_MODE);
        sCmds.add(CMD_MAP_SPEAK_DETAIL_MODE);
        sCmds.add(CMD_MAP_SPEAK_REMAIN);

        // Six action strings kept apart from sCmds: continue navigation, overview, history and the
        // three light modes; continue navigation and overview have no phrase set in either map.
        sUnUnRegisterCmds.add(CMD_MAP_CONTINUE_NAVI_MODE);
        sUnUnRegisterCmds.add(CMD_MAP_DISPLAY_OVERVIEW_MODE);
        sUnUnRegisterCmds.add(CMD_MAP_HISTORY);
        sUnUnRegisterCmds.add(CMD_MAP_DAY_TIME_MODE);
        sUnUnRegisterCmds.add(CMD_MAP_NIGHT_MODE);
        sUnUnRegisterCmds.add(CMD_MAP_AUTO_LIGHT_NIGHT_MODE);
    }

}
