/*
 * Adds numeric poiType codes for V2X alert markers to the MarkerPoiTypeEnum constants, mostly as
 * strings.
 */
package com.pridator.module.common.entity;

public interface V2XPoiTypeEnum extends MarkerPoiTypeEnum {
    /**
     * V2X poiType取值
     */
    String ALERT_FRONT_CAR = "99999";
    String ALERT_TRAFFIC_CONTROL = "99998";
    String ALERT_TRAFFIC_LIGHT_SUGGEST = "99997";
    String ALERT_TRAFFIC_LIGHT_WARNING = "99996";
    String ALERT_TRAFFIC_EXPRESS = "99995";
    String ALERT_TRAFFIC_TAXI = "99994";
    String ALERT_FATIGUE_DRIVING = "99993";
    String ALERT_ILLEGAL_PARK = "99992";
    /**
     * Declared as an int, unlike the string codes above, so comparing it with a string poiType
     * needs a conversion first.
     */
    int ALERT_CAR_TROUBLE_WARNING = 20007;
}
