/*
 * Keeps one process-wide store of markers grouped by service id in a ConcurrentHashMap, with a
 * single click delegate to forward marker clicks to. The add, get and remove methods are
 * synchronized on the instance. Each remove method takes lists out of the map and calls destroy on
 * their markers. release drops only the static reference, so the next getInstance starts with an
 * empty map.
 */
package com.pridator.service.map.marker;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MogoMarkersHandler implements IMogoMarkerClickListener, IMogoMarkerClickListenerRegister {

    private static volatile MogoMarkersHandler sInstance;

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static MogoMarkersHandler getInstance() {
        if (sInstance == null) {
            synchronized (MogoMarkersHandler.class) {
                if (sInstance == null) {
                    sInstance = new MogoMarkersHandler();
                }
            }
        }
        return sInstance;
    }

    private IMogoMarkerClickListener mDelegate;
    private Map<String, List<IMogoMarker>> mServicesMarkers;

    private MogoMarkersHandler() {
        mServicesMarkers = new ConcurrentHashMap<>();
    }

    /**
     * Markers held by this instance are not destroyed here; removeAll is what destroys them.
     */
    public synchronized void release() {
        sInstance = null;
    }

    public synchronized void removeAll() {
        for(List<IMogoMarker> markers : mServicesMarkers.values()) {
            if(markers != null && !markers.isEmpty()) {
                for (IMogoMarker marker : markers)
                {
                    // Each destroy is wrapped so that one failing marker does not stop the others
                    // from being destroyed.
                    try {
                        marker.destroy();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        mServicesMarkers.clear();
    }

    public synchronized void remove(String serviceId) {
        // ConcurrentHashMap.remove throws NullPointerException for a null serviceId. An unknown id
        // returns null and nothing happens.
        List<IMogoMarker> markers = mServicesMarkers.remove(serviceId);
        if (markers != null && !markers.isEmpty()) {
            for (IMogoMarker marker : markers) {
                try {
                    marker.destroy();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The list is cleared, so a caller that obtained it through getMarkers now sees it
            // empty.
            markers.clear();
        }
    }

    public synchronized List<IMogoMarker> getMarkers(String serviceId) {
        return mServicesMarkers.get(serviceId);
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller change this handler's state.
     */
    public synchronized Map<String, List<IMogoMarker>> getAllMarkers() {
        return mServicesMarkers;
    }

    public synchronized void add(String serviceId, IMogoMarker mogoMarker) {
        if(mogoMarker == null) {
            return;
        }
        // The list is created on first use. The map is a ConcurrentHashMap, so a null serviceId throws
        // NullPointerException.
        if(mServicesMarkers.get(serviceId) == null) {
            mServicesMarkers.put(serviceId, new ArrayList<IMogoMarker>());
        }
        mServicesMarkers.get(serviceId).add(mogoMarker);
    }

    public synchronized void add(String serviceId, List<IMogoMarker> mogoMarkers) {
        // A null or empty list adds nothing and creates no entry for the service.
        if(mogoMarkers == null || mogoMarkers.isEmpty()) {
            return ;
        }

        if(mServicesMarkers.get(serviceId) == null) {
            mServicesMarkers.put(serviceId, new ArrayList<IMogoMarker>());
        }

        mServicesMarkers.get(serviceId).addAll(mogoMarkers);

    }

    @Override
    public void registerMarkerClickListener(IMogoMarkerClickListener markerClickListener) {
        // Only one delegate is held; registering replaces the previous one.
        mDelegate = markerClickListener;
    }

    @Override
    public void unregisterMarkerClickListener() {
        mDelegate = null;
    }

    @Override
    public boolean onMarkerClicked(IMogoMarker marker) {
        // Reading into a local keeps the null check and the call on the same reference even if
        // unregister runs in between.
        IMogoMarkerClickListener delegate = mDelegate;
        if (delegate != null) {
            return delegate.onMarkerClicked(marker);
        }
        // With no delegate registered, the click is reported as not handled.
        return false;
    }

    public synchronized void deleteAllExcept(String serviceId) {
        // A null or empty id returns before anything is removed, so deleteAllExcept("") keeps
        // every marker.
        if(TextUtils.isEmpty(serviceId)) {
            return;
        }
        // The kept list is taken out before the loop so the loop cannot destroy it, then put back
        // afterwards. The other ids stay mapped to emptied lists: with services "a" and "b",
        // deleteAllExcept("a") leaves getMarkers("b") returning an empty list, not null.
        final List<IMogoMarker> keptMarkers = mServicesMarkers.remove(serviceId);

        for(List<IMogoMarker> markers : mServicesMarkers.values()) {
            if(markers != null && !markers.isEmpty()) {
                for (IMogoMarker marker : markers) {
                    marker.destroy();
                }
                markers.clear();
            }
        }
        // ConcurrentHashMap does not accept null values
        if (keptMarkers != null) {
            mServicesMarkers.put(serviceId, keptMarkers);
        }
    }
}
