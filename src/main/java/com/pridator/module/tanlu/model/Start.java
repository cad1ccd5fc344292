/*
 * Holds a boxed latitude and longitude; NaviLatLngInfo.fromStart fills it from the From strings.
 */
package com.pridator.module.tanlu.model;

public class Start {
    public Double lat;
    public Double lon;
    public Start(Double lat, Double lon) {
        this.lat = lat;
        this.lon = lon;
    }
}
