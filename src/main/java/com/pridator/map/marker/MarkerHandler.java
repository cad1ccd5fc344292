/*
 * Bridges the app's marker manager interface to an AMap instance. init stores the map and
 * registers this object as its marker click listener. addMarker converts MogoMarkerOptions to AMap
 * options, adds the native marker, wraps it, and optionally hands the wrapper to
 * MogoMarkersHandler for per-owner bookkeeping. Lookup and removal by owner are delegated to
 * MogoMarkersHandler, and route-way overlays to RouteOverlayHelper. init must run before
 * addMarker, which uses the stored map.
 */
package com.pridator.map.marker;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.pridator.map.overlay.RouteOverlayHelper;
import com.pridator.map.utils.ObjectUtils;
import com.pridator.service.map.marker.IMogoMarker;
import com.pridator.service.map.marker.IMogoMarkerClickListener;
import com.pridator.service.map.marker.IMogoMarkerManager;
import com.pridator.service.map.marker.MogoMarkerOptions;
import com.pridator.service.map.marker.MogoMarkersHandler;
import com.pridator.service.map.model.MogoLatLng;

import java.util.List;
import java.util.Map;

public class MarkerHandler implements IMogoMarkerManager, AMap.OnMarkerClickListener {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private volatile static MarkerHandler sInstance;
    private Context mContext;
    private AMap aMap;

    // 单例模式
    public static MarkerHandler getInstance() {
        if (sInstance == null) {
            synchronized (MarkerHandler.class) {
                if (sInstance == null) {
                    sInstance = new MarkerHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * Only the singleton reference is cleared. The next getInstance builds a fresh handler that
     * needs init again, and the old map's click listener registration is left as it was.
     */
    public synchronized void release() {
        sInstance = null;
    }

    // 初始化
    public void init(Context mContext, AMap aMap) {
        this.mContext = mContext;
        this.aMap = aMap;
        // Marker clicks on this map now arrive at onMarkerClick.
        this.aMap.setOnMarkerClickListener(this);

    }

    /**
     * description ：Function: 点击高德marker，需要同时通知MogoMarkerClickListener和MogoMarkerHandler
     * Param ：marker
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only markers whose object slot holds an IMogoMarker are handled, which a wrapper clears
        // on destroy. The marker's own listener is told first, and MogoMarkersHandler's result
        // decides whether the click is consumed.
        if (marker.getObject() instanceof IMogoMarker) {
            IMogoMarker mogoMarker = (IMogoMarker) marker.getObject();
            IMogoMarkerClickListener clickListener = mogoMarker.getOnMarkerClickListener();
            if (clickListener != null) {
                clickListener.onMarkerClicked(mogoMarker);
            }
            return MogoMarkersHandler.getInstance().onMarkerClicked(mogoMarker);
        }
        return false;
    }

    @Override
    public IMogoMarker addMarker(String markerOwner, MogoMarkerOptions markerOptions) {
        MarkerOptions amapOpt = ObjectUtils.fromMogo(markerOptions);
        if (amapOpt == null) {
            return null;
        }

        // The wrapper stores itself in the new marker's object slot, which is what onMarkerClick
        // relies on to find it.
        AMapMarkerWrapper wrapper = new AMapMarkerWrapper(aMap.addMarker(amapOpt), markerOptions);

        // Markers that are not auto-managed are never registered by owner, so removeMarkers and
        // getMarkers do not reach them and the caller must destroy them.
        if (markerOptions.isAutoManager()) {
            MogoMarkersHandler.getInstance().add(markerOwner, wrapper);
        }

        return wrapper;
    }

    @Override
    public void removeMarkers(String markerOwner) {
        MogoMarkersHandler.getInstance().remove(markerOwner);
    }

    @Override
    public void removeMarkers() {
        MogoMarkersHandler.getInstance().removeAll();
    }

    @Override
    public List<IMogoMarker> getMarkers(String markerOwner) {
        return MogoMarkersHandler.getInstance().getMarkers(markerOwner);
    }

    @Override
    public Map<String, List<IMogoMarker>> getAllMarkers() {
        return MogoMarkersHandler.getInstance().getAllMarkers();
    }

    @Override
    public void removeMarkersExcept(String markerOwner) {
        MogoMarkersHandler.getInstance().deleteAllExcept(markerOwner);
    }

    @Override
    public void addRouteWay(Context mContext, MogoLatLng pStart, MogoLatLng pEnd, List<MogoLatLng> wayPoint) {
        RouteOverlayHelper.getInstance().addRouteWay(mContext, pStart, pEnd, wayPoint);
    }

    @Override
    public void removeRouteWayOverlay() {
        RouteOverlayHelper.getInstance().removeAll();
    }
}
