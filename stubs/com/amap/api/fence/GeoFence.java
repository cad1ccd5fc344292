// Stand-in for the AMap SDK's GeoFence (not served here): one polygon fence of a GeoFenceClient, with
// its custom id, and the codes and broadcast extras of fence events.
package com.amap.api.fence;

import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.List;

public class GeoFence {
    public static final int ADD_GEOFENCE_SUCCESS = 0;
    /** Added with fewer than 3 points: no polygon. */
    public static final int ERROR_CODE_INVALID_PARAMETER = 1;
    public static final int GEOFENCE_IN = 1;
    public static final int GEOFENCE_OUT = 2;
    /** Broadcast extra: GEOFENCE_IN or GEOFENCE_OUT. */
    public static final String BUNDLE_KEY_FENCESTATUS = "event";
    /** Broadcast extra: the fence's custom id. */
    public static final String BUNDLE_KEY_CUSTOMID = "customId";

    private final String mCustomId;
    private final List<DPoint> mPoints;
    /** Whether the last position was inside; null before the first position. */
    Boolean inside;

    GeoFence(String customId, List<DPoint> points) {
        mCustomId = customId;
        mPoints = new ArrayList<>(points);
    }

    public String getCustomId() {
        return mCustomId;
    }

    List<DPoint> points() {
        return mPoints;
    }
}
