/*
 * Turns raw touch events on a floating window into drags and clicks through one shared instance. A
 * touch listener calls attach with the window view and its WindowManager params, then handle.
 * attach keeps one IWindowViewHandler per view, and handle routes down, move and up to private
 * steps that track the down point and a moved flag. Moves shift the window by the offset from the
 * down point. Up either fires a click-like action or snaps the window to a side edge, and release
 * tears it all down.
 */
package com.pridator.module.main.windowview;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 *
 * 微窗口拖动事件处理器
 *
 */
public class DispatchTouchEventWrapper {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads; release sets it back to null so the next call builds a fresh one.
     */
    private volatile static DispatchTouchEventWrapper INST;

    private IWindowViewHandler mWindowViewHandler;

    /**
     * Raw screen coordinates of the last down, truncated to int; -1 on both means no down is
     * active, which blocks moves.
     */
    int mActionDownX = -1, mActionDownY = -1;

    boolean mMoveFlag = false;

    private DispatchTouchEventWrapper() {
    }

    public static DispatchTouchEventWrapper getInstance() {
        if (INST == null) {
            synchronized (DispatchTouchEventWrapper.class) {
                if (INST == null) {
                    INST = new DispatchTouchEventWrapper();
                }
            }
        }
        return INST;
    }

    /**
     * Reuses the handler while the same view is attached, so params passed on later calls for that
     * view are ignored; a different view replaces the handler and its recorded position.
     */
    public DispatchTouchEventWrapper attach(View windowView, WindowManager.LayoutParams params) {
        // 如果之前attach过的不是此控件，则重新new
        if (null == mWindowViewHandler
                || mWindowViewHandler.getWindowView() != windowView) {
            this.mWindowViewHandler = new IWindowViewHandler.DefaultHandler(windowView, params);
        }
        return this;
    }

    /**
     * <p>
     * 提供给外部调用的事件处理方法，符合条件则处理。
     *
     * @return true if the event was handled
     */
    public boolean handle(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                if (onActionDown(event)) {
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (onActionMove(event)) {
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (onActionUp(event)) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * <p>
     * {@link MotionEvent#ACTION_DOWN}
     *
     * @return true if the event was handled
     */
    private boolean onActionDown(MotionEvent event) {
        mMoveFlag = false;
        mActionDownX = (int) event.getRawX();
        mActionDownY = (int) event.getRawY();

        if (null != mWindowViewHandler) {
            // Snapshots the window's current params x/y so moves add offsets to where the window
            // started, not to where it last was.
            mWindowViewHandler.recordNewPosition();
            return true;
        }
        return false;
    }

    /**
     * <p>
     * {@link MotionEvent#ACTION_MOVE}
     *
     * @return true if the event was handled
     */
    private boolean onActionMove(MotionEvent event) {
        // The drag threshold is 20 px on either axis. Down at (100,100) and move to (115,118)
        // still counts as a click; (121,100) sets the flag, which stays set until up or the next down.
        if (Math.abs(event.getRawX() - mActionDownX) >= 20f
                || Math.abs(event.getRawY() - mActionDownY) >= 20f) {
            mMoveFlag = true;
        }

        if (isLastDownValueLegal()) {
            moveWindowView(event);
            return true;
        }
        return false;
    }

    /**
     * <p>
     * {@link MotionEvent#ACTION_UP}
     *
     * @return true if the event was handled
     */
    private boolean onActionUp(MotionEvent event) {
        // Down at (100,100) and up at (110,105) with no move past the threshold is a click; any
        // drag instead snaps to an edge and re-records the snapped position as the next base.
        if (isClickEventLike()) {
            if (null != mWindowViewHandler) {
                mWindowViewHandler.performClickLike();
            }
        } else {
            if (null != mWindowViewHandler) {
                mWindowViewHandler.moveToEdge();
                mWindowViewHandler.recordNewPosition();
            }
        }
        mMoveFlag = false;
        // Clearing here means a stray move after up, without a new down, fails the legal check and
        // leaves the window where it is.
        clearLastDownAxisValue();
        return true;
    }

    private void clearLastDownAxisValue() {
        mActionDownY = -1;
        mActionDownX = -1;
    }

    private boolean isLastDownValueLegal() {
        return mActionDownX != -1 && mActionDownY != -1;
    }

    private void moveWindowView(MotionEvent event) {
        if (null != mWindowViewHandler) {
            mWindowViewHandler.move(event, mActionDownX, mActionDownY);
        }
    }

    /**
     * 当前事件是否应该给点击事件进行处理
     *
     * @return true yes false no
     */
    private boolean isClickEventLike() {
        System.out.println(mMoveFlag);
        return isLastDownValueLegal() && !mMoveFlag;
    }

    public void release() {
        if (null != mWindowViewHandler) {
            mWindowViewHandler.release();
        }
        mWindowViewHandler = null;
        mActionDownX = -1;
        mActionDownY = -1;
        mMoveFlag = false;
        INST = null;
    }
}
