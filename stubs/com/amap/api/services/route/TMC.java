// Stand-in for the AMap SDK's TMC (not served here): a stretch of a drive step with its traffic status. The stand-in
// has no traffic data, so DriveStep.getTMCs() gives no stretches.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class TMC {
    private String mStatus;
    private final List<LatLonPoint> mPolyline = new ArrayList<>();

    public String getStatus() {
        return mStatus;
    }

    public List<LatLonPoint> getPolyline() {
        return mPolyline;
    }
}
