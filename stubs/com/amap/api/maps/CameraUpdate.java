// Stand-in for the AMap SDK's CameraUpdate (not served here): one change of the camera, made by
// CameraUpdateFactory and applied by AMap.moveCamera/animateCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        /** The new camera, from the current one and the map's size in pixels. */
        CameraPosition apply(CameraPosition current, int widthPx, int heightPx);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
