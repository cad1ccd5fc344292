// Stand-in for the AMap SDK's AMapNaviView (not served here): the map and navigation view. It shows a
// plain placeholder (a solid day or night background, chosen by the map style) with the overlays of
// its AMap drawn on it, owns that AMap, applies its AMapNaviViewOptions (zoom, tilt, point-to-centre,
// style) to it, reports its events to the AMapNaviViewListener, and passes every touch to AMap.touch
// and a tap to AMap.click.
// At onCreate the camera is put on the last known GPS position, if there is one.
package com.amap.api.navi;

import android.content.Context;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.enums.MapStyle;
import com.amap.api.standin.Geo;
import com.amap.api.standin.LocationFeed;

import java.util.Calendar;

public class AMapNaviView extends FrameLayout {
    private static final int DAY_COLOR = 0xFFF2EFE9;
    private static final int NIGHT_COLOR = 0xFF1D2733;
    private static final String KEY_LAT = "amap_stand_in_lat";
    private static final String KEY_LON = "amap_stand_in_lon";
    private static final String KEY_ZOOM = "amap_stand_in_zoom";

    private final AMap mMap;
    private AMapNaviViewOptions mOptions = new AMapNaviViewOptions();
    private AMapNaviViewListener mListener;
    private int mShowMode;
    private int mNaviMode;
    private boolean mTrafficLine;
    private boolean mCarOverlayVisible = true;
    private boolean mResumed;
    private Integer mAppliedZoom;
    private Integer mAppliedTilt;
    private float mDownX;
    private float mDownY;
    private boolean mDragged;

    public AMapNaviView(Context context) {
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mMap = new AMap(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        LatLng target = null;
        float zoom = mMap.getCameraPosition().zoom;
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_LAT)) {
            target = new LatLng(savedInstanceState.getDouble(KEY_LAT), savedInstanceState.getDouble(KEY_LON));
            zoom = savedInstanceState.getFloat(KEY_ZOOM, zoom);
        } else {
            Location last = LocationFeed.lastKnown(getContext());
            if (last != null) {
                target = new LatLng(last.getLatitude(), last.getLongitude());
            }
        }
        if (target != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLng(target));
            mMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
        }
        Geo.main().post(() -> {
            if (mListener != null) {
                mListener.onNaviViewLoaded();
            }
        });
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition c = mMap.getCameraPosition();
        outState.putDouble(KEY_LAT, c.target.latitude);
        outState.putDouble(KEY_LON, c.target.longitude);
        outState.putFloat(KEY_ZOOM, c.zoom);
    }

    public void onResume() {
        mResumed = true;
        invalidate();
    }

    public void onPause() {
        mResumed = false;
    }

    public void onDestroy() {
        mResumed = false;
        mMap.clear();
        mListener = null;
        mMap.setOnCameraChangeListener(null);
    }

    public AMapNaviViewOptions getViewOptions() {
        return mOptions;
    }

    /**
     * Keeps the options and applies point-to-centre and, when they differ from what was applied last,
     * zoom and tilt to the map (so setting another option does not undo a later zoom by the user).
     */
    public void setViewOptions(AMapNaviViewOptions options) {
        if (options == null) {
            return;
        }
        mOptions = options;
        mMap.setAnchor((float) options.pointToCenterX, (float) options.pointToCenterY);
        if (options.zoom != null && !options.zoom.equals(mAppliedZoom)) {
            mAppliedZoom = options.zoom;
            mMap.moveCamera(CameraUpdateFactory.zoomTo(options.zoom));
        }
        if (options.tilt != null && !options.tilt.equals(mAppliedTilt)) {
            mAppliedTilt = options.tilt;
            mMap.moveCamera(CameraUpdateFactory.changeTilt(options.tilt));
        }
        invalidate();
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        mListener = listener;
    }

    public void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
        mMap.setOnCameraChangeListener(listener);
    }

    public AMap getMap() {
        return mMap;
    }

    /** 1 car-locked, 2 overview, 3 normal, as AMap numbers them; reported to onNaviViewShowMode. */
    public void setShowMode(int mode) {
        mShowMode = mode;
        if (mListener != null) {
            mListener.onNaviViewShowMode(mode);
        }
    }

    /** 0 car heading up, 1 north up; north up turns the camera's bearing to 0. Reported to onNaviMapMode. */
    public void setNaviMode(int mode) {
        mNaviMode = mode;
        if (mode == 1) {
            mMap.moveCamera(CameraUpdateFactory.changeBearing(0));
        }
        if (mListener != null) {
            mListener.onNaviMapMode(mode);
        }
    }

    public void setTrafficLine(boolean enabled) {
        mTrafficLine = enabled;
    }

    public void setCarOverlayVisible(boolean visible) {
        mCarOverlayVisible = visible;
    }

    /** The zoom kept while the car is locked: the camera goes to it now. */
    public void setLockZoom(int zoom) {
        mMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
    }

    private boolean isNight() {
        MapStyle style = mOptions.mapStyle;
        if (style == MapStyle.AUTO) {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            return hour < 6 || hour >= 18;
        }
        return style == MapStyle.NIGHT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(isNight() ? NIGHT_COLOR : DAY_COLOR);
        mMap.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mMap.touch(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragged && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > slop) {
                    mDragged = true;
                    if (mListener != null) {
                        mListener.onLockMap(false);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragged) {
                    mMap.click(event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
