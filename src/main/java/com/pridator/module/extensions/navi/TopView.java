/*
 * A FrameLayout that turns an upward drag over its children into a slide-up callback and reports
 * each child added to it. onInterceptTouchEvent records the Y position on press and takes over the
 * gesture once the vertical movement passes the system touch slop. Further events then reach
 * onTouchEvent, which fires onSlideUp on release above the starting point. Added children are
 * reported through a posted callback, not during the add.
 */
package com.pridator.module.extensions.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.pridator.utils.logger.Logger;

public class TopView extends FrameLayout {

    /**
     * Y of the last press, relative to this view; both touch methods compare against it.
     */
    private float originY;
    private OnTopViewSlideListener slideListener;
    private OnChildAddedListener childAddedListener;

    public TopView(Context context) {
        super(context);
    }

    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A release above the press point is consumed even with no listener set. Any other event,
        // including a release below the press point, goes to the default handling.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < originY) {
            if (slideListener != null) {
                slideListener.onSlideUp();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The press itself is not intercepted, so children still receive taps.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            originY = ev.getY();
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // The absolute value means downward drags are intercepted too, but only an upward
            // release fires the callback.
            float dragDistance = Math.abs(originY - ev.getY());
            ViewConfiguration configuration = ViewConfiguration.get(getContext());
            if (dragDistance > configuration.getScaledTouchSlop()) {
                return true;
            }
        }
        return false;
    }

    public void setSlideListener(OnTopViewSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public void setChildAddedListener(OnChildAddedListener childAddedListener) {
        this.childAddedListener = childAddedListener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        Logger.d("TopView", "onViewAdded==" + child);
        // The callback is posted to the child's queue, so it runs after the add finishes. The
        // listener is read when the callback runs, so a listener set just after the add is still
        // called.
        child.post(() -> {
            if (childAddedListener != null) {
                childAddedListener.onChildAdded(child);
            }
        });
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        Logger.d("TopView", "onViewRemoved: " + child);
    }

    public interface OnTopViewSlideListener {
        void onSlideUp();
    }

    public interface OnChildAddedListener {
        void onChildAdded(View view);
    }
}
