/*
 * Gets one position from the Android location service and reports it to the caller's
 * LocationListener. getLocation checks permissions, then either starts GPS updates guarded by a
 * 5-second timeout or answers at once with a cached position. A live fix arrives in
 * onLocationChanged, while the timeout reaches stop through StopHandler. Both paths share the
 * pending listener field: whichever runs first delivers a result and clears it, so the other
 * delivers nothing.
 */
package com.zaltatro.socket.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.core.app.ActivityCompat;

import com.mitador.log.simplelog.Logger;

import java.lang.ref.WeakReference;

/**
 * 使用系统定位
 */
public class OriginLocationClient extends LocationClient implements android.location.LocationListener {

    private static final String TAG = "LocationClient";
    private static final int WHAT_STOP = 1;
    /**
     * Milliseconds that GPS updates may run before the client falls back to the last known
     * position.
     */
    private static final int STOP_DELAY_MILLIS = 5000;

    private final LocationManager locationManager;
    private final StopHandler stopHandler;
    /**
     * Caller awaiting a GPS result. It is set only when updates start and is reset to null after
     * its single delivery.
     */
    private LocationListener listener;

    public OriginLocationClient(Context context) {
        super(context);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        stopHandler = new StopHandler(this);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void getLocation(LocationListener listener) {
        // Fine and coarse permission must both be granted; if either is missing, the caller gets
        // null at once and nothing is requested.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context,Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationProvider provider = locationManager.getProvider(LocationManager.GPS_PROVIDER);
            if (provider != null) {
                this.listener = listener;
                start();
            } else {
                // Without a GPS provider, no request is made and the answer comes synchronously
                // from cached GPS or network positions, which may also be null.
                listener.onLocation(getLastKnow());
            }
        } else {
            Logger.d(TAG, "定位信息获取失败：需要先获取位置权限");
            listener.onLocation(null);
        }
    }

    @SuppressLint("MissingPermission")
    private void start() {
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        // Dropping any queued stop message first makes a repeated start restart the 5-second
        // window rather than keep an older deadline.
        stopHandler.removeMessages(WHAT_STOP);
        stopHandler.sendEmptyMessageDelayed(WHAT_STOP, STOP_DELAY_MILLIS);
    }

    private void stop() {
        stopListening();
        if (listener != null) {
            listener.onLocation(getLastKnow());
            listener = null;
        }
    }
    private void stopListening() {
        if (locationManager == null) {
            return;
        }
        locationManager.removeUpdates(this);
    }

    @SuppressLint("MissingPermission")
    private MLocation getLastKnow() {
        if (locationManager == null) {
            return null;
        }
        // The cached GPS position is preferred; the network provider's cache is read only when GPS
        // has none, and either result is marked as last known.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return getLocation(location, true);
    }

    private MLocation getLocation(Location location, boolean lastKnow) {
        if (location == null) {
            return null;
        }
        MLocation mLocation = new MLocation();
        mLocation.setLongitude(location.getLongitude());
        mLocation.setLatitude(location.getLatitude());
        mLocation.setProvider(location.getProvider());
        mLocation.setLastKnow(lastKnow);
        mLocation.setCoordinate(3);
        return mLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Updates are removed and the pending timeout is cancelled before delivery, so the first
        // fix ends the request and stop cannot report a second result.
        stopListening();
        stopHandler.removeMessages(WHAT_STOP);
        if (listener != null) {
            listener.onLocation(getLocation(location, false));
            listener = null;
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Holds the client only weakly, so a queued stop message does not keep it reachable; if the
     * client has been collected, the message is ignored.
     */
    static class StopHandler extends Handler {

        WeakReference<OriginLocationClient> managerRef;

        StopHandler(OriginLocationClient manager) {
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            OriginLocationClient manager = managerRef.get();
            if (manager == null) {
                return;
            }
            if (msg.what == WHAT_STOP) {
                manager.stop();
            }
        }
    }
}
