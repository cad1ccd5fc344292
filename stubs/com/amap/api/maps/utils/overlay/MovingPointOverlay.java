// Stand-in for the AMap SDK's MovingPointOverlay (not served here): moves its marker along the given
// points at an even speed so that the whole path takes the total duration (in seconds, as in the
// SDK), one step every 50 ms with a Handler on the main looper.
package com.amap.api.maps.utils.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.standin.Geo;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {
    private static final long STEP_MS = 50;

    private final Marker mMarker;
    private final List<LatLng> mPoints = new ArrayList<>();
    private long mTotalMs = 1000;
    private long mStartedAt;
    private double[] mCumulative;
    private boolean mMoving;
    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            if (!mMoving) {
                return;
            }
            long elapsed = android.os.SystemClock.uptimeMillis() - mStartedAt;
            double f = mTotalMs <= 0 ? 1 : Math.min(1, (double) elapsed / mTotalMs);
            mMarker.setPosition(pointAt(f));
            if (f < 1) {
                Geo.main().postDelayed(this, STEP_MS);
            } else {
                mMoving = false;
            }
        }
    };

    public MovingPointOverlay(AMap map, Marker marker) {
        mMarker = marker;
    }

    /** Replaces the path; the marker is put on its first point. */
    public void setPoints(List<LatLng> points) {
        stopMove();
        mPoints.clear();
        if (points != null) {
            mPoints.addAll(points);
        }
        mCumulative = new double[mPoints.size()];
        for (int i = 1; i < mPoints.size(); i++) {
            LatLng a = mPoints.get(i - 1);
            LatLng b = mPoints.get(i);
            mCumulative[i] = mCumulative[i - 1] + Geo.distance(a.latitude, a.longitude, b.latitude, b.longitude);
        }
        if (!mPoints.isEmpty()) {
            mMarker.setPosition(mPoints.get(0));
        }
    }

    public void setTotalDuration(int seconds) {
        mTotalMs = Math.max(0, seconds) * 1000L;
    }

    public void startSmoothMove() {
        if (mPoints.isEmpty()) {
            return;
        }
        stopMove();
        mMoving = true;
        mStartedAt = android.os.SystemClock.uptimeMillis();
        Geo.main().post(mStep);
    }

    public void stopMove() {
        mMoving = false;
        Geo.main().removeCallbacks(mStep);
    }

    public void destroy() {
        stopMove();
        mPoints.clear();
    }

    /** The point at fraction f (0..1) of the path's length. */
    private LatLng pointAt(double f) {
        double total = mCumulative[mCumulative.length - 1];
        if (mPoints.size() == 1 || total == 0) {
            return mPoints.get(mPoints.size() - 1);
        }
        double d = f * total;
        for (int i = 1; i < mPoints.size(); i++) {
            if (d <= mCumulative[i]) {
                double seg = mCumulative[i] - mCumulative[i - 1];
                double t = seg == 0 ? 1 : (d - mCumulative[i - 1]) / seg;
                LatLng a = mPoints.get(i - 1);
                LatLng b = mPoints.get(i);
                return new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
            }
        }
        return mPoints.get(mPoints.size() - 1);
    }
}
