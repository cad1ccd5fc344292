// Stand-in for the AMap SDK's RegeocodeRoad (not served here): a road near a reverse-geocoded point
// (id, name, direction, distance in metres, point), as given to it.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeRoad {
    private final String mId;
    private final String mName;
    private final String mDirection;
    private final float mDistance;
    private final LatLonPoint mPoint;

    public RegeocodeRoad(String id, String name, String direction, float distance, LatLonPoint point) {
        mId = id;
        mName = name;
        mDirection = direction;
        mDistance = distance;
        mPoint = point;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getDirection() {
        return mDirection;
    }

    public float getDistance() {
        return mDistance;
    }

    public LatLonPoint getLatLngPoint() {
        return mPoint;
    }
}
