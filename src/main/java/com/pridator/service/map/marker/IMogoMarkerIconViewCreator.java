/*
 * Builds the view used as a marker's icon from the marker itself.
 */
package com.pridator.service.map.marker;

import android.view.View;

public interface IMogoMarkerIconViewCreator {
    View createView(IMogoMarker marker);
}
