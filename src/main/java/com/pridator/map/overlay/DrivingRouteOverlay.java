package com.pridator.map.overlay;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.pridator.module.map.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one searched driving path on the map: the line step by step (one colour, or coloured by
 * each stretch's traffic status when colourful), start and target pins, through-point icons and
 * a node icon at the start of each step (hidden unless setNodeIconVisibility(true)).
 */
public class DrivingRouteOverlay {

    private static final int COLOR_ROUTE = 0xFF3A8CFF;
    private static final int COLOR_SMOOTH = 0xFF19A15F;
    private static final int COLOR_SLOW = 0xFFFFC400;
    private static final int COLOR_JAM = 0xFFE8383D;
    private static final int COLOR_HEAVY_JAM = 0xFF8E0E0B;
    private static final int ZOOM_PADDING_DP = 50;

    private final Context mContext;
    private final AMap mAMap;
    private final DrivePath mDrivePath;
    private final LatLonPoint mStart;
    private final LatLonPoint mTarget;
    private final List<LatLonPoint> mThroughPoints;
    private final List<Polyline> mPolylines = new ArrayList<>();
    private final List<Marker> mMarkers = new ArrayList<>();
    private boolean mNodeIconVisible = true;
    private boolean mColorful = true;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start,
                               LatLonPoint target, List<LatLonPoint> throughPoints) {
        mContext = context;
        mAMap = aMap;
        mDrivePath = path;
        mStart = start;
        mTarget = target;
        mThroughPoints = throughPoints;
    }

    /** Takes effect at the next addToMap. */
    public void setNodeIconVisibility(boolean visible) {
        mNodeIconVisible = visible;
    }

    /** Takes effect at the next addToMap. */
    public void setIsColorfulline(boolean colorful) {
        mColorful = colorful;
    }

    public void addToMap() {
        removeFromMap();
        float width = mContext.getResources().getDimension(R.dimen.path_width);
        BitmapDescriptor nodeIcon = icon(R.drawable.ic_endpoint);
        for (DriveStep step : mDrivePath.getSteps()) {
            List<LatLonPoint> points = step.getPolyline();
            if (points == null || points.isEmpty()) {
                continue;
            }
            mMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(points.get(0)))
                    .icon(nodeIcon).anchor(0.5f, 0.5f).visible(mNodeIconVisible)));
            List<TMC> tmcs = mColorful ? step.getTMCs() : null;
            if (tmcs == null || tmcs.isEmpty()) {
                addLine(points, COLOR_ROUTE, width);
            } else {
                for (TMC tmc : tmcs) {
                    addLine(tmc.getPolyline(), trafficColor(tmc.getStatus()), width);
                }
            }
        }
        if (mThroughPoints != null) {
            for (LatLonPoint point : mThroughPoints) {
                mMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(point))
                        .icon(nodeIcon).anchor(0.5f, 0.5f)));
            }
        }
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(mStart))
                .icon(icon(R.drawable.ic_navi_start)).anchor(0.5f, 1f)));
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(mTarget))
                .icon(icon(R.drawable.ic_navi_target)).anchor(0.5f, 1f)));
    }

    /** Moves the camera so that the start, the target and every point of the path are in view. */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(toLatLng(mStart));
        builder.include(toLatLng(mTarget));
        for (DriveStep step : mDrivePath.getSteps()) {
            List<LatLonPoint> points = step.getPolyline();
            if (points != null) {
                for (LatLonPoint point : points) {
                    builder.include(toLatLng(point));
                }
            }
        }
        int padding = (int) (ZOOM_PADDING_DP * mContext.getResources().getDisplayMetrics().density);
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), padding, padding, padding, padding));
    }

    public void removeFromMap() {
        for (Polyline polyline : mPolylines) {
            polyline.remove();
        }
        mPolylines.clear();
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
    }

    private void addLine(List<LatLonPoint> points, int color, float width) {
        if (points == null || points.size() < 2) {
            return;
        }
        List<LatLng> latLngs = new ArrayList<>(points.size());
        for (LatLonPoint point : points) {
            latLngs.add(toLatLng(point));
        }
        mPolylines.add(mAMap.addPolyline(new PolylineOptions().addAll(latLngs).width(width).color(color)));
    }

    /** The status texts of AMap's traffic (TMC) stretches; an unknown status gets the route colour. */
    private static int trafficColor(String status) {
        if ("畅通".equals(status)) return COLOR_SMOOTH;
        if ("缓行".equals(status)) return COLOR_SLOW;
        if ("拥堵".equals(status)) return COLOR_JAM;
        if ("严重拥堵".equals(status)) return COLOR_HEAVY_JAM;
        return COLOR_ROUTE;
    }

    private BitmapDescriptor icon(int resId) {
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), resId));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
