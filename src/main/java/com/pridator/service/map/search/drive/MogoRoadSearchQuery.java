/*
 * Mutable driving-route request holding start, destination and waypoints, set through chainable
 * setters or the public fields.
 */
package com.pridator.service.map.search.drive;

import com.pridator.service.map.model.MogoLatLng;

import java.util.List;

/**
 * 驾车路线规划入参
 */
public class MogoRoadSearchQuery {

    public MogoLatLng mStart;

    public MogoLatLng mTarget;

    public List<MogoLatLng> mWays;

    public MogoRoadSearchQuery setStart(MogoLatLng start) {
        mStart = start;
        return this;
    }

    public MogoRoadSearchQuery setTarget(MogoLatLng target) {
        mTarget = target;
        return this;
    }

    /**
     * Keeps the caller's list, not a copy.
     */
    public MogoRoadSearchQuery setWays(List<MogoLatLng> ways) {
        mWays = ways;
        return this;
    }

}
