// Stand-in for the AMap SDK's AMapNaviPath (not served here): a computed route: its label, steps,
// points, total length (metres) and time (seconds), toll (0: no toll data here) and bounding box.
package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
    private final String mLabels;
    private final List<AMapNaviStep> mSteps;
    private final List<NaviLatLng> mCoords = new ArrayList<>();
    private int mAllLength;
    private int mAllTime;

    public AMapNaviPath(String labels, List<AMapNaviStep> steps) {
        mLabels = labels;
        mSteps = new ArrayList<>(steps);
        for (AMapNaviStep step : mSteps) {
            List<NaviLatLng> c = step.getCoords();
            // Consecutive steps share their joining point; it is listed once.
            mCoords.addAll(mCoords.isEmpty() ? c : c.subList(Math.min(1, c.size()), c.size()));
            mAllLength += step.getLength();
            mAllTime += step.getTime();
        }
    }

    public String getLabels() {
        return mLabels;
    }

    public int getAllLength() {
        return mAllLength;
    }

    public int getAllTime() {
        return mAllTime;
    }

    public int getTollCost() {
        return 0;
    }

    public List<AMapNaviStep> getSteps() {
        return mSteps;
    }

    public List<NaviLatLng> getCoordList() {
        return mCoords;
    }

    public LatLngBounds getBoundsForPath() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (NaviLatLng p : mCoords) {
            builder.include(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        return builder.build();
    }
}
