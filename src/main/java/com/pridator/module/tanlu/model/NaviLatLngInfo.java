/*
 * Stores route endpoints as four coordinate strings and turns them into Start and End objects when
 * asked. It implements Serializable so it can be passed as a whole, and its getters and setters
 * give direct access to the raw strings.
 */
package com.pridator.module.tanlu.model;

import java.io.Serializable;

public class NaviLatLngInfo implements Serializable {

    /**
     * Every string starts out empty, so calling fromStart or toEnd before the values are set
     * throws NumberFormatException from Double.parseDouble.
     */
    public String FromPoiLatitude = "";

    public String FromPoiLongitude = "";

    public String ToPoiLatitude = "";

    public String ToPoiLongitude = "";

    /**
     * Passes latitude first to match the Start constructor; a null string here throws
     * NullPointerException.
     */
    public Start fromStart() {
        return new Start(Double.parseDouble(FromPoiLatitude), Double.parseDouble(FromPoiLongitude));
    }

    public End toEnd() {
        return new End(Double.parseDouble(ToPoiLatitude), Double.parseDouble(ToPoiLongitude));
    }

    public String getFromPoiLatitude() {
        return FromPoiLatitude;
    }

    public void setFromPoiLatitude(String fromPoiLatitude) {
        FromPoiLatitude = fromPoiLatitude;
    }

    public String getFromPoiLongitude() {
        return FromPoiLongitude;
    }

    public void setFromPoiLongitude(String fromPoiLongitude) {
        FromPoiLongitude = fromPoiLongitude;
    }

    public String getToPoiLatitude() {
        return ToPoiLatitude;
    }

    public void setToPoiLatitude(String toPoiLatitude) {
        ToPoiLatitude = toPoiLatitude;
    }

    public String getToPoiLongitude() {
        return ToPoiLongitude;
    }

    public void setToPoiLongitude(String toPoiLongitude) {
        ToPoiLongitude = toPoiLongitude;
    }

}
