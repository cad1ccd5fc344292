// Stand-in for the AMap SDK's AMapNaviStep (not served here): one leg of a route (its points, length
// in metres and time in seconds). The stand-in has no map data, so its traffic-light count is 0.
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviStep {
    private final List<NaviLatLng> mCoords;
    private final int mLength;
    private final int mTime;

    public AMapNaviStep(List<NaviLatLng> coords, int length, int time) {
        mCoords = new ArrayList<>(coords);
        mLength = length;
        mTime = time;
    }

    public List<NaviLatLng> getCoords() {
        return mCoords;
    }

    public int getLength() {
        return mLength;
    }

    public int getTime() {
        return mTime;
    }

    public int getTrafficLightNumber() {
        return 0;
    }
}
