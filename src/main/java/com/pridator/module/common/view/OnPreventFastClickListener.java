/*
 * A click listener that drops any click arriving within the interval after the last accepted one
 * and passes the rest to onClickImpl.
 */
package com.pridator.module.common.view;

import android.view.View;

/**
 *  防快速反复点击
 */
public abstract class OnPreventFastClickListener implements View.OnClickListener {
    public static final long INTERVAL = 1000;
    private long mInterval = INTERVAL;
    private long mLastClickTime = 0;

    public OnPreventFastClickListener(long interval){
        // A negative interval falls back to 1000 ms. With 0, only a click in the same millisecond
        // as the last one is dropped.
        this.mInterval = interval < 0 ? INTERVAL : interval;
    }

    public OnPreventFastClickListener(){
        this(INTERVAL);
    }

    @Override
    public final void onClick(View v) {
        if (System.currentTimeMillis() - mLastClickTime > mInterval) {
            onClickImpl(v);
            // Recorded after onClickImpl returns, so the interval counts from the end of handling;
            // with 1000, a click 800 ms later is ignored. The starting value of 0 lets the first
            // click through.
            mLastClickTime = System.currentTimeMillis();
        }
    }

    public abstract void onClickImpl(View v);
}
