/*
 * Maps POI and event type code strings to a display label, a road-event flag and a background
 * drawable. All three methods switch on the same code set. Unknown codes fall back to a generic
 * label, false, and the bg_v2x_event_type_read background. Because a switch on a String
 * dereferences it, a null code throws NullPointerException in each method.
 */
package com.pridator.module.v2x.utils;

import com.pridator.module.v2x.R;

/**
 * Poi 类型工具类
 */
public class EventTypeUtils {


    public static String getPoiTypeStr(String poiType) {
        // The default label covers codes not listed below; for example, "10004" returns this text.
        String typeStr = "其它道路事件";
        switch (poiType) {
            //加油站
            case "10001":
                typeStr = "加油站";
                break;
            //交通检查
            case "10002":
                typeStr = "交通检查";
                break;
            //封路
            case "10003":
                typeStr = "封路";
                break;
            //停车场
            case "10012":
                typeStr = "停车场";
                break;
            //出现浓雾
            case "10010":
                typeStr = "出现浓雾";
                break;
            //路面结冰
            case "10011":
                typeStr = "路面结冰";
                break;
            //道路施工
            case "10006":
                typeStr = "道路施工";
                break;
            //道路拥堵
            case "10007":
                typeStr = "道路拥堵";
                break;
            //道路积水
            case "10008":
                typeStr = "道路积水";
                break;
            // 交通事故
            case "10013":
                typeStr = "交通事故";
                break;
            // 10014 and 10015 have their own labels, but isRoadEvent returns false for both.
            case "10014":
                typeStr = "身边事件";
                break;
            case "10015":
                typeStr = "实时路况";
                break;
            default:
                break;
        }
        return typeStr;
    }


    public static boolean isRoadEvent(String eventType){
        // Road events are the seven codes that getPoiTypeBg maps to bg_v2x_event_type_read, plus
        // 10007, which uses the orange background; 10001, 10012, 10014, 10015 and unknown codes
        // return false.
        switch(eventType){
            case "10006":
            case "10008":
            case "10010":
            case "10002":
            case "10007":
            case "10011":
            case "10003":
            case "10013":
                return true;
            default:
                return false;
        }
    }

    /**
     * 获取POI 类型背景
     *
     * @param poiType Poi 类型
     * @return 背景资源
     */
    public static int getPoiTypeBg(String poiType) {
        // The initial value equals the last case's result, so unknown codes and the listed road
        // codes share one background; the explicit case only groups them.
        int res = R.drawable.bg_v2x_event_type_read;
        switch (poiType) {
            //加油站   停车场
            case "10001":
            case "10012":
                res = R.drawable.bg_v2x_event_type_blue;
                break;
            //道路拥堵   身边事件  实时路况
            case "10007":
            case "10014":
            case "10015":
                res = R.drawable.bg_v2x_event_type_orange;
                break;
                // 交通检查/封路/道路施工/道路积水/出现浓雾/路面结冰/交通事故
            case "10002":
            case "10003":
            case "10006":
            case "10008":
            case "10010":
            case "10011":
            case "10013":
                res = R.drawable.bg_v2x_event_type_read;
                break;
            default:
                break;
        }
        return res;
    }
}
