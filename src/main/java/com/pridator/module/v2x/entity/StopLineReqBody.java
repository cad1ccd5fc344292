/*
 * Request body holding a heading and a latitude/longitude point, set once through the constructor
 * into public fields.
 */
package com.pridator.module.v2x.entity;

public class StopLineReqBody {
    public int bearing;
    public double lat;
    public double lon;

    public StopLineReqBody(int bearing, double lat, double lon) {
        this.bearing = bearing;
        this.lat = lat;
        this.lon = lon;
    }
}
