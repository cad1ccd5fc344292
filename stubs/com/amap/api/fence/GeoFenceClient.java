// Stand-in for the AMap SDK's GeoFenceClient (not served here): keeps polygon fences and, while it has
// any, checks the GPS position of Android's LocationManager every second (point in polygon). When the
// position enters or leaves a fence (for the actions set with setActivateAction) it sends the
// createPendingIntent action as a broadcast to this app with GeoFence.BUNDLE_KEY_FENCESTATUS and
// BUNDLE_KEY_CUSTOMID. A position inside a fence at its first check counts as entering; outside at the
// first check sends nothing.
package com.amap.api.fence;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.DPoint;
import com.amap.api.standin.Geo;
import com.amap.api.standin.LocationFeed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoFenceClient {
    public static final int GEOFENCE_IN = 1;
    public static final int GEOFENCE_OUT = 2;
    private static final long CHECK_MS = 1000;

    private final Context mContext;
    private final LocationFeed mFeed;
    private final List<GeoFence> mFences = new ArrayList<>();
    private int mActivateAction = GEOFENCE_IN;
    private String mAction;
    private GeoFenceListener mListener;

    public GeoFenceClient(Context context) {
        mContext = context.getApplicationContext();
        mFeed = new LocationFeed(mContext, this::check);
    }

    /** GEOFENCE_IN, GEOFENCE_OUT or both (or-ed). */
    public void setActivateAction(int action) {
        mActivateAction = action;
    }

    /** The broadcast action of fence events. */
    public void createPendingIntent(String action) {
        mAction = action;
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        mListener = listener;
    }

    /** Adds a polygon fence (at least 3 points) and tells the listener on the main looper. */
    public void addGeoFence(List<DPoint> points, final String customId) {
        final List<GeoFence> made = new ArrayList<>();
        int code = GeoFence.ERROR_CODE_INVALID_PARAMETER;
        if (points != null && points.size() >= 3) {
            GeoFence fence = new GeoFence(customId, points);
            mFences.add(fence);
            made.add(fence);
            code = GeoFence.ADD_GEOFENCE_SUCCESS;
            if (!mFeed.isRunning()) {
                mFeed.start(CHECK_MS);
            }
        }
        final int result = code;
        Geo.main().post(() -> {
            if (mListener != null) {
                mListener.onGeoFenceCreateFinished(made, result, customId);
            }
        });
    }

    public List<GeoFence> getAllGeoFence() {
        return Collections.unmodifiableList(new ArrayList<>(mFences));
    }

    public boolean removeGeoFence(GeoFence fence) {
        boolean removed = mFences.remove(fence);
        if (mFences.isEmpty()) {
            mFeed.stop();
        }
        return removed;
    }

    private void check(Location fix) {
        for (GeoFence fence : new ArrayList<>(mFences)) {
            List<double[]> polygon = new ArrayList<>();
            for (DPoint p : fence.points()) {
                polygon.add(new double[]{p.getLatitude(), p.getLongitude()});
            }
            boolean inside = Geo.inPolygon(fix.getLatitude(), fix.getLongitude(), polygon);
            boolean wasInside = Boolean.TRUE.equals(fence.inside);
            fence.inside = inside;
            if (inside && !wasInside && (mActivateAction & GEOFENCE_IN) != 0) {
                send(fence, GeoFence.GEOFENCE_IN);
            } else if (!inside && wasInside && (mActivateAction & GEOFENCE_OUT) != 0) {
                send(fence, GeoFence.GEOFENCE_OUT);
            }
        }
    }

    private void send(GeoFence fence, int status) {
        if (mAction == null) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putInt(GeoFence.BUNDLE_KEY_FENCESTATUS, status);
        extras.putString(GeoFence.BUNDLE_KEY_CUSTOMID, fence.getCustomId());
        mContext.sendBroadcast(new Intent(mAction).setPackage(mContext.getPackageName()).putExtras(extras));
    }
}
