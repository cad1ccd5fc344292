// Stand-in for the AMap SDK's AMapNaviTrafficFacilityInfo (not served here): a traffic facility
// ahead (distance m, speed limit, broadcast type, position). AMap road data, not to be had here: the
// stand-in's AMapNavi never reports one; the class holds what a caller gives it.
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
    public double latitude;
    public double longitude;
    private final int mDistance;
    private final int mLimitSpeed;
    private final int mBroadcastType;

    public AMapNaviTrafficFacilityInfo(double latitude, double longitude, int distance, int limitSpeed, int broadcastType) {
        this.latitude = latitude;
        this.longitude = longitude;
        mDistance = distance;
        mLimitSpeed = limitSpeed;
        mBroadcastType = broadcastType;
    }

    public int getDistance() {
        return mDistance;
    }

    public int getLimitSpeed() {
        return mLimitSpeed;
    }

    public int getBroadcastType() {
        return mBroadcastType;
    }
}
