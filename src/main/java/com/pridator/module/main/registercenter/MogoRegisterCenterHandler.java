/*
 * A process-wide singleton that stores listeners by kind, keeping each kind in its own map keyed
 * by a caller-chosen string. Modules register and unregister either directly or through
 * MogoRegisterCenter, and other code reads back one listener by key or iterates over all listeners
 * of a kind. The instance is built lazily with double-checked locking. release drops it, after
 * which getInstance builds a new, empty one. Only the navigation map is concurrent; the other maps
 * are plain HashMaps, and no method takes a lock.
 */
package com.pridator.module.main.registercenter;

import android.content.Context;

import com.pridator.service.map.listener.IMogoMapListener;
import com.pridator.service.map.location.IMogoLocationListener;
import com.pridator.service.map.marker.IMogoMarkerClickListener;
import com.pridator.service.map.navi.IMogoAimlessModeListener;
import com.pridator.service.map.navi.IMogoNaviListener;
import com.pridator.service.module.IMogoModuleLifecycle;
import com.pridator.service.module.IMogoRegisterCenter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MogoRegisterCenterHandler implements IMogoRegisterCenter {

    /**
     * Plain HashMap, as for the map, location, marker and aimless kinds: calls from different
     * threads are not synchronized, and iterators fail fast when the map changes underneath them.
     */
    private Map<String, IMogoModuleLifecycle> mLifecycle
            = new HashMap<String, IMogoModuleLifecycle>();

    private Map<String, IMogoMapListener> mMap
            = new HashMap<String, IMogoMapListener>();

    /**
     * ConcurrentHashMap, so iterators from getNaviListeners never throw
     * ConcurrentModificationException while listeners change, but a null key or value throws
     * NullPointerException.
     */
    private Map<String, IMogoNaviListener> mNavi
            = new ConcurrentHashMap<String, IMogoNaviListener>();

    private Map<String, IMogoLocationListener> mLocation
            = new HashMap<String, IMogoLocationListener>();

    private Map<String, IMogoMarkerClickListener> mMarker
            = new HashMap<String, IMogoMarkerClickListener>();

    private Map<String, IMogoAimlessModeListener> mAimless
            = new HashMap<String, IMogoAimlessModeListener>();
    /**
     * volatile so that a thread reading sInstance outside the lock sees a fully constructed
     * instance.
     */
    private static volatile MogoRegisterCenterHandler sInstance;

    private MogoRegisterCenterHandler() {
    }

    public static MogoRegisterCenterHandler getInstance() {
        // The unlocked check lets every call after creation skip the lock; the second check inside
        // stops two threads that both saw null from each building an instance.
        if (sInstance == null) {
            // 同步锁
            synchronized (MogoRegisterCenterHandler.class) {
                // double recheck
                if (sInstance == null) {
                    sInstance = new MogoRegisterCenterHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * Clears only the static reference; the old instance keeps its maps for anyone still holding
     * it, while the next getInstance starts with empty maps.
     */
    public synchronized void release() {
        sInstance =null;
    }


    @Override
    public void registerMogoModuleLifecycle(String key, IMogoModuleLifecycle moduleLifecycle) {
        // put overwrites an existing entry for the same key, so each key holds at most one
        // listener per kind.
        mLifecycle.put(key, moduleLifecycle);
    }

    @Override
    public void unregisterMogoModuleLifecycle(String key) {
        mLifecycle.remove(key);
    }

    @Override
    public void registerMogoMapListener(String key, IMogoMapListener mogoMapListener) {
        mMap.put(key, mogoMapListener);
    }

    @Override
    public void unregisterMogoMapListener(String key) {
        mMap.remove(key);
    }

    @Override
    public void registerMogoNaviListener(String key, IMogoNaviListener mogoNaviListener) {
        mNavi.put(key, mogoNaviListener);
    }

    @Override
    public void unregisterMogoNaviListener(String key) {
        mNavi.remove(key);
    }

    @Override
    public void registerMogoLocationListener(String key, IMogoLocationListener mogoLocationListener) {
        mLocation.put(key, mogoLocationListener);
    }

    @Override
    public void unregisterMogoLocationListener(String key) {
        mLocation.remove(key);
    }

    @Override
    public void registerMogoMarkerClickListener(String key, IMogoMarkerClickListener mogoMarkerClickListener) {
        mMarker.put(key, mogoMarkerClickListener);
    }

    @Override
    public void unregisterMogoMarkerClickListener(String key) {
        mMarker.remove(key);
    }

    @Override
    public void registerMogoAimlessModeListener(String key, IMogoAimlessModeListener aimlessModeListener) {
        mAimless.put(key, aimlessModeListener);
    }

    @Override
    public void unregisterMogoAimlessModeListener(String key) {
        mAimless.remove(key);
    }

    /**
     * Returns null when the key was never registered or has since been unregistered.
     */
    public IMogoModuleLifecycle getLifecycleListener(String key) {
        return mLifecycle.get(key);
    }

    public IMogoMapListener getMapListener(String key) {
        return mMap.get(key);
    }

    /**
     * Unlike the HashMap getters, this one throws NullPointerException for a null key, because
     * ConcurrentHashMap rejects null keys.
     */
    public IMogoNaviListener getNaviListener(String key) {
        return mNavi.get(key);
    }

    public IMogoLocationListener getLocationListener(String key) {
        return mLocation.get(key);
    }

    public IMogoMarkerClickListener getMarkerListener(String key) {
        return mMarker.get(key);
    }



    /**
     * These iterators are views over the live map values, not snapshots. For the HashMap-backed
     * kinds, changing the map mid-walk makes the next step throw ConcurrentModificationException,
     * and iterator.remove unregisters that listener.
     */
    public Iterator<IMogoModuleLifecycle> getLifecycleListeners() {
        return mLifecycle.values().iterator();
    }

    public Iterator<IMogoMapListener> getMapListeners() {
        return mMap.values().iterator();
    }

    /**
     * Weakly consistent: the walk may or may not reflect listeners added or removed during it, and
     * it never throws for concurrent changes.
     */
    public Iterator<IMogoNaviListener> getNaviListeners() {
        return mNavi.values().iterator();
    }

    @Override
    public Iterator<IMogoLocationListener> getLocationListeners() {
        return mLocation.values().iterator();
    }

    public Iterator<IMogoMarkerClickListener> getMarkerListeners() {
        return mMarker.values().iterator();
    }

    public Iterator<IMogoAimlessModeListener> getAimlessModeListeners() {
        return mAimless.values().iterator();
    }

    /**
     * No setup needed, because the maps are created along with the instance.
     */
    @Override
    public void init(Context context) {

    }
}
