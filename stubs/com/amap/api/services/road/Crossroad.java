// Stand-in for the AMap SDK's Crossroad (not served here): a crossing near a reverse-geocoded point
// (the two roads, direction, distance in metres), as given to it; the stand-in's geocoder never
// returns one.
package com.amap.api.services.road;

public class Crossroad {
    private final String mFirstRoadId;
    private final String mFirstRoadName;
    private final String mSecondRoadId;
    private final String mSecondRoadName;
    private final String mDirection;
    private final float mDistance;

    public Crossroad(String firstRoadId, String firstRoadName, String secondRoadId, String secondRoadName,
                     String direction, float distance) {
        mFirstRoadId = firstRoadId;
        mFirstRoadName = firstRoadName;
        mSecondRoadId = secondRoadId;
        mSecondRoadName = secondRoadName;
        mDirection = direction;
        mDistance = distance;
    }

    public String getFirstRoadId() {
        return mFirstRoadId;
    }

    public String getFirstRoadName() {
        return mFirstRoadName;
    }

    public String getSecondRoadId() {
        return mSecondRoadId;
    }

    public String getSecondRoadName() {
        return mSecondRoadName;
    }

    public String getDirection() {
        return mDirection;
    }

    public float getDistance() {
        return mDistance;
    }
}
