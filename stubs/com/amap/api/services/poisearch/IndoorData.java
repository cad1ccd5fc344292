// Stand-in for the AMap SDK's IndoorData (not served here): indoor floor of a place (floor number and
// name, building POI id), as given to it; the stand-in's searches never have indoor data.
package com.amap.api.services.poisearch;

public class IndoorData {
    private final String mPoiId;
    private final int mFloor;
    private final String mFloorName;

    public IndoorData(String poiId, int floor, String floorName) {
        mPoiId = poiId;
        mFloor = floor;
        mFloorName = floorName;
    }

    public String getPoiId() {
        return mPoiId;
    }

    public int getFloor() {
        return mFloor;
    }

    public String getFloorName() {
        return mFloorName;
    }
}
