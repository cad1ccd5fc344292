// Stand-in for the AMap SDK's AMapNaviLocation (not served here): the car's place on the route during
// navigation (coordinate, speed in km/h, bearing in degrees), as AMapNavi reports it to
// onLocationChange.
package com.amap.api.navi.model;

public class AMapNaviLocation {
    private final NaviLatLng mCoord;
    private final float mSpeed;
    private final float mBearing;

    public AMapNaviLocation(NaviLatLng coord, float speed, float bearing) {
        mCoord = coord;
        mSpeed = speed;
        mBearing = bearing;
    }

    public NaviLatLng getCoord() {
        return mCoord;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public float getBearing() {
        return mBearing;
    }
}
