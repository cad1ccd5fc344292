/*
 * Holds a stored navigation record's start and destination, with every coordinate kept as a
 * string. The presenter builds it from the stored navigation-target JSON and reads only the
 * destination coordinates, parsing them with Double.valueOf.
 */
package com.pridator.module.service.onlinecar.panel;

public class NavigationTargetInfo {

    private String FromPoiName;
    private String FromPoiAddr;
    private String FromPoiLongitude;
    private String FromPoiLatitude;
    /**
     * The destination name and coordinates; a null or non-numeric coordinate makes the presenter's
     * parse throw, which shows the no-navigation screen instead of querying.
     */
    private String ToPoiName;
    private String ToPoiLongitude;
    private String ToPoiLatitude;

    public String getFromPoiName() {
        return FromPoiName;
    }

    public void setFromPoiName(String fromPoiName) {
        FromPoiName = fromPoiName;
    }

    public String getFromPoiAddr() {
        return FromPoiAddr;
    }

    public void setFromPoiAddr(String fromPoiAddr) {
        FromPoiAddr = fromPoiAddr;
    }

    public String getFromPoiLongitude() {
        return FromPoiLongitude;
    }

    public void setFromPoiLongitude(String fromPoiLongitude) {
        FromPoiLongitude = fromPoiLongitude;
    }

    public String getFromPoiLatitude() {
        return FromPoiLatitude;
    }

    public void setFromPoiLatitude(String fromPoiLatitude) {
        FromPoiLatitude = fromPoiLatitude;
    }

    public String getToPoiName() {
        return ToPoiName;
    }

    public void setToPoiName(String toPoiName) {
        ToPoiName = toPoiName;
    }

    public String getToPoiLongitude() {
        return ToPoiLongitude;
    }

    public void setToPoiLongitude(String toPoiLongitude) {
        ToPoiLongitude = toPoiLongitude;
    }

    public String getToPoiLatitude() {
        return ToPoiLatitude;
    }

    public void setToPoiLatitude(String toPoiLatitude) {
        ToPoiLatitude = toPoiLatitude;
    }
}
