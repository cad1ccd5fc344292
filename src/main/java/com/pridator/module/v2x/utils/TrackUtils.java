/*
 * Sends analytics events through the V2X service manager's analytics client. Each method builds a
 * fresh parameter map and tracks it under a fixed event name. Any exception is printed and
 * dropped, so a failure loses that event without reaching the caller.
 */
package com.pridator.module.v2x.utils;

import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.V2XStatusManager;

import java.util.HashMap;
import java.util.Map;

public class TrackUtils {
    public static void trackV2xRoadShow(String dbid, String appEventId, String cardStyle){
        try{
            Map<String, Object> params = new HashMap<>();
            params.put("dbid", dbid);
            params.put("type", appEventId);
            // The location comes from V2XStatusManager. If it is null, this line throws and the
            // whole show event is skipped.
            params.put("lng", V2XStatusManager.getInstance().getLocation().getLongitude());
            params.put("lat", V2XStatusManager.getInstance().getLocation().getLatitude());
            params.put("style", cardStyle);

            V2XServiceManager.getMogoAnalytics().track("v2x_road_show", params);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void trackV2xRoadEvent(String dbid, String sn, String appEventId){
        try{
            Map<String, Object> params = new HashMap<>();
            params.put("dbid", dbid);
            params.put("sn", sn);
            params.put("type", appEventId);

            V2XServiceManager.getMogoAnalytics().track("v2x_road_event", params);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void trackV2xHistoryEvent(int type){
        try{
            Map<String, Object> params = new HashMap<>();
            // Here the type is stored as a boxed int, while the road show and road event methods
            // store string ids under the same key.
            params.put("type", type);

            V2XServiceManager.getMogoAnalytics().track("V2X_button_click", params);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void trackV2xRoadProduceEvent(int type){
        try{
            Map<String, Object> params = new HashMap<>();
            params.put("type", type);

            V2XServiceManager.getMogoAnalytics().track("v2x_road_produce", params);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
