// Stand-in for the AMap SDK's DPoint (not served here): a latitude/longitude pair in degrees used by
// CoordinateConverter and geofences.
package com.amap.api.location;

public class DPoint {
    private final double mLatitude;
    private final double mLongitude;

    public DPoint(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
