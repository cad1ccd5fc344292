// Stand-in for the AMap SDK's marker Animation (not served here): duration, interpolator and
// listener of a marker animation. Marker.startAnimation calls run(): onAnimationStart at once, then
// the animation's end state is put on the marker and onAnimationEnd is called after the duration,
// on the main looper (nothing is drawn in between).
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

import com.amap.api.maps.model.Marker;
import com.amap.api.standin.Geo;

public abstract class Animation {
    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    long duration = 250;
    Interpolator interpolator;
    int fillMode;
    AnimationListener listener;

    public void setDuration(long duration) {
        this.duration = Math.max(0, duration);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void setFillMode(int fillMode) {
        this.fillMode = fillMode;
    }

    /** The interpolated end fraction (1 without an interpolator). */
    float endFraction() {
        return interpolator == null ? 1f : interpolator.getInterpolation(1f);
    }

    /** Puts this animation's end state on the marker. */
    abstract void applyEnd(Marker marker);

    /** Plays the animation on the marker (called by Marker.startAnimation). */
    public void run(final Marker marker) {
        if (listener != null) {
            listener.onAnimationStart();
        }
        Geo.main().postDelayed(() -> {
            applyEnd(marker);
            if (listener != null) {
                listener.onAnimationEnd();
            }
        }, duration);
    }
}
