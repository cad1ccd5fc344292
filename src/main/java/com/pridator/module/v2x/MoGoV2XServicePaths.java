/*
 * Holds the path strings that name the V2X status, marker and polyline manager services.
 */
package com.pridator.module.v2x;

/**
 * V2X module service path
 */
public class MoGoV2XServicePaths {
    public static final String PATH_V2X_STATUS_MANAGER = "/v2xStatusManager/api";
    public static final String PATH_V2X_MARKER_MANAGER = "/v2xMarkerManager/api";
    public static final String PATH_V2X_POLYLINE_MANAGER = "/v2xPolylineManager/api";
}
