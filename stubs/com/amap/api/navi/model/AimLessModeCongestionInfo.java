// Stand-in for the AMap SDK's AimLessModeCongestionInfo (not served here): congestion ahead in cruise
// mode (status, event place and type, length m, road name, time s, congested links). AMap traffic
// data, not to be had here: the stand-in never reports one; the class holds what a caller gives it.
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {
    private final int mCongestionStatus;
    private final double mEventLat;
    private final double mEventLon;
    private final int mEventType;
    private final int mLength;
    private final String mRoadName;
    private final int mTime;
    private final AMapCongestionLink[] mLinks;

    public AimLessModeCongestionInfo(int congestionStatus, double eventLat, double eventLon, int eventType,
                                     int length, String roadName, int time, AMapCongestionLink[] links) {
        mCongestionStatus = congestionStatus;
        mEventLat = eventLat;
        mEventLon = eventLon;
        mEventType = eventType;
        mLength = length;
        mRoadName = roadName;
        mTime = time;
        mLinks = links;
    }

    public int getCongestionStatus() {
        return mCongestionStatus;
    }

    public double getEventLat() {
        return mEventLat;
    }

    public double getEventLon() {
        return mEventLon;
    }

    public int getEventType() {
        return mEventType;
    }

    public int getLength() {
        return mLength;
    }

    public String getRoadName() {
        return mRoadName;
    }

    public int getTime() {
        return mTime;
    }

    public AMapCongestionLink[] getAmapCongestionLinks() {
        return mLinks;
    }
}
