// Stand-in for the AMap SDK's AlphaAnimation (not served here): fades a marker from one alpha to
// another; at the end the marker has the interpolated end alpha.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.Marker;

public class AlphaAnimation extends Animation {
    private final float mFrom;
    private final float mTo;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        mFrom = fromAlpha;
        mTo = toAlpha;
    }

    @Override
    void applyEnd(Marker marker) {
        marker.setAlpha(mFrom + (mTo - mFrom) * endFraction());
    }
}
