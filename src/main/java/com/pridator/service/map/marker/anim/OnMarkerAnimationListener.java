/*
 * Callbacks for the start and end of a marker animation; both default to doing nothing, so an
 * implementer overrides only what it needs.
 */
package com.pridator.service.map.marker.anim;

public interface OnMarkerAnimationListener {
    /**
     * 动画开始
     */
    default void onAnimStart() {};

    /**
     * 动画结束
     */
    default void onAnimEnd() {};
}
