// Stand-in for the AMap SDK's AMapNavi (not served here): route calculation and guidance without
// AMap's servers or road data.
// - calculateDriveRoute(to, ways, strategy) starts at the last known GPS position (Android's
//   LocationManager) and goes straight through the waypoints to the last "to" point: one step per leg,
//   a point about every 50 m, length by haversine, time at an assumed 40 km/h. With the multiple-route
//   flag of strategyConvert two more routes bend round a point 15% of the start-end distance to either
//   side of the middle. Routes get ids 1, 2, 3 and replace the earlier ones. Listeners hear
//   onCalculateRouteSuccess(int[]) and (AMapCalcRouteResult), or the two failures (CALC_ERROR_NO_START
//   without a position, CALC_ERROR_NO_END without a destination), posted on the main looper.
// - startNavi(NAVI_TYPE_EMULATOR) drives the selected route at the emulator speed, startNavi(NAVI_TYPE_GPS)
//   follows the GPS fixes; every second listeners hear onLocationChange and onNaviInfoUpdate (turn icons:
//   2 left, 3 right, 9 straight, 15 destination, as AMap numbers them), and onArriveDestination at the
//   end (for GPS within 30 m of it). stopNavi stops.
// - Cruise mode and broadcast mode are kept; playTTS only keeps the playing state (about 200 ms a
//   character), there is no speech here.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.standin.Geo;
import com.amap.api.standin.LocationFeed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {
    public static final int NAVI_TYPE_GPS = 1;
    public static final int NAVI_TYPE_EMULATOR = 2;
    public static final int CALC_ROUTE_SUCCESS = 0;
    public static final int CALC_ERROR_NO_START = 1;
    public static final int CALC_ERROR_NO_END = 2;

    private static final int STRATEGY_CONGESTION = 1;
    private static final int STRATEGY_AVOID_SPEED = 2;
    private static final int STRATEGY_COST = 4;
    private static final int STRATEGY_HIGH_SPEED = 8;
    private static final int STRATEGY_MULTIPLE = 16;

    private static final double STEP_POINT_METRES = 50;
    private static final double ASSUMED_SPEED_MPS = 40 / 3.6;
    private static final double DETOUR_FRACTION = 0.15;
    private static final double GPS_ARRIVAL_METRES = 30;
    private static final long TICK_MS = 1000;
    private static final long TTS_MS_PER_CHAR = 200;

    private static final int ICON_LEFT = 2;
    private static final int ICON_RIGHT = 3;
    private static final int ICON_STRAIGHT = 9;
    private static final int ICON_DESTINATION = 15;

    private static AMapNavi sInstance;
    private static long sTtsUntil;

    private final Context mContext;
    private final List<AMapNaviListener> mListeners = new CopyOnWriteArrayList<>();
    private final List<AimlessModeListener> mAimlessListeners = new CopyOnWriteArrayList<>();
    private final HashMap<Integer, AMapNaviPath> mPaths = new HashMap<>();
    private int mSelectedId = -1;
    private int mEmulatorSpeedKmh = 60;
    private boolean mUseInnerVoice = true;
    private int mBroadcastMode = 2;
    private boolean mAimless;
    private int mAimlessType;

    private int mNaviType;
    private AMapNaviPath mNaviPath;
    private double[] mCumulative;
    private double[] mStepEnds;
    private double mTravelled;
    private LocationFeed mFeed;
    private final Runnable mEmulatorTick = new Runnable() {
        @Override
        public void run() {
            if (mNaviType != NAVI_TYPE_EMULATOR) {
                return;
            }
            mTravelled += mEmulatorSpeedKmh / 3.6 * TICK_MS / 1000.0;
            report(mEmulatorSpeedKmh);
            if (mNaviType == NAVI_TYPE_EMULATOR) {
                Geo.main().postDelayed(this, TICK_MS);
            }
        }
    };

    private AMapNavi(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
        if (sInstance == null) {
            final AMapNavi navi = new AMapNavi(context);
            sInstance = navi;
            // Initialised at once; the listeners added by then hear it on the next main-looper turn.
            Geo.main().post(() -> {
                for (AMapNaviListener l : navi.mListeners) {
                    l.onInitNaviSuccess();
                }
            });
        }
        return sInstance;
    }

    public static synchronized void destroy() {
        if (sInstance != null) {
            sInstance.stopNavi();
            sInstance.mListeners.clear();
            sInstance.mAimlessListeners.clear();
            sInstance.mPaths.clear();
            sInstance = null;
        }
    }

    public static boolean isTtsPlaying() {
        return SystemClock.uptimeMillis() < sTtsUntil;
    }

    public void setEmulatorNaviSpeed(int kmh) {
        if (kmh > 0) {
            mEmulatorSpeedKmh = kmh;
        }
    }

    public void setUseInnerVoice(boolean useInnerVoice, boolean callbackText) {
        mUseInnerVoice = useInnerVoice;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        mListeners.remove(listener);
    }

    public void addAimlessModeListener(AimlessModeListener listener) {
        if (listener != null && !mAimlessListeners.contains(listener)) {
            mAimlessListeners.add(listener);
        }
    }

    public void removeAimlessModeListener(AimlessModeListener listener) {
        mAimlessListeners.remove(listener);
    }

    /** The flags as one strategy number (bits 1 congestion, 2 avoid highway, 4 save cost, 8 highway, 16 several routes). */
    public int strategyConvert(boolean congestion, boolean avoidSpeed, boolean cost, boolean highSpeed, boolean multipleRoute) {
        return (congestion ? STRATEGY_CONGESTION : 0) | (avoidSpeed ? STRATEGY_AVOID_SPEED : 0)
                | (cost ? STRATEGY_COST : 0) | (highSpeed ? STRATEGY_HIGH_SPEED : 0)
                | (multipleRoute ? STRATEGY_MULTIPLE : 0);
    }

    /** Starts a calculation (see the top of this file); the answer comes later on the main looper. */
    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        Location here = LocationFeed.lastKnown(mContext);
        NaviLatLng end = null;
        if (to != null) {
            for (NaviLatLng p : to) {
                if (p != null) {
                    end = p;
                }
            }
        }
        if (here == null) {
            postFailure(CALC_ERROR_NO_START, "no current position");
            return false;
        }
        if (end == null) {
            postFailure(CALC_ERROR_NO_END, "no destination");
            return false;
        }
        List<NaviLatLng> stops = new ArrayList<>();
        stops.add(new NaviLatLng(here.getLatitude(), here.getLongitude()));
        if (wayPoints != null) {
            for (NaviLatLng p : wayPoints) {
                if (p != null) {
                    stops.add(p);
                }
            }
        }
        stops.add(end);

        mPaths.clear();
        mPaths.put(1, buildPath("推荐", stops));
        if ((strategy & STRATEGY_MULTIPLE) != 0) {
            NaviLatLng a = stops.get(0);
            double dLat = end.getLatitude() - a.getLatitude();
            double dLon = end.getLongitude() - a.getLongitude();
            double midLat = (a.getLatitude() + end.getLatitude()) / 2;
            double midLon = (a.getLongitude() + end.getLongitude()) / 2;
            for (int side = 0; side < 2; side++) {
                double sign = side == 0 ? 1 : -1;
                NaviLatLng detour = new NaviLatLng(midLat - sign * dLon * DETOUR_FRACTION, midLon + sign * dLat * DETOUR_FRACTION);
                List<NaviLatLng> via = new ArrayList<>(stops);
                via.add(via.size() - 1, detour);
                mPaths.put(2 + side, buildPath(side == 0 ? "备选一" : "备选二", via));
            }
        }
        mSelectedId = 1;
        final int[] ids = new int[mPaths.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = i + 1;
        }
        Geo.main().post(() -> {
            AMapCalcRouteResult result = new AMapCalcRouteResult(CALC_ROUTE_SUCCESS, "");
            for (AMapNaviListener l : mListeners) {
                l.onCalculateRouteSuccess(ids);
                l.onCalculateRouteSuccess(result);
            }
        });
        return true;
    }

    private void postFailure(final int code, final String detail) {
        Geo.main().post(() -> {
            AMapCalcRouteResult result = new AMapCalcRouteResult(code, detail);
            for (AMapNaviListener l : mListeners) {
                l.onCalculateRouteFailure(code);
                l.onCalculateRouteFailure(result);
            }
        });
    }

    private static AMapNaviPath buildPath(String label, List<NaviLatLng> stops) {
        List<AMapNaviStep> steps = new ArrayList<>();
        for (int i = 1; i < stops.size(); i++) {
            NaviLatLng a = stops.get(i - 1);
            NaviLatLng b = stops.get(i);
            List<double[]> line = Geo.straight(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), STEP_POINT_METRES);
            List<NaviLatLng> coords = new ArrayList<>();
            for (double[] p : line) {
                coords.add(new NaviLatLng(p[0], p[1]));
            }
            double length = Geo.length(line);
            steps.add(new AMapNaviStep(coords, (int) Math.round(length), (int) Math.round(length / ASSUMED_SPEED_MPS)));
        }
        return new AMapNaviPath(label, steps);
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return mPaths;
    }

    public boolean selectRouteId(int id) {
        if (!mPaths.containsKey(id)) {
            return false;
        }
        mSelectedId = id;
        return true;
    }

    /** Starts guidance on the selected route (see the top of this file); false without a route or with another type. */
    public boolean startNavi(final int type) {
        AMapNaviPath path = mPaths.get(mSelectedId);
        if (path == null || path.getCoordList().size() < 2 || (type != NAVI_TYPE_GPS && type != NAVI_TYPE_EMULATOR)) {
            return false;
        }
        stopNavi();
        mNaviPath = path;
        List<NaviLatLng> coords = path.getCoordList();
        mCumulative = new double[coords.size()];
        for (int i = 1; i < coords.size(); i++) {
            mCumulative[i] = mCumulative[i - 1] + distance(coords.get(i - 1), coords.get(i));
        }
        mStepEnds = new double[path.getSteps().size()];
        double sum = 0;
        for (int i = 0; i < mStepEnds.length; i++) {
            List<NaviLatLng> c = path.getSteps().get(i).getCoords();
            for (int j = 1; j < c.size(); j++) {
                sum += distance(c.get(j - 1), c.get(j));
            }
            mStepEnds[i] = sum;
        }
        mTravelled = 0;
        mNaviType = type;
        Geo.main().post(() -> {
            for (AMapNaviListener l : mListeners) {
                l.onStartNavi(type);
            }
        });
        if (type == NAVI_TYPE_EMULATOR) {
            Geo.main().postDelayed(mEmulatorTick, TICK_MS);
        } else {
            mFeed = new LocationFeed(mContext, this::onGpsFix);
            mFeed.start(TICK_MS);
        }
        return true;
    }

    private void onGpsFix(Location fix) {
        if (mNaviType != NAVI_TYPE_GPS) {
            return;
        }
        List<NaviLatLng> coords = mNaviPath.getCoordList();
        int best = 0;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < coords.size(); i++) {
            double d = Geo.distance(fix.getLatitude(), fix.getLongitude(), coords.get(i).getLatitude(), coords.get(i).getLongitude());
            if (d < bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        mTravelled = Math.max(mTravelled, mCumulative[best]);
        if (mCumulative[mCumulative.length - 1] - mTravelled <= GPS_ARRIVAL_METRES) {
            mTravelled = mCumulative[mCumulative.length - 1];
        }
        report(fix.hasSpeed() ? fix.getSpeed() * 3.6f : 0f);
    }

    /** Reports the place mTravelled metres along the route, and the arrival at its end. */
    private void report(float speedKmh) {
        List<NaviLatLng> coords = mNaviPath.getCoordList();
        double total = mCumulative[mCumulative.length - 1];
        double d = Math.min(mTravelled, total);
        int seg = 1;
        while (seg < coords.size() - 1 && mCumulative[seg] < d) {
            seg++;
        }
        NaviLatLng a = coords.get(seg - 1);
        NaviLatLng b = coords.get(seg);
        double segLength = mCumulative[seg] - mCumulative[seg - 1];
        double t = segLength == 0 ? 1 : (d - mCumulative[seg - 1]) / segLength;
        NaviLatLng here = new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * t,
                a.getLongitude() + (b.getLongitude() - a.getLongitude()) * t);
        float bearing = (float) Geo.bearing(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());

        int step = 0;
        while (step < mStepEnds.length - 1 && mStepEnds[step] <= d) {
            step++;
        }
        int stepLeft = (int) Math.round(Math.max(0, mStepEnds[step] - d));
        int pathLeft = (int) Math.round(total - d);
        NaviInfo info = new NaviInfo(step, stepLeft, (int) Math.round(stepLeft / ASSUMED_SPEED_MPS), pathLeft,
                (int) Math.round(pathLeft / ASSUMED_SPEED_MPS), Math.round(speedKmh), iconType(step));
        AMapNaviLocation location = new AMapNaviLocation(here, speedKmh, bearing);
        for (AMapNaviListener l : mListeners) {
            l.onLocationChange(location);
            l.onNaviInfoUpdate(info);
        }
        if (d >= total) {
            stopNavi();
            for (AMapNaviListener l : mListeners) {
                l.onArriveDestination();
            }
        }
    }

    /** The turn at the end of the step: destination on the last one, else by the change of heading. */
    private int iconType(int step) {
        List<AMapNaviStep> steps = mNaviPath.getSteps();
        if (step >= steps.size() - 1) {
            return ICON_DESTINATION;
        }
        List<NaviLatLng> in = steps.get(step).getCoords();
        List<NaviLatLng> out = steps.get(step + 1).getCoords();
        if (in.size() < 2 || out.size() < 2) {
            return ICON_STRAIGHT;
        }
        double h1 = bearing(in.get(in.size() - 2), in.get(in.size() - 1));
        double h2 = bearing(out.get(0), out.get(1));
        double turn = ((h2 - h1 + 540) % 360) - 180;
        if (turn > 30) {
            return ICON_RIGHT;
        } else if (turn < -30) {
            return ICON_LEFT;
        }
        return ICON_STRAIGHT;
    }

    private static double distance(NaviLatLng a, NaviLatLng b) {
        return Geo.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    private static double bearing(NaviLatLng a, NaviLatLng b) {
        return Geo.bearing(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    public void stopNavi() {
        mNaviType = 0;
        Geo.main().removeCallbacks(mEmulatorTick);
        if (mFeed != null) {
            mFeed.stop();
            mFeed = null;
        }
    }

    /** 1 concise, 2 detailed; kept (there is no speech here). */
    public boolean setBroadcastMode(int mode) {
        mBroadcastMode = mode;
        return true;
    }

    /** Cruise mode on; its listeners stay registered but get nothing (no traffic data here). */
    public void startAimlessMode(int type) {
        mAimless = true;
        mAimlessType = type;
    }

    public void stopAimlessMode() {
        mAimless = false;
    }

    /** Keeps the playing state for about 200 ms a character; false for empty text. */
    public boolean playTTS(String text, boolean forcePlay) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (!forcePlay && isTtsPlaying()) {
            return false;
        }
        sTtsUntil = SystemClock.uptimeMillis() + TTS_MS_PER_CHAR * text.length();
        return true;
    }
}
