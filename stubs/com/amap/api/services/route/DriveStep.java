// Stand-in for the AMap SDK's DriveStep (not served here): one leg of a drive route, as its points; no traffic
// stretches (no traffic data here).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DriveStep {
    private final List<LatLonPoint> mPolyline;

    DriveStep(List<LatLonPoint> polyline) {
        mPolyline = new ArrayList<>(polyline);
    }

    public List<LatLonPoint> getPolyline() {
        return mPolyline;
    }

    public List<TMC> getTMCs() {
        return new ArrayList<>();
    }
}
