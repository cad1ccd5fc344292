/*
 * Dispatches spoken map commands to the AMapNaviViewHandler singleton. Each action accepts two
 * command strings, a CMD_..._UN_WAKEUP name and a dotted name. Each is mapped to a traffic, zoom,
 * view mode, map style or orientation call. Zoom commands may also queue a spoken reply through
 * AIAssist on the UI thread. Strings that match no case are logged and otherwise ignored.
 */
package com.pridator.map.voice;

import com.pridator.commons.AbsMogoApplication;
import com.pridator.commons.voice.AIAssist;
import com.pridator.commons.voice.VoicePreemptType;
import com.pridator.map.mapview.AMapNaviViewHandler;
import com.pridator.service.map.mapview.MapControlResult;
import com.pridator.utils.UiThreadHandler;
import com.pridator.utils.logger.Logger;

public class MapControlCommandHandler {

    private static final String TAG = "CustomVoiceCommandHandler";

    /**
     * A null cmd makes the String switch throw NullPointerException, and matching is exact and
     * case-sensitive.
     */
    public void handleVoiceCommand(String cmd) {
        Logger.d(TAG, cmd);
        switch (cmd) {
            case "CMD_MAP_TRAFFIC_MODE_UN_WAKEUP":
            case "com.ileja.navi.traffic.open":
                AMapNaviViewHandler.getInstance().setTrafficEnabled(true);
                break;
            case "CMD_MAP_UN_TRAFFIC_MODE_UN_WAKEUP":
            case "com.ileja.navi.traffic.close":
                AMapNaviViewHandler.getInstance().setTrafficEnabled(false);
                break;
            case "CMD_MAP_ZOOM_IN_UN_WAKEUP":
            case "com.ileja.navi.map.enlarge":
                // Only a MapControlResult.TARGET result from changeZoom triggers the spoken
                // prompt. The TTS call is posted 1000 ms later on the UI thread rather than spoken
                // at once, with PREEMPT_TYPE_NEXT as its preempt type.
                if (AMapNaviViewHandler.getInstance().changeZoom(true) == MapControlResult.TARGET) {
                    UiThreadHandler.postDelayed(() -> AIAssist.getInstance(AbsMogoApplication.getApp())
                            .speakTTSVoice("地图已是最大", VoicePreemptType.PREEMPT_TYPE_NEXT, null), 1000);
                }
                break;
            case "CMD_MAP_ZOOM_OUT_UN_WAKEUP":
            case "com.ileja.navi.map.reduce":
                if (AMapNaviViewHandler.getInstance().changeZoom(false) == MapControlResult.TARGET) {
                    UiThreadHandler.postDelayed(() -> AIAssist.getInstance(AbsMogoApplication.getApp())
                            .speakTTSVoice("地图已是最小", VoicePreemptType.PREEMPT_TYPE_NEXT, null), 1000);
                }
                break;
            case "CMD_MAP_2D_UN_WAKEUP":
            case "com.ileja.navi.mode.2d":
                // 2D and 3D both use show mode 1 and differ only in tilt, 0 here versus 60 for 3D.
                AMapNaviViewHandler.getInstance().setShowMode(1);
                AMapNaviViewHandler.getInstance().setTilt(0);
                break;
            case "CMD_MAP_3D_UN_WAKEUP":
            case "com.ileja.navi.mode.3d":
                AMapNaviViewHandler.getInstance().setShowMode(1);
                AMapNaviViewHandler.getInstance().setTilt(60);
                break;
            case "CMD_MAP_DAY_TIME_MODE_UN_WAKEUP":
            case "com.ileja.navi.mode.daytime":
                // The style codes used here are 1 for day, 2 for night and 0 for automatic
                // day/night, each with an empty second argument.
                AMapNaviViewHandler.getInstance()
                        .setMapStyle(1, "");
                break;
            case "CMD_MAP_NIGHT_MODE_UN_WAKEUP":
            case "com.ileja.navi.mode.night":
                AMapNaviViewHandler.getInstance()
                        .setMapStyle(2, "");
                break;
            case "CMD_MAP_AUTO_LIGHT_NIGHT_MODE_UN_WAKEUP":
            case "com.ileja.navi.mode.autodaynight":
                AMapNaviViewHandler.getInstance()
                        .setMapStyle(0, "");
                break;
            // This case, like the history, full-map, continue and speak cases below, ends in break
            // without any call, so it leaves the map unchanged.
            case "CMD_MAP_STOP_NAVI_MODE_UN_WAKEUP":
            case "com.ileja.navi.route.stop":
                break;

            case "CMD_MAP_NORTH_UP_MODE_UN_WAKEUP":
            case "com.ileja.traffic.north.up":
                // The orientation codes are 1 for north-up and 0 for car-up.
                AMapNaviViewHandler.getInstance().setNaviMode(1);
                break;
            case "CMD_MAP_CAR_UP_MODE_UN_WAKEUP":
            case "com.ileja.traffic.head.up":
                AMapNaviViewHandler.getInstance().setNaviMode(0);
                break;
            case "CMD_MAP_HISTORY_UN_WAKEUP":
            case "com.zaltatro.navi.history.query":
                break;
            case "com.ileja.navi.map.full":
                break;
            case "com.ileja.navi.route.continue":
                break;
            case "CMD_MAP_SPEAK_DRAFT_MODE_UN_WAKEUP":
            case "com.ileja.traffic.speak.draft":
                break;
            case "CMD_MAP_SPEAK_DETAIL_MODE_UN_WAKEUP":
            case "com.ileja.traffic.speak.detail":
                break;
            case "com.ileja.traffic.speak.remain":
                break;
        }

    }
}
