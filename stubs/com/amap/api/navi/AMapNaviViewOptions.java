// Stand-in for the AMap SDK's AMapNaviViewOptions (not served here): keeps the navigation view's
// settings. AMapNaviView.setViewOptions applies zoom, tilt, point-to-centre and map style to its map;
// the other settings only switch parts of AMap's own navigation UI, which the stand-in does not draw.
package com.amap.api.navi;

import android.graphics.Bitmap;

import com.amap.api.navi.enums.MapStyle;

public class AMapNaviViewOptions {
    Bitmap carBitmap;
    boolean compassEnabled = true;
    boolean trafficBarEnabled = true;
    boolean trafficLayerEnabled = true;
    boolean routeListButtonShow = true;
    boolean layoutVisible = true;
    boolean autoDrawRoute = true;
    boolean realCrossDisplayShow = true;
    boolean modeCrossDisplayShow = true;
    boolean laneInfoShow = true;
    boolean naviArrowVisible = true;
    boolean afterRouteAutoGray;
    Integer zoom;
    double pointToCenterX = 0.5;
    double pointToCenterY = 0.5;
    Integer tilt;
    MapStyle mapStyle = MapStyle.DAY;
    String mapStylePath;

    public void setCarBitmap(Bitmap bitmap) {
        carBitmap = bitmap;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setTrafficBarEnabled(boolean enabled) {
        trafficBarEnabled = enabled;
    }

    public void setTrafficLayerEnabled(boolean enabled) {
        trafficLayerEnabled = enabled;
    }

    public void setRouteListButtonShow(boolean show) {
        routeListButtonShow = show;
    }

    public void setLayoutVisible(boolean visible) {
        layoutVisible = visible;
    }

    public void setAutoDrawRoute(boolean auto) {
        autoDrawRoute = auto;
    }

    public void setRealCrossDisplayShow(boolean show) {
        realCrossDisplayShow = show;
    }

    public void setModeCrossDisplayShow(boolean show) {
        modeCrossDisplayShow = show;
    }

    public void setLaneInfoShow(boolean show) {
        laneInfoShow = show;
    }

    public void setNaviArrowVisible(boolean visible) {
        naviArrowVisible = visible;
    }

    public void setAfterRouteAutoGray(boolean gray) {
        afterRouteAutoGray = gray;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    /** Where the car (camera target) is shown, as fractions (0..1) of the view's width and height. */
    public void setPointToCenter(double x, double y) {
        pointToCenterX = x;
        pointToCenterY = y;
    }

    public void setTilt(int tilt) {
        this.tilt = tilt;
    }

    public void setMapStyle(MapStyle style, String path) {
        mapStyle = style;
        mapStylePath = path;
    }
}
