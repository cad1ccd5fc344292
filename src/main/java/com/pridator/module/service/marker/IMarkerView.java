/*
 * Defines what a marker view must do: accept its map marker, return itself as a View, and
 * optionally render a scaled bitmap, which by default returns null.
 */
package com.pridator.module.service.marker;

import android.graphics.Bitmap;
import android.view.View;

import com.pridator.service.map.marker.IMogoMarker;

public interface IMarkerView {

    void setMarker(IMogoMarker marker);

    View getView();

    default Bitmap getBitmap(int mScaleSize) {
        return null;
    }
}
