// Stand-in for the AMap SDK's AMapLocationClient (not served here): delivers the GPS fixes of Android's
// LocationManager (under Robolectric set with ShadowLocationManager) to its listener as AMapLocation,
// on the main looper: the newest fix every option interval, or one fix with setOnceLocation(true).
// Positions pass through unchanged: the host's fixes are taken to be in the map's coordinates already.
// stopLocation and onDestroy stop delivery.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;

import com.amap.api.standin.LocationFeed;

public class AMapLocationClient {
    private final Context mContext;
    private final LocationFeed mFeed;
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private boolean mStarted;

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        mContext = context.getApplicationContext();
        mFeed = new LocationFeed(mContext, this::deliver);
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (mListener == listener) {
            mListener = null;
        }
    }

    /** Takes effect at the next startLocation. */
    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            mOption = option;
        }
    }

    public void startLocation() {
        mStarted = true;
        mFeed.start(mOption.getInterval());
    }

    public void stopLocation() {
        mStarted = false;
        mFeed.stop();
    }

    public boolean isStarted() {
        return mStarted;
    }

    /** The GPS provider's last known fix, or null. */
    public AMapLocation getLastKnownLocation() {
        Location last = LocationFeed.lastKnown(mContext);
        return last == null ? null : new AMapLocation(last);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private void deliver(Location fix) {
        if (mOption.isOnceLocation()) {
            stopLocation();
        }
        if (mListener != null) {
            mListener.onLocationChanged(new AMapLocation(fix));
        }
    }
}
