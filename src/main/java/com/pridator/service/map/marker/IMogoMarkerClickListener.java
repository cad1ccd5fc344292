/*
 * Receives marker clicks; the boolean result is passed back to the caller.
 */
package com.pridator.service.map.marker;

public interface IMogoMarkerClickListener {
    boolean onMarkerClicked(IMogoMarker marker);
}
