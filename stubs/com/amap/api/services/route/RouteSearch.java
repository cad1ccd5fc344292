// Stand-in for the AMap SDK's RouteSearch (not served here): plans drive routes without AMap's road
// data: one path going straight from the start through the waypoints to the end, one step per leg,
// a point about every 50 m (the drive mode, avoid areas and avoid road are kept and change nothing).
// A query without start or end is AMapException.CODE_INVALID_PARAMETER with a null result. The answer
// comes on the main looper, to the listener set by then.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.standin.Geo;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {
    private static final double STEP_POINT_METRES = 50;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final int mode;
        final List<LatLonPoint> passedBy;
        final List<List<LatLonPoint>> avoidPolygons;
        final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedBy = passedBy;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }
    }

    private OnRouteSearchListener mListener;

    public RouteSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null", AMapException.CODE_INVALID_PARAMETER);
        }
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        mListener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        DriveRouteResult result = null;
        int code = AMapException.CODE_INVALID_PARAMETER;
        if (query != null && query.fromAndTo != null && query.fromAndTo.from != null && query.fromAndTo.to != null) {
            List<LatLonPoint> stops = new ArrayList<>();
            stops.add(query.fromAndTo.from);
            if (query.passedBy != null) {
                for (LatLonPoint p : query.passedBy) {
                    if (p != null) {
                        stops.add(p);
                    }
                }
            }
            stops.add(query.fromAndTo.to);
            List<DriveStep> steps = new ArrayList<>();
            for (int i = 1; i < stops.size(); i++) {
                LatLonPoint a = stops.get(i - 1);
                LatLonPoint b = stops.get(i);
                List<LatLonPoint> line = new ArrayList<>();
                for (double[] p : Geo.straight(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), STEP_POINT_METRES)) {
                    line.add(new LatLonPoint(p[0], p[1]));
                }
                steps.add(new DriveStep(line));
            }
            List<DrivePath> paths = new ArrayList<>();
            paths.add(new DrivePath(steps));
            result = new DriveRouteResult(paths, query.fromAndTo.from, query.fromAndTo.to);
            code = AMapException.CODE_SUCCESS;
        }
        final DriveRouteResult answer = result;
        final int answerCode = code;
        Geo.main().post(() -> {
            if (mListener != null) {
                mListener.onDriveRouteSearched(answer, answerCode);
            }
        });
    }
}
