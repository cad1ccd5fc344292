// Stand-in for the AMap SDK's AMap (not served here): the map object of a map view. It keeps the
// camera and the markers, polylines and turn arrows it is given, changes the camera on
// moveCamera/animateCamera (then calls onCameraChange and onCameraChangeFinish; there are no
// animation frames), and draws its overlays on the view's plain placeholder.
// Clicks: a tap on the view goes to click(x, y) (a tap on no overlay is a map click at that point),
// every touch on the view to touch(event); a program or test can also call clickMarker,
// clickPolyline or clickPoi (stand-in methods; the placeholder shows no POIs) as a user would.
package com.amap.api.maps;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.NavigateArrow;
import com.amap.api.maps.model.NavigateArrowOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private final View mView;
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 10f, 0f, 0f);
    private float mAnchorX = 0.5f;
    private float mAnchorY = 0.5f;
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private final List<NavigateArrow> mArrows = new ArrayList<>();
    private int mNextPolylineId;
    private OnCameraChangeListener mCameraListener;
    private OnMarkerClickListener mMarkerClickListener;
    private OnPolylineClickListener mPolylineClickListener;
    private OnMapClickListener mMapClickListener;
    private OnPOIClickListener mPoiClickListener;
    private OnMapTouchListener mMapTouchListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Made by the map view that shows it. */
    public AMap(View view) {
        mView = view;
    }

    /** Where on the view (fractions of width and height) the camera target is shown; set by the view. */
    public void setAnchor(float x, float y) {
        mAnchorX = x;
        mAnchorY = y;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public Projection getProjection() {
        int w = mView.getWidth();
        int h = mView.getHeight();
        if (w <= 0 || h <= 0) {
            DisplayMetrics dm = mView.getResources().getDisplayMetrics();
            w = dm.widthPixels;
            h = dm.heightPixels;
        }
        return new Projection(mCamera, w, h, mAnchorX, mAnchorY);
    }

    public void moveCamera(CameraUpdate update) {
        if (update == null) {
            return;
        }
        Projection p = getProjection();
        CameraPosition next = update.change.apply(mCamera, p.width(), p.height());
        if (next == null) {
            return;
        }
        mCamera = next;
        mView.invalidate();
        if (mCameraListener != null) {
            mCameraListener.onCameraChange(mCamera);
            mCameraListener.onCameraChangeFinish(mCamera);
        }
    }

    /** As moveCamera: the camera jumps to the end position. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Redraws the view. */
    public void runOnDrawFrame() {
        mView.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker[] holder = new Marker[1];
        Marker marker = new Marker(this, options, () -> {
            mMarkers.remove(holder[0]);
            mView.invalidate();
        });
        holder[0] = marker;
        mMarkers.add(marker);
        mView.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        final Polyline[] holder = new Polyline[1];
        Polyline polyline = new Polyline("Polyline" + (mNextPolylineId++), options, () -> {
            mPolylines.remove(holder[0]);
            mView.invalidate();
        });
        holder[0] = polyline;
        mPolylines.add(polyline);
        mView.invalidate();
        return polyline;
    }

    public NavigateArrow addNavigateArrow(NavigateArrowOptions options) {
        final NavigateArrow[] holder = new NavigateArrow[1];
        NavigateArrow arrow = new NavigateArrow(options, () -> {
            mArrows.remove(holder[0]);
            mView.invalidate();
        });
        holder[0] = arrow;
        mArrows.add(arrow);
        mView.invalidate();
        return arrow;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        mPolylineClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    public void setOnPOIClickListener(OnPOIClickListener listener) {
        mPoiClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mMapTouchListener = listener;
    }

    /** Markers on this map, the topmost (highest z-index, then latest setToTop, then latest added) first. */
    private List<Marker> markersTopFirst() {
        List<Marker> list = new ArrayList<>(mMarkers);
        Collections.reverse(list);
        Collections.sort(list, (a, b) -> a.getZIndex() != b.getZIndex()
                ? Float.compare(b.getZIndex(), a.getZIndex()) : Integer.compare(b.getTopOrder(), a.getTopOrder()));
        return list;
    }

    /** Stand-in: clicks the marker as a tap on it would; returns the click listener's answer (false without one). */
    public boolean clickMarker(Marker marker) {
        return marker != null && mMarkers.contains(marker) && mMarkerClickListener != null
                && mMarkerClickListener.onMarkerClick(marker);
    }

    /** Stand-in: clicks the polyline as a tap on it would. */
    public void clickPolyline(Polyline polyline) {
        if (polyline != null && mPolylines.contains(polyline) && mPolylineClickListener != null) {
            mPolylineClickListener.onPolylineClick(polyline);
        }
    }

    /** Stand-in: clicks a POI of the map as a tap on its label would. */
    public void clickPoi(Poi poi) {
        if (poi != null && mPoiClickListener != null) {
            mPoiClickListener.onPOIClick(poi);
        }
    }

    /** Stand-in: a touch event on the view, handed to the touch listener; called by the view. */
    public void touch(MotionEvent event) {
        if (mMapTouchListener != null) {
            mMapTouchListener.onTouch(event);
        }
    }

    /**
     * A tap at (x, y) view pixels: the topmost visible, clickable marker under it is clicked; if there
     * is none, the topmost visible polyline within reach; if there is none either, the map is clicked
     * at the point under the tap. Returns whether an overlay was hit.
     */
    public boolean click(float x, float y) {
        Projection p = getProjection();
        for (Marker m : markersTopFirst()) {
            if (m.hit(p, x, y)) {
                clickMarker(m);
                return true;
            }
        }
        List<Polyline> lines = new ArrayList<>(mPolylines);
        Collections.sort(lines, (a, b) -> Float.compare(b.getZIndex(), a.getZIndex()));
        for (Polyline l : lines) {
            if (l.hit(p, x, y)) {
                clickPolyline(l);
                return true;
            }
        }
        if (mMapClickListener != null) {
            mMapClickListener.onMapClick(p.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
        return false;
    }

    /** Draws the polylines, turn arrows and markers (lowest z-index first); called by the view. */
    public void draw(Canvas canvas) {
        Projection p = getProjection();
        List<Polyline> lines = new ArrayList<>(mPolylines);
        Collections.sort(lines, (a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        for (Polyline l : lines) {
            l.draw(canvas, p, mPaint);
        }
        for (NavigateArrow a : new ArrayList<>(mArrows)) {
            a.draw(canvas, p, mPaint);
        }
        List<Marker> markers = markersTopFirst();
        Collections.reverse(markers);
        for (Marker m : markers) {
            m.draw(canvas, p, mPaint);
        }
    }

    /** Takes every overlay off the map (the view's onDestroy). */
    public void clear() {
        mMarkers.clear();
        mPolylines.clear();
        mArrows.clear();
        mView.invalidate();
    }
}
