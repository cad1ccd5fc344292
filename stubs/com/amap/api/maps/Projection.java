// Stand-in for the AMap SDK's Projection (not served here): maps lat/lon to screen pixels and back,
// linearly around the camera target. At zoom z one pixel is 360 / (256 * 2^z) degrees of longitude
// (and that times cos(target latitude) of latitude); the target sits at the view's point-to-centre
// (AMapNaviViewOptions.setPointToCenter, else the middle). Bearing and tilt are not applied.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {
    private final CameraPosition mCamera;
    private final int mWidth;
    private final int mHeight;
    private final double mAnchorX;
    private final double mAnchorY;

    Projection(CameraPosition camera, int width, int height, double anchorX, double anchorY) {
        mCamera = camera;
        mWidth = width;
        mHeight = height;
        mAnchorX = anchorX;
        mAnchorY = anchorY;
    }

    int width() {
        return mWidth;
    }

    int height() {
        return mHeight;
    }

    static double degreesPerPixel(double zoom) {
        return 360.0 / (256.0 * Math.pow(2, zoom));
    }

    /** The zoom at which spanDegrees of longitude take pixels pixels. */
    static double zoomForSpan(double spanDegrees, double pixels) {
        return Math.log(360.0 * pixels / (256.0 * spanDegrees)) / Math.log(2);
    }

    private double latScale() {
        return Math.max(0.01, Math.cos(Math.toRadians(mCamera.target.latitude)));
    }

    public Point toScreenLocation(LatLng latLng) {
        double dpp = degreesPerPixel(mCamera.zoom);
        double x = mAnchorX * mWidth + (latLng.longitude - mCamera.target.longitude) / dpp;
        double y = mAnchorY * mHeight - (latLng.latitude - mCamera.target.latitude) / (dpp * latScale());
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double dpp = degreesPerPixel(mCamera.zoom);
        double lon = mCamera.target.longitude + (point.x - mAnchorX * mWidth) * dpp;
        double lat = mCamera.target.latitude - (point.y - mAnchorY * mHeight) * dpp * latScale();
        return new LatLng(lat, lon);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng topLeft = fromScreenLocation(new Point(0, 0));
        LatLng bottomRight = fromScreenLocation(new Point(mWidth, mHeight));
        return new VisibleRegion(new LatLngBounds(new LatLng(bottomRight.latitude, topLeft.longitude),
                new LatLng(topLeft.latitude, bottomRight.longitude)));
    }
}
