// Stand-in for the AMap SDK's AoiItem (not served here): an area of interest round a reverse-geocoded
// point (id, name, area code, size in square metres, centre), as given to it; the stand-in's geocoder
// has no area data and never returns one.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class AoiItem {
    private final String mAoiId;
    private final String mAoiName;
    private final String mAdCode;
    private final Float mAoiArea;
    private final LatLonPoint mCenter;

    public AoiItem(String aoiId, String aoiName, String adCode, Float aoiArea, LatLonPoint center) {
        mAoiId = aoiId;
        mAoiName = aoiName;
        mAdCode = adCode;
        mAoiArea = aoiArea;
        mCenter = center;
    }

    public String getAoiId() {
        return mAoiId;
    }

    public String getAoiName() {
        return mAoiName;
    }

    public String getAdCode() {
        return mAdCode;
    }

    public Float getAoiArea() {
        return mAoiArea;
    }

    public LatLonPoint getAoiCenterPoint() {
        return mCenter;
    }
}
