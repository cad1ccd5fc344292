package com.pridator.module.navi.network.bean;

/**
 * One point of a route, sent to the server that returns the road events along it.
 */
public class LatLngBean {
    private double lat;
    private double lon;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
