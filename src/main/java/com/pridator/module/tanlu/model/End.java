/*
 * Holds a boxed latitude and longitude; NaviLatLngInfo.toEnd fills it from the To strings.
 */
package com.pridator.module.tanlu.model;

public class End {
    public Double lat;
    public Double lon;
    public End(Double lat, Double lon) {
        this.lat = lat;
        this.lon = lon;
    }
}
