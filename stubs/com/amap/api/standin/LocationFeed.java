// Stand-in helper for the AMap SDK stand-ins (not part of the SDK, which is not served here): the one
// place that reads positions from Android's LocationManager (GPS provider) for AMapLocationClient,
// GeoFenceClient and AMapNavi. Under Robolectric, ShadowLocationManager.simulateLocation or
// setLastKnownLocation sets the position.
package com.amap.api.standin;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * Calls the callback on the main looper every intervalMs with the newest GPS fix (the newest that a
 * location update brought, else LocationManager.getLastKnownLocation), while there is one.
 */
public final class LocationFeed implements LocationListener {
    public interface Callback {
        void onFix(Location fix);
    }

    private final LocationManager mManager;
    private final Callback mCallback;
    private long mIntervalMs;
    private Location mLatest;
    private boolean mRunning;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            Location fix = latest();
            if (fix != null) {
                mCallback.onFix(fix);
            }
            if (mRunning) {
                Geo.main().postDelayed(this, mIntervalMs);
            }
        }
    };

    public LocationFeed(Context context, Callback callback) {
        mManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        mCallback = callback;
    }

    /** Starts (or restarts) the ticks; the first tick runs on the next main-looper turn. */
    public void start(long intervalMs) {
        stop();
        mIntervalMs = Math.max(100, intervalMs);
        mRunning = true;
        try {
            if (mManager != null) {
                mManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, mIntervalMs, 0f, this, Looper.getMainLooper());
            }
        } catch (RuntimeException e) {
            // No permission or no GPS provider: the ticks still read the last known location.
        }
        Geo.main().post(mTick);
    }

    public void stop() {
        mRunning = false;
        Geo.main().removeCallbacks(mTick);
        try {
            if (mManager != null) {
                mManager.removeUpdates(this);
            }
        } catch (RuntimeException ignored) {
        }
    }

    public boolean isRunning() {
        return mRunning;
    }

    /** The newest fix seen, else the GPS provider's last known location, else null. */
    public Location latest() {
        Location last = lastKnown(mManager);
        if (last == null) {
            return mLatest;
        }
        if (mLatest == null || last.getTime() >= mLatest.getTime()) {
            return last;
        }
        return mLatest;
    }

    /** The GPS provider's last known location, or null (no provider, no permission, no fix). */
    public static Location lastKnown(Context context) {
        return lastKnown((LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE));
    }

    private static Location lastKnown(LocationManager manager) {
        try {
            return manager == null ? null : manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        mLatest = location;
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, android.os.Bundle extras) {
    }
}
