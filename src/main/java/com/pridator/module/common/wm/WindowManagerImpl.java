/*
 * Adds the content view as a system overlay window and lets the user drag it. init turns the
 * shared params into WindowManager.LayoutParams and records the starting offset. The listener from
 * handleTouchEvent moves the window and reports a tap. show and hide add or remove the view at
 * most once each, tracked by isShowing. init must run before every other call.
 */
package com.pridator.module.common.wm;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.MotionEvent;
import android.view.WindowManager;

class WindowManagerImpl implements IWindowManagerView {

    private WindowManagerView.WMViewParams mParams;
    private boolean isShowing;
    private float mLastX;
    private float mLastY;
    /**
     * These hold the window offset where the last real drag ended. ACTION_UP compares against it
     * to tell a tap from a drag.
     */
    private int mOldOffsetX;
    private int mOldOffsetY;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;

    WindowManagerImpl() {
    }

    @Override
    public void init(final WindowManagerView.WMViewParams params) {
        this.mParams = params;
        mWindowManager = (WindowManager) mParams.mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mLayoutParams = new WindowManager.LayoutParams();
        // API 26 and up accept only TYPE_APPLICATION_OVERLAY for app overlays; older versions use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        mLayoutParams.format = PixelFormat.TRANSLUCENT;
        mLayoutParams.gravity = mParams.mGravity;
        // The window takes no key focus and lets touches outside it reach the windows behind it.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        mLayoutParams.width = mParams.mWidth;
        mLayoutParams.height = mParams.mHeight;
        mLayoutParams.x = mParams.mX;
        mLayoutParams.y = mParams.mY;
        mLayoutParams.dimAmount = 0.5f;
        mOldOffsetX = mLayoutParams.x;
        mOldOffsetY = mLayoutParams.y;
    }

    @Override
    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public void handleTouchEvent(final OnViewClickListener l) {

        mParams.mContentView.setOnTouchListener((view, event) -> {
            int action = event.getAction();
            float x = event.getX();
            float y = event.getY();
            if (action == MotionEvent.ACTION_DOWN) {// 手指压下屏幕
                mLastX = x;
                mLastY = y;
            } else if (action == MotionEvent.ACTION_MOVE) {
                // mLastX is set only on ACTION_DOWN, and the cast runs before the division. For
                // example, a 31.7 px move from the down point adds 31/3 = 10 to x on that event.
                mLayoutParams.x += (int) (x - mLastX) / 3;
                mLayoutParams.y += (int) (y - mLastY) / 3;
                mWindowManager.updateViewLayout(mParams.mContentView, mLayoutParams);
            } else if (action == MotionEvent.ACTION_UP) {
                int newOffsetX = mLayoutParams.x;
                int newOffsetY = mLayoutParams.y;
                // A move of 20 px or less on both axes counts as a tap. Starting from x 100,
                // ending at 115 is a tap, while ending at 121 is a drag that moves the stored
                // offset to 121.
                if (Math.abs(mOldOffsetX - newOffsetX) <= 20 && Math.abs(mOldOffsetY - newOffsetY) <= 20) {
                    if (l != null) {
                        l.onClick(mParams.mContentView, x, y);
                    }
                    // A tap returns false so the event is not consumed; every other path returns
                    // true.
                    return false;
                } else {
                    mOldOffsetX = newOffsetX;
                    mOldOffsetY = newOffsetY;
                }
            }
            return true;
        });
    }

    @Override
    public void show() {
        // The flag stops a second addView of the same view.
        if (!isShowing) {
            isShowing = true;
            mWindowManager.addView(mParams.mContentView, mLayoutParams);
        }
    }

    @Override
    public void hide() {
        if (isShowing && mParams != null) {
            mWindowManager.removeView(mParams.mContentView);
            isShowing = false;
        }
    }
}
