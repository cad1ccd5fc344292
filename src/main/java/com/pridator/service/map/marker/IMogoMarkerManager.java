/*
 * Declares marker management keyed by service id: adding markers, listing them per service or all
 * at once, and removing them. It also declares adding and removing a route overlay between two
 * points.
 */
package com.pridator.service.map.marker;

import android.content.Context;

import com.pridator.service.map.model.MogoLatLng;

import java.util.List;
import java.util.Map;

public interface IMogoMarkerManager {
    IMogoMarker addMarker(String serviceId, MogoMarkerOptions markerOptions);

    void removeMarkers();

    void removeMarkers(String serviceId);

    /**
     * Removes markers of every service except the given one.
     */
    void removeMarkersExcept(String serviceId);

    Map<String, List<IMogoMarker>> getAllMarkers();

    List<IMogoMarker> getMarkers(String serviceId);

    void addRouteWay(Context context, MogoLatLng p1, MogoLatLng p2, List<MogoLatLng> points);
    
    void removeRouteWayOverlay();
}
