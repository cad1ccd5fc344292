// Stand-in for the AMap SDK's Poi (not served here): a named place on the map (name, coordinate, id),
// as a map click on a POI would give it.
package com.amap.api.maps.model;

public class Poi {
    private final String mName;
    private final LatLng mCoordinate;
    private final String mPoiId;

    public Poi(String name, LatLng coordinate, String poiId) {
        mName = name;
        mCoordinate = coordinate;
        mPoiId = poiId;
    }

    public LatLng getCoordinate() {
        return mCoordinate;
    }

    public String getName() {
        return mName;
    }

    public String getPoiId() {
        return mPoiId;
    }
}
