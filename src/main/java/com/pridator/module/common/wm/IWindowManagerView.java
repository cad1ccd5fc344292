/*
 * Contract for the dialog and overlay back ends that WindowManagerView drives. init must run
 * before any other call.
 */
package com.pridator.module.common.wm;

import android.view.View;

interface IWindowManagerView {

    void init(WindowManagerView.WMViewParams params);

    boolean isShowing();

    void handleTouchEvent(OnViewClickListener l);

    void show();

    void hide();

    interface OnViewClickListener {

        void onClick(View view, float x, float y);

    }
}
