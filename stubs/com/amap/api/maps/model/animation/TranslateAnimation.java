// Stand-in for the AMap SDK's TranslateAnimation (not served here): moves a marker towards a target
// LatLng; at the end the marker sits at start + (target - start) * interpolated end fraction (so an
// interpolator that comes back to 0, as a jump does, leaves it where it was).
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class TranslateAnimation extends Animation {
    private final LatLng mTarget;

    public TranslateAnimation(LatLng target) {
        mTarget = target;
    }

    @Override
    void applyEnd(Marker marker) {
        LatLng start = marker.getPosition();
        if (start == null || mTarget == null) {
            return;
        }
        float f = endFraction();
        marker.setPosition(new LatLng(start.latitude + (mTarget.latitude - start.latitude) * f,
                start.longitude + (mTarget.longitude - start.longitude) * f));
    }
}
