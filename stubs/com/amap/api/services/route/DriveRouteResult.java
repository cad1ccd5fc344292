// Stand-in for the AMap SDK's DriveRouteResult (not served here): the routes RouteSearch planned and
// the start and end they join.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DriveRouteResult {
    private final List<DrivePath> mPaths;
    private final LatLonPoint mStart;
    private final LatLonPoint mTarget;

    DriveRouteResult(List<DrivePath> paths, LatLonPoint start, LatLonPoint target) {
        mPaths = new ArrayList<>(paths);
        mStart = start;
        mTarget = target;
    }

    public List<DrivePath> getPaths() {
        return mPaths;
    }

    public LatLonPoint getStartPos() {
        return mStart;
    }

    public LatLonPoint getTargetPos() {
        return mTarget;
    }
}
