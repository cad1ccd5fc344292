package com.zaltatro.locupload.location;

import com.zaltatro.locupload.util.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The sources of the locations to upload: the registered {@link LocationServiceProvider}s. While
 * loaded (between loadDelegates and unloadDelegates) {@link #getLocation()} reads the newest fix
 * among them.
 */
public final class LocationDelegateManager {

    private static final LocationDelegateManager INSTANCE = new LocationDelegateManager();

    private final List<LocationServiceProvider> mDelegates = new CopyOnWriteArrayList<>();
    private volatile boolean mLoaded;

    public static LocationDelegateManager getInstance() {
        return INSTANCE;
    }

    private LocationDelegateManager() {
    }

    public void register(LocationServiceProvider delegate) {
        if (delegate != null && !mDelegates.contains(delegate)) {
            mDelegates.add(delegate);
        }
    }

    public void unregister(LocationServiceProvider delegate) {
        mDelegates.remove(delegate);
    }

    public void loadDelegates() {
        mLoaded = true;
        Logger.d("location delegates loaded: " + mDelegates.size());
    }

    public void unloadDelegates() {
        mLoaded = false;
        Logger.d("location delegates unloaded");
    }

    /**
     * A copy of the newest fix (by time) of the delegates that have one (latitude or longitude not
     * 0); null while unloaded or without a fix.
     */
    public Location getLocation() {
        if (!mLoaded) {
            return null;
        }
        LocationServiceProvider newest = null;
        for (LocationServiceProvider delegate : mDelegates) {
            if (delegate.getLatitude() == 0 && delegate.getLongitude() == 0) {
                continue;
            }
            if (newest == null || delegate.getTime() > newest.getTime()) {
                newest = delegate;
            }
        }
        return newest == null ? null : copy(newest);
    }

    private static Location copy(ILocation from) {
        Location to = new Location();
        to.setLocType(from.getLocType());
        to.setGpsAccuracyStatus(from.getGpsAccuracyStatus());
        to.setBearing(from.getBearing());
        to.setAccuracy(from.getAccuracy());
        to.setSpeed(from.getSpeed());
        to.setAltitude(from.getAltitude());
        to.setLatitude(from.getLatitude());
        to.setLongitude(from.getLongitude());
        to.setAdCode(from.getAdCode());
        to.setCityCode(from.getCityCode());
        to.setCityName(from.getCityName());
        to.setTime(from.getTime());
        to.setProvider(from.getProvider());
        to.setSatellites(from.getSatellites());
        to.setCarStatus(from.getCarStatus());
        return to;
    }
}
