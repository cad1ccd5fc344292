// Stand-in for the AMap SDK's ScaleAnimation (not served here): a marker scale from (fromX, fromY) to
// (toX, toY). The stand-in's marker has no scale of its own, so the end state changes nothing.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.Marker;

public class ScaleAnimation extends Animation {
    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
    }

    @Override
    void applyEnd(Marker marker) {
    }
}
