// Stand-in for the AMap SDK's AnimationSet (not served here): plays its animations together with the
// set's own duration, interpolator and listener; at the end each one's end state is put on the marker.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class AnimationSet extends Animation {
    private final boolean mShareInterpolator;
    private final List<Animation> mAnimations = new ArrayList<>();

    public AnimationSet(boolean shareInterpolator) {
        mShareInterpolator = shareInterpolator;
    }

    public void addAnimation(Animation animation) {
        if (animation != null) {
            mAnimations.add(animation);
        }
    }

    @Override
    void applyEnd(Marker marker) {
        for (Animation a : mAnimations) {
            if (mShareInterpolator) {
                a.interpolator = interpolator;
            }
            a.applyEnd(marker);
        }
    }
}
