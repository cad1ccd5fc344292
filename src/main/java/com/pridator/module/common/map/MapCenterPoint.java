package com.pridator.module.common.map;

/**
 * Center point of the map view, relative to its size.
 */
public class MapCenterPoint {

    /**x position. [0, 1.0] */
    public final double x;
    /**y position. [0, 1.0] */
    public final double y;

    /**
     * Values are stored as given, with no range check. Keep them within [0, 1.0] relative to the
     * view size.
     */
    public MapCenterPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
