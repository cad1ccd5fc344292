// Stand-in for the AMap SDK's BusinessArea (not served here): a business district near a
// reverse-geocoded point (name, centre), as given to it; the stand-in's geocoder never returns one.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class BusinessArea {
    private final String mName;
    private final LatLonPoint mCenter;

    public BusinessArea(String name, LatLonPoint center) {
        mName = name;
        mCenter = center;
    }

    public String getName() {
        return mName;
    }

    public LatLonPoint getCenterPoint() {
        return mCenter;
    }
}
