/*
 * Serializable event describing a map marker: its type, image URL, longitude and latitude, a
 * custom flag and a source type, each copied as given.
 */
package com.pridator.module.tanlu.model.event;

import java.io.Serializable;

public class MarkerInfo implements Serializable {

    /**
     * Longitude comes before latitude in the argument list, so callers must pass them in that
     * order to avoid swapping them.
     */
    public MarkerInfo(String type, String imageUrl, double lon, double lat,boolean isCumtom,String fromType) {
        this.type = type;
        this.imageUrl = imageUrl;
        this.lon = lon;
        this.lat = lat;
        this.isCumtom = isCumtom;
        this.fromType = fromType;
    }

    public String type;
    public String imageUrl;
    public double lon;
    public double lat;
    public boolean isCumtom;

    public String fromType;
}
