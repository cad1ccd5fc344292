/*
 * Declares a callback that supplies the info-window view for a marker.
 */
package com.pridator.service.map.marker;

import android.view.View;

public interface IMogoInfoWindowAdapter {
    View getInfoWindow(IMogoMarker marker);
}
