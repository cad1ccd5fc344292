// Stand-in for the AMap SDK's PoiResult (not served here): the places a POI search found.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiResult {
    private final ArrayList<PoiItem> mPois;

    PoiResult(List<PoiItem> pois) {
        mPois = new ArrayList<>(pois);
    }

    public ArrayList<PoiItem> getPois() {
        return mPois;
    }
}
