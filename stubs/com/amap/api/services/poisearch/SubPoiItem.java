// Stand-in for the AMap SDK's SubPoiItem (not served here): a place inside another (entrance, car
// park...), as given to it; the stand-in's searches never have sub-places.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;

public class SubPoiItem {
    private final String mPoiId;
    private final LatLonPoint mPoint;
    private final String mTitle;
    private final String mSnippet;
    private final String mSubName;
    private final String mSubTypeDes;
    private final int mDistance;

    public SubPoiItem(String poiId, LatLonPoint point, String title, String snippet, String subName,
                      String subTypeDes, int distance) {
        mPoiId = poiId;
        mPoint = point;
        mTitle = title;
        mSnippet = snippet;
        mSubName = subName;
        mSubTypeDes = subTypeDes;
        mDistance = distance;
    }

    public String getPoiId() {
        return mPoiId;
    }

    public LatLonPoint getLatLonPoint() {
        return mPoint;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public String getSubName() {
        return mSubName;
    }

    public String getSubTypeDes() {
        return mSubTypeDes;
    }

    public int getDistance() {
        return mDistance;
    }
}
