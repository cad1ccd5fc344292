/*
 * Receives map, marker, navigation, aimless-mode and location callbacks as one process-wide object
 * and fans each of them out to the listeners held by MogoRegisterCenterHandler. Every fan-out asks
 * the register center for a fresh iterator of the matching listener kind. It returns early when
 * that iterator is null, skips null entries, and catches Exception around each listener so one
 * failing listener does not stop the rest. Marker clicks are the exception: they go to the single
 * listener registered for the marker's owner, and that listener's boolean result is passed back. A
 * one-shot Runnable set through setMapLoadedCallback runs at the start of the next onMapLoaded,
 * before the registered map listeners.
 */
package com.pridator.module.main;

import android.view.MotionEvent;

import com.pridator.module.main.registercenter.MogoRegisterCenterHandler;
import com.pridator.service.map.listener.IMogoMapListener;
import com.pridator.service.map.location.IMogoLocationListener;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.marker.IMogoMarker;
import com.pridator.service.map.marker.IMogoMarkerClickListener;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.model.MogoPoi;
import com.pridator.service.map.navi.IMogoAimlessModeListener;
import com.pridator.service.map.navi.IMogoNaviListener;
import com.pridator.service.map.navi.MogoCongestionInfo;
import com.pridator.service.map.navi.MogoNaviInfo;
import com.pridator.service.map.navi.MogoTraffic;
import com.pridator.utils.logger.Logger;

import java.util.Iterator;

/**
 * 事件分发中心
 */
public class EventDispatchCenter implements
        IMogoNaviListener,
        IMogoMarkerClickListener,
        IMogoAimlessModeListener,
        IMogoMapListener,
        IMogoLocationListener {
    /**
     * Log tag shared by every Logger call in this class.
     */
    private static final String TAG = "DispatchCenter";

    /**
     * Pending one-shot action for the next map-loaded event, or null when nothing is pending.
     * setMapLoadedCallback writes it and onMapLoaded clears it, with no locking around either.
     */
    private Runnable mMapLoadedCallback;

    /**
     * Private so the only instance is the one built by getInstance.
     */
    private EventDispatchCenter() {
    }

    /**
     * Double-checked locking. The outer null check skips the lock once the instance exists. The
     * inner check stops two threads that both saw null from each building an instance. Both checks
     * depend on sInstance being volatile, so another thread never sees a reference to a half-built
     * object.
     */
    public static EventDispatchCenter getInstance() {
        if (null == sInstance) {
            synchronized (EventDispatchCenter.class) {
                if (null == sInstance) {
                    sInstance = new EventDispatchCenter();
                }
            }
        }
        return sInstance;
    }

    /**
     * Declared below getInstance, but static fields are visible throughout the class. The volatile
     * modifier is what makes the double-checked locking in getInstance work.
     */
    private static volatile EventDispatchCenter sInstance = null;

    /**
     * Routes the click only to the listener registered for marker.getOwner(), not to every
     * listener. Returns that listener's answer, or false when no listener is registered for the
     * owner or the listener throws. For example, an owner with no registration yields false
     * without any log.
     */
    @Override
    public boolean onMarkerClicked(IMogoMarker marker) {
        IMogoMarkerClickListener listener = MogoRegisterCenterHandler.getInstance().getMarkerListener(marker.getOwner());
        if (null != listener) {
            // The catch keeps a listener failure from reaching the map layer, and the method then
            // falls through to return false.
            try {
                return listener.onMarkerClicked(marker);
            } catch (Exception e) {
                Logger.e(TAG, e, "error.");
            }
        }
        return false;
    }

    /**
     * Forwards traffic data to every aimless-mode listener. Failures here go to printStackTrace
     * rather than Logger, so they do not carry TAG.
     */
    @Override
    public void onUpdateTraffic2(MogoTraffic data) {
        Iterator<IMogoAimlessModeListener> listeners = MogoRegisterCenterHandler.getInstance().getAimlessModeListeners();

        // A null iterator means there is nothing to dispatch, so the event is dropped silently.
        if(listeners == null) {
            return;
        }

        while (listeners.hasNext()) {
            IMogoAimlessModeListener listener = listeners.next();
            if (null != listener) {
                // The try sits inside the loop so that, with three listeners where the second
                // throws, the first and third still receive the data.
                try {
                    listener.onUpdateTraffic2(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Forwards congestion info to every aimless-mode listener, following the same null and
     * per-listener exception handling as onUpdateTraffic2.
     */
    @Override
    public void onUpdateCongestion(MogoCongestionInfo info) {
        Iterator<IMogoAimlessModeListener> iMogoAimlessModeListeners = MogoRegisterCenterHandler.getInstance()
                .getAimlessModeListeners();

        if (iMogoAimlessModeListeners == null) {
            return;
        }

        while (iMogoAimlessModeListeners.hasNext()) {

            IMogoAimlessModeListener iMogoAimlessModeListener = iMogoAimlessModeListeners.next();
            if (iMogoAimlessModeListener != null) {
                try {
                    iMogoAimlessModeListener.onUpdateCongestion(info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * Package-private. It replaces any callback still pending, and passing null cancels it. The
     * callback fires on the next onMapLoaded only.
     */
    void setMapLoadedCallback(Runnable callback) {
        this.mMapLoadedCallback = callback;
    }

    /**
     * Runs the pending one-shot callback first, then notifies every registered map listener.
     */
    @Override
    public void onMapLoaded() {
        if (null != mMapLoadedCallback) {
            mMapLoadedCallback.run();
            // The field is cleared after the callback returns. A later onMapLoaded therefore does
            // not run it again unless setMapLoadedCallback supplies a new one.
            mMapLoadedCallback = null;
        }
        // The iterator is fetched after the callback has run, so anything the callback registers
        // with the register center can already be included in this dispatch.
        Iterator<IMogoMapListener> listeners = MogoRegisterCenterHandler.getInstance().getMapListeners();
        if(listeners == null) {
            return;
        }

        while (listeners.hasNext()) {
            IMogoMapListener listener = listeners.next();
            if (null != listener) {
                try {
                    listener.onMapLoaded();
                } catch (Exception e) {
                    Logger.e(TAG, e, "error.");
                }
            }
        }
    }

    /**
     * Passes the raw MotionEvent unchanged to each map listener, so every listener sees the same
     * event object.
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        Iterator<IMogoMapListener> listeners = MogoRegisterCenterHandler.getInstance().getMapListeners();
        if(listeners == null) {
            return;
        }

        while (listeners.hasNext()) {
            IMogoMapListener listener = listeners.next();
            if (null != listener) {
                try {
                    listener.onTouch(motionEvent);
                } catch (Exception e) {
                    Logger.e(TAG, e, "error.");
                }
            }
        }
    }


    /**
     * Forwards a tapped POI to each map listener, with failures logged and skipped.
     */
    @Override
    public void onPOIClick(MogoPoi poi) {

        Iterator<IMogoMapListener> listeners = MogoRegisterCenterHandler.getInstance().getMapListeners();
        if(listeners == null) {
            return;
        }

        while (listeners.hasNext()) {
            IMogoMapListener listener = listeners.next();
            if (null != listener) {
                try {
                    listener.onPOIClick(poi);
                } catch (Exception e) {
                    Logger.e(TAG, e, "error.");
                }
            }
        }
    }

    /**
     * Forwards the clicked coordinate to each map listener.
     */
    @Override
    public void onMapClick(MogoLatLng latLng) {

        Iterator<IMogoMapListener> listeners = MogoRegisterCenterHandler.getInstance().getMapListeners();
        if(listeners == null) {
            return;
        }

        while (listeners.hasNext()) {
            IMogoMapListener listener = listeners.next();
            if (null != listener) {
                try {
                    listener.onMapClick(latLng);
                } catch (Exception e) {
                    Logger.e(TAG, e, "error.");
                }
            }
        }
    }

    /**
     * Forwards the map lock state to each map listener. The flag is passed through without
     * interpretation.
     */
    @Override
    public void onLockMap(boolean isLock) {
        Iterator<IMogoMapListener> listeners = MogoRegisterCenterHandler.getInstance().getMapListeners();
        if(listeners == null) {
            return;
        }

        while (listeners.hasNext()) {
            IMogoMapListener listener = listeners.next();
            if (null != listener) {
                try {
                    listener.onLockMap(isLock);
                } catch (Exception e) {
                    Logger.e(TAG, e, "error.");
                }
            }
        }
    }

    /**
     * Forwards the int mode value as received. No range check happens here.
     */
    @Override
    public void onNaviMapMode(int naviMapMode) {
        Iterator<IMogoMapListener> listeners = MogoRegisterCenterHandler.getInstance().getMapListeners();
        if(listeners == null) {
            return;
        }

        while (listeners.hasNext()) {
            IMogoMapListener listener = listeners.next();
            if (null != listener) {
                try {
                    listener.onNaviMapMode(naviMapMode);
                } catch (Exception e) {
                    Logger.e(TAG, e, "error.");
                }
            }
        }
    }

    /**
     * Times the whole fan-out with wall-clock milliseconds. For example, a start of 1000 and an
     * end of 1012 logs "onMapChanged event cost 12ms".
     */
    @Override
    public void onMapChanged(MogoLatLng latLng, float rotate, float tilt, float zoom) {
        long start = System.currentTimeMillis();
        Iterator<IMogoMapListener> listeners = MogoRegisterCenterHandler.getInstance().getMapListeners();
        if(listeners == null) {
            // This early return happens before the final log, so nothing is timed or logged when
            // the iterator is null.
            return;
        }

        while (listeners.hasNext()) {
            IMogoMapListener listener = listeners.next();
            if (null != listener) {
                try {
                    listener.onMapChanged(latLng, rotate, tilt, zoom);
                } catch (Exception e) {
                    Logger.e(TAG, e, "error.");
                }
            }
        }
        // The measured time includes time spent in listeners that threw and were caught.
        Logger.i(TAG, "onMapChanged event cost " + (System.currentTimeMillis() - start) + "ms");
    }

    /**
     * Each navigation event from here on fans out over getNaviListeners with the same skip-null
     * and log-and-continue handling.
     */
    @Override
    public void onInitNaviFailure() {
        Iterator<IMogoNaviListener> listeners = MogoRegisterCenterHandler.getInstance().getNaviListeners();
        if(listeners == null) {
            return;
        }

        while (listeners.hasNext()) {
            IMogoNaviListener listener = listeners.next();
            if (null != listener) {
                try {
                    listener.onInitNaviFailure();
                } catch (Exception e) {
                    Logger.e(TAG, e, "error.");
                }
            }
        }
    }

    /**
     * Forwards successful navigation initialization to each navi listener.
     */
    @Override
    public void onInitNaviSuccess() {
        Iterator<IMogoNaviListener> listeners = MogoRegisterCenterHandler.getInstance().getNaviListeners();
        if(listeners == null) {
            return;
        }

        while (listeners.hasNext()) {
            IMogoNaviListener listener = listeners.next();
            if (null != listener) {
                try {
                    listener.onInitNaviSuccess();
                } catch (Exception e) {
                    Logger.e(TAG, e, "error.");
                }
            }
        }
    }

    /**
     * Forwards the MogoNaviInfo object itself to each navi listener.
     */
    @Override
    public void onNaviInfoUpdate(MogoNaviInfo mogoNaviInfo) {
        Iterator<IMogoNaviListener> listeners = MogoRegisterCenterHandler.getInstance().getNaviListeners();
        if(listeners == null) {
            return;
        }

        while (listeners.hasNext()) {
            IMogoNaviListener listener = listeners.next();
            if (null != listener) {
                try {
                    listener.onNaviInfoUpdate(mogoNaviInfo);
                } catch (Exception e) {
                    Logger.e(TAG, e, "error.");
                }
            }
        }
    }

    /**
     * Forwards the start of navigation to each navi listener.
     */
    @Override
    public void onStartNavi() {
        Iterator<IMogoNaviListener> listeners = MogoRegisterCenterHandler.getInstance().getNaviListeners();
        if(listeners == null) {
            return;
        }

        while (listeners.hasNext()) {
            IMogoNaviListener listener = listeners.next();
            if (null != listener) {
                try {
                    listener.onStartNavi();
                } catch (Exception e) {
                    Logger.e(TAG, e, "error.");
                }
            }
        }
    }

    /**
     * Forwards the end of navigation to each navi listener.
     */
    @Override
    public void onStopNavi() {
        Iterator<IMogoNaviListener> listeners = MogoRegisterCenterHandler.getInstance().getNaviListeners();
        if(listeners == null) {
            return;
        }

        while (listeners.hasNext()) {
            IMogoNaviListener listener = listeners.next();
            if (null != listener) {
                try {
                    listener.onStopNavi();
                } catch (Exception e) {
                    Logger.e(TAG, e, "error.");
                }
            }
        }
    }

    /**
     * Forwards a successful route calculation to each navi listener.
     */
    @Override
    public void onCalculateSuccess() {
        Iterator<IMogoNaviListener> listeners = MogoRegisterCenterHandler.getInstance().getNaviListeners();
        if(listeners == null) {
            return;
        }

        while (listeners.hasNext()) {
            IMogoNaviListener listener = listeners.next();
            if (null != listener) {
                try {
                    listener.onCalculateSuccess();
                } catch (Exception e) {
                    Logger.e(TAG, e, "error.");
                }
            }
        }
    }

    /**
     * Forwards a failed route calculation, calling the listener method of the same name.
     */
    @Override
    public void onoCalculateFailed() {
        Iterator<IMogoNaviListener> listeners = MogoRegisterCenterHandler.getInstance().getNaviListeners();
        if(listeners == null) {
            return;
        }

        while (listeners.hasNext()) {
            IMogoNaviListener listener = listeners.next();
            if (null != listener) {
                try {
                    listener.onoCalculateFailed();
                } catch (Exception e) {
                    Logger.e(TAG, e, "error.");
                }
            }
        }
    }

    /**
     * Forwards nothing. Traffic reaches aimless-mode listeners only through onUpdateTraffic2, and
     * this entry point just logs at error level.
     */
    @Override
    public void onUpdateTraffic(MogoTraffic mogoTraffic) {
        Logger.e(TAG, "error. call deprecated method, use onUpdateTraffic2 instead.");
    }

    /**
     * Times the fan-out to location listeners in the same way as onMapChanged. The cost line is
     * logged only when an iterator was returned.
     */
    @Override
    public void onLocationChanged(MogoLocation mogoLocation) {
        long start = System.currentTimeMillis();
        Iterator<IMogoLocationListener> listeners = MogoRegisterCenterHandler.getInstance().getLocationListeners();
        if(listeners == null) {
            return;
        }

        while (listeners.hasNext()) {
            IMogoLocationListener listener = listeners.next();
            if (null != listener) {
                try {
                    listener.onLocationChanged(mogoLocation);
                } catch (Exception e) {
                    Logger.e(TAG, e, "error.");
                }
            }
        }
        Logger.i(TAG, "onLocationChanged event cost " + (System.currentTimeMillis() - start) + "ms");
    }

    /**
     * Forwards arrival at the destination to each navi listener.
     */
    @Override
    public void onArriveDestination() {
        Iterator<IMogoNaviListener> listeners = MogoRegisterCenterHandler.getInstance().getNaviListeners();
        if(listeners == null) {
            return;
        }

        while (listeners.hasNext()) {
            IMogoNaviListener listener = listeners.next();
            if (null != listener) {
                try {
                    listener.onArriveDestination();
                } catch (Exception e) {
                    Logger.e(TAG, e, "error.");
                }
            }
        }
    }

    /**
     * Forwards the end of emulated navigation to each navi listener, the last navigation event
     * this class relays.
     */
    @Override
    public void onEndEmulatorNavi() {
        Iterator<IMogoNaviListener> listeners = MogoRegisterCenterHandler.getInstance().getNaviListeners();
        if(listeners == null) {
            return;
        }

        while (listeners.hasNext()) {
            IMogoNaviListener listener = listeners.next();
            if (null != listener) {
                try {
                    listener.onEndEmulatorNavi();
                } catch (Exception e) {
                    Logger.e(TAG, e, "error.");
                }
            }
        }
    }

}
