/*
 * Plans a driving route between two points with AMap's RouteSearch and gives the listener the
 * route as one flat list of coordinates. searchRoadPath validates the start, target and waypoints,
 * builds a drive query and starts an asynchronous search. onDriveRouteSearched takes the first
 * returned path and joins the polyline points of all its steps in order. The RouteSearch object is
 * created lazily on the first search, from the Context passed in, and reused afterwards. The bus,
 * walk and ride callbacks are left empty.
 */
package com.pridator.map.search;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.pridator.map.utils.ObjectUtils;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.search.drive.IMogoRoadSearch;
import com.pridator.service.map.search.drive.IMogoRoadSearchListener;
import com.pridator.service.map.search.drive.MogoRoadSearchQuery;
import com.pridator.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class RoadSearchClient implements IMogoRoadSearch, RouteSearch.OnRouteSearchListener {

    private static final String TAG = "DriveSearchClient";
    private RouteSearch mRouteSearch;
    private IMogoRoadSearchListener mListener;

    @Override
    public void searchRoadPath(Context context, MogoRoadSearchQuery query) {
        if (query == null) {
            return;
        }
        // A missing or invalid start or target ends the call with only a log line; the listener is
        // not told.
        if (!checkPoint(query.mStart, "起点坐标")) {
            return;
        }
        if (!checkPoint(query.mTarget, "终点坐标")) {
            return;
        }

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(ObjectUtils.fromMogo(query.mStart),
                ObjectUtils.fromMogo(query.mTarget));
        List<LatLonPoint> points = new ArrayList<>();
        if (query.mWays != null) {
            for (MogoLatLng way : query.mWays) {
                // Invalid waypoints are skipped instead of failing the search, so the route may
                // pass through fewer points than given.
                if (checkPoint(way, "途经点")) {
                    points.add(ObjectUtils.fromMogo(way));
                }
            }
        }
        RouteSearch.DriveRouteQuery routeQuery = new RouteSearch.DriveRouteQuery(fromAndTo,
                12, points, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        try {
            // Created once and then reused, so RouteSearch keeps the Context from the first call.
            if (mRouteSearch == null) {
                mRouteSearch = new RouteSearch(context);
                mRouteSearch.setRouteSearchListener(this);
            }
            mRouteSearch.calculateDriveRouteAsyn(routeQuery);// 异步路径规划驾车模式查询
        } catch (AMapException e) {
            e.printStackTrace();
            // If RouteSearch cannot be built the listener receives null, the same value it gets
            // for an empty result.
            if (mListener != null) {
                mListener.onDrivePathSearched(null);
            }
        }
    }

    private boolean checkPoint(MogoLatLng point, String tip) {
        if (point == null) {
            Logger.e(TAG, tip + " is null");
            return false;
        }
        // A zero or negative latitude or longitude counts as invalid, so 39.9, 116.4 passes while
        // 0, 116.4 and -33.9, 151.2 are rejected.
        if (point.lat <= 0 || point.lon <= 0) {
            Logger.e(TAG, tip + " is not a valid ");
            return false;
        }
        return true;
    }

    @Override
    public void setRoadPathSearchListener(IMogoRoadSearchListener listener) {
        mListener = listener;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (mListener == null) {
            return;
        }
        List<MogoLatLng> points = new ArrayList<>();

        Logger.d(TAG, "onDriveRouteSearched i : " + errorCode);
        // errorCode is only logged; a missing result or an empty path list gives the listener
        // null.
        if (result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
            Logger.d(TAG, "onDriveRouteSearched result is null");
            mListener.onDrivePathSearched(null);
            return;
        }

        // Only the first path is used, even when several are returned.
        DrivePath drivePath = result.getPaths().get(0);
        Logger.d(TAG, "onDriveRouteSearched driveRouteResult size : " + result.getPaths().size());

        List<DriveStep> steps = drivePath.getSteps();
        if (steps == null || steps.isEmpty()) {
            mListener.onDrivePathSearched(null);
            return;
        }

        // Steps without polyline points add nothing; for example, steps with 3, 0 and 2 points
        // give a five-point list.
        for (DriveStep step : steps) {
            List<LatLonPoint> polylines = step.getPolyline();
            if (polylines == null || polylines.isEmpty()) {
                continue;
            }
            for (LatLonPoint polylinePoint : polylines) {
                MogoLatLng mogoLatLng = ObjectUtils.fromAMap(polylinePoint);
                if (mogoLatLng == null) {
                    continue;
                }
                points.add(mogoLatLng);
            }
        }

        mListener.onDrivePathSearched(points);

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
