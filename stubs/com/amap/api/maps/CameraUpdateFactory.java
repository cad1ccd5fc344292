// Stand-in for the AMap SDK's CameraUpdateFactory (not served here): builds the camera changes the
// tree uses (zoom, centre, fit bounds, bearing). Zoom stays within 3..20 as on AMap's map.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private CameraUpdateFactory() {
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, clampZoom(zoom), c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate((c, w, h) -> target == null ? c : new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate changeBearing(final float bearing) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, c.zoom, c.tilt, bearing));
    }

    /** Tilt in degrees (0..60 as on AMap's map); used by the stand-in's AMapNaviView for its options. */
    public static CameraUpdate changeTilt(final float tilt) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, c.zoom, Math.max(0f, Math.min(60f, tilt)), c.bearing));
    }

    /**
     * Centres the camera on the middle of the bounds and takes the largest zoom at which the bounds
     * fit in the map less the paddings (in pixels), by the same linear scale as Projection.
     */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int left, final int right,
                                                   final int top, final int bottom) {
        return new CameraUpdate((c, w, h) -> {
            if (bounds == null || bounds.northeast == null || bounds.southwest == null) {
                return c;
            }
            double north = bounds.northeast.latitude;
            double south = bounds.southwest.latitude;
            double east = bounds.northeast.longitude;
            double west = bounds.southwest.longitude;
            LatLng centre = new LatLng((north + south) / 2, (east + west) / 2);
            double availW = Math.max(1, w - left - right);
            double availH = Math.max(1, h - top - bottom);
            double lonSpan = Math.abs(east - west);
            double latSpan = Math.abs(north - south) / Math.max(0.01, Math.cos(Math.toRadians(centre.latitude)));
            float zoom = MAX_ZOOM;
            if (lonSpan > 0) {
                zoom = (float) Math.min(zoom, Projection.zoomForSpan(lonSpan, availW));
            }
            if (latSpan > 0) {
                zoom = (float) Math.min(zoom, Projection.zoomForSpan(latSpan, availH));
            }
            return new CameraPosition(centre, clampZoom(zoom), c.tilt, c.bearing);
        });
    }
}
