// Stand-in for the AMap SDK's AMapCongestionLink (not served here): one congested stretch (status,
// points). AMap traffic data, not to be had here: the stand-in never reports one; the class holds
// what a caller gives it.
package com.amap.api.navi.model;

import java.util.ArrayList;

public class AMapCongestionLink {
    private final int mCongestionStatus;
    private final ArrayList<NaviLatLng> mCoords;

    public AMapCongestionLink(int congestionStatus, ArrayList<NaviLatLng> coords) {
        mCongestionStatus = congestionStatus;
        mCoords = coords;
    }

    public int getCongestionStatus() {
        return mCongestionStatus;
    }

    public ArrayList<NaviLatLng> getCoords() {
        return mCoords;
    }
}
