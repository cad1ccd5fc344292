package com.pridator.service.windowview;

import android.view.View;

/**
 * Follows one view through the top area: its slide-in and slide-out animations and when it is
 * in or out.
 */
public interface IMogoTopViewStatusListener {

    void onViewAdded(View view);

    void onViewRemoved(View view);

    void beforeViewAddAnim(View view);

    void beforeViewRemoveAnim(View view);
}
