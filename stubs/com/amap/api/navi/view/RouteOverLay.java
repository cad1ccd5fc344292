// Stand-in for the AMap SDK's RouteOverLay (not served here): draws a navigation path on an AMap: the
// route line (in its base class's mTrafficColorfulPolyline), start and end markers when bitmaps are
// given, a grey line over the part already driven (updatePolyline) and the turn arrow of the current
// step (drawArrow). It declares the private field naviArrow because the tree sets it by reflection
// (RouteOverLayWrapper.hookRouteArrow). Without traffic data the route line has one colour.
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.NavigateArrow;
import com.amap.api.maps.model.NavigateArrowOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.standin.Geo;

import java.util.ArrayList;
import java.util.List;

public class RouteOverLay extends BaseRouteOverLay {
    private static final int ROUTE_COLOR = 0xFF3A8DFF;
    private static final int PASSED_COLOR = 0xFFAAAAAA;
    /** How far (metres) before and after the step's end the turn arrow reaches. */
    private static final double ARROW_REACH_M = 50;

    private final AMapNaviPath mPath;
    private RouteOverlayOptions mOptions = new RouteOverlayOptions();
    private NavigateArrow naviArrow;
    private Polyline mPassedLine;
    private Marker mStartMarker;
    private Marker mEndMarker;
    private Bitmap mStartBitmap;
    private Bitmap mEndBitmap;
    private boolean mVisible = true;
    private boolean mArrowVisible = true;
    private float mZIndex;
    private float mTransparency = 1f;

    public RouteOverLay(AMap aMap, AMapNaviPath path, Context context) {
        super(aMap);
        mPath = path;
    }

    public void setRouteOverlayOptions(RouteOverlayOptions options) {
        if (options != null) {
            mOptions = options;
        }
    }

    /** Traffic colours need AMap's traffic data; the line keeps one colour either way. */
    public void setTrafficLine(boolean enabled) {
    }

    public void setRouteOverlayVisible(boolean visible) {
        mVisible = visible;
        if (routeLine() != null) {
            routeLine().setVisible(visible);
        }
    }

    /** Arrows drawn on the route line itself; the stand-in draws only the turn arrow. */
    public void setArrowOnRoute(boolean onRoute) {
    }

    public void setZindex(int zIndex) {
        mZIndex = zIndex;
        if (routeLine() != null) {
            routeLine().setZIndex(zIndex);
        }
    }

    public void setNaviArrowVisible(boolean visible) {
        mArrowVisible = visible;
        if (naviArrow != null) {
            naviArrow.setVisible(visible);
        }
    }

    /** Traffic-light icons need AMap's road data; there are none to show. */
    public void setLightsVisible(boolean visible) {
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        mStartBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        mEndBitmap = bitmap;
    }

    private static List<LatLng> toLatLngs(List<NaviLatLng> points) {
        List<LatLng> out = new ArrayList<>();
        for (NaviLatLng p : points) {
            out.add(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        return out;
    }

    public void addToMap() {
        if (aMap == null || mPath == null) {
            return;
        }
        removeFromMap();
        List<LatLng> points = toLatLngs(mPath.getCoordList());
        addRouteLine(new PolylineOptions().addAll(points).width(mOptions.getLineWidth()).color(ROUTE_COLOR)
                .zIndex(mZIndex).visible(mVisible).transparency(mTransparency));
        if (!points.isEmpty()) {
            if (mStartBitmap != null) {
                mStartMarker = aMap.addMarker(new MarkerOptions().position(points.get(0))
                        .icon(BitmapDescriptorFactory.fromBitmap(mStartBitmap)).zIndex(mZIndex + 1));
            }
            if (mEndBitmap != null) {
                mEndMarker = aMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1))
                        .icon(BitmapDescriptorFactory.fromBitmap(mEndBitmap)).zIndex(mZIndex + 1));
            }
        }
    }

    public void removeFromMap() {
        removeRouteLine();
        if (mPassedLine != null) {
            mPassedLine.remove();
            mPassedLine = null;
        }
        if (mStartMarker != null) {
            mStartMarker.remove();
            mStartMarker = null;
        }
        if (mEndMarker != null) {
            mEndMarker.remove();
            mEndMarker = null;
        }
        if (naviArrow != null) {
            naviArrow.remove();
            naviArrow = null;
        }
    }

    public void setTransparency(float transparency) {
        mTransparency = transparency;
        if (routeLine() != null) {
            routeLine().setTransparency(transparency);
        }
    }

    /** Greys the route from its start to the route point nearest the car. */
    public void updatePolyline(AMapNaviLocation location) {
        if (aMap == null || mPath == null || location == null || location.getCoord() == null) {
            return;
        }
        List<NaviLatLng> coords = mPath.getCoordList();
        int nearest = 0;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < coords.size(); i++) {
            double d = Geo.distance(location.getCoord().getLatitude(), location.getCoord().getLongitude(),
                    coords.get(i).getLatitude(), coords.get(i).getLongitude());
            if (d < best) {
                best = d;
                nearest = i;
            }
        }
        List<LatLng> passed = toLatLngs(coords.subList(0, nearest + 1));
        passed.add(new LatLng(location.getCoord().getLatitude(), location.getCoord().getLongitude()));
        if (mPassedLine == null) {
            mPassedLine = aMap.addPolyline(new PolylineOptions().width(mOptions.getLineWidth()).color(passedColor())
                    .zIndex(mZIndex + 0.5f));
        }
        mPassedLine.setPoints(passed);
    }

    private int passedColor() {
        Bitmap b = mOptions.getPassRoute();
        if (b != null && !b.isRecycled() && b.getWidth() > 0 && b.getHeight() > 0) {
            return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        }
        return PASSED_COLOR;
    }

    /** Shows the turn arrow along the points (the one set in naviArrow, else a new one). */
    public void drawArrow(List<NaviLatLng> points) {
        if (aMap == null) {
            return;
        }
        if (naviArrow == null) {
            naviArrow = aMap.addNavigateArrow(new NavigateArrowOptions().topColor(mOptions.getArrowColor())
                    .sideColor(mOptions.getArrowSideColor()).width(mOptions.getLineWidth()));
        }
        naviArrow.setPoints(points == null ? new ArrayList<>() : toLatLngs(points));
        naviArrow.setVisible(mArrowVisible);
    }

    /** The route points within 50 m before and after the end of the step (its turn). */
    public List<NaviLatLng> getArrowPoints(int stepIndex) {
        List<NaviLatLng> out = new ArrayList<>();
        if (mPath == null || stepIndex < 0 || stepIndex >= mPath.getSteps().size()) {
            return out;
        }
        List<AMapNaviStep> steps = mPath.getSteps();
        List<NaviLatLng> before = steps.get(stepIndex).getCoords();
        if (before.isEmpty()) {
            return out;
        }
        NaviLatLng turn = before.get(before.size() - 1);
        for (NaviLatLng p : before) {
            if (distance(p, turn) <= ARROW_REACH_M) {
                out.add(p);
            }
        }
        if (stepIndex + 1 < steps.size()) {
            List<NaviLatLng> after = steps.get(stepIndex + 1).getCoords();
            for (int i = 1; i < after.size(); i++) {
                if (distance(after.get(i), turn) <= ARROW_REACH_M) {
                    out.add(after.get(i));
                }
            }
        }
        return out;
    }

    private static double distance(NaviLatLng a, NaviLatLng b) {
        return Geo.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    /** Ids of the lines this overlay has on the map. */
    public List<String> getPolylineIdList() {
        List<String> ids = new ArrayList<>();
        if (routeLine() != null) {
            ids.add(routeLine().getId());
        }
        if (mPassedLine != null) {
            ids.add(mPassedLine.getId());
        }
        return ids;
    }

    public void destroy() {
        removeFromMap();
    }
}
