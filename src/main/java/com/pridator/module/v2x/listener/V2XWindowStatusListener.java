/*
 * Callback pair that a view uses to report it was shown or closed.
 */
package com.pridator.module.v2x.listener;

public interface V2XWindowStatusListener {
    void onViewShow();
    void onViewClose();
}
