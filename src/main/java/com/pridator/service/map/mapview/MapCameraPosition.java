package com.pridator.service.map.mapview;

import com.pridator.service.map.model.MogoLatLng;

/**
 * 地图相机位置
 */
public class MapCameraPosition {
    /**
     * 中心点坐标
     */
    private final MogoLatLng target;
    /**
     * 顺时针旋转角度，度
     */
    private final float bearing;
    /**
     * 倾斜角度，度
     */
    private final float tilt;
    /**
     * 缩放级别
     */
    private final float zoom;

    public MapCameraPosition(MogoLatLng target, float bearing, float tilt, float zoom) {
        this.target = target;
        this.bearing = bearing;
        this.tilt = tilt;
        this.zoom = zoom;
    }

    public MogoLatLng getTarget() {
        return target;
    }

    public float getBearing() {
        return bearing;
    }

    public float getTilt() {
        return tilt;
    }

    public float getZoom() {
        return zoom;
    }
}
