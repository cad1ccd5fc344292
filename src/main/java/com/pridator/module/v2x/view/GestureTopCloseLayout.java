/*
 * Lets the user drag any child upward and treats a drag past the child's own height as a close
 * gesture. A ViewDragHelper receives the touch stream from onInterceptTouchEvent and onTouchEvent
 * and clamps the child's movement. On release it slides a raised child up by the layout's height,
 * and computeScroll keeps that animation running frame by frame. Position updates are watched for
 * the top crossing minus the child's height, which snaps the child back to the top padding and
 * calls the close listener.
 */
package com.pridator.module.v2x.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.customview.widget.ViewDragHelper;

import com.pridator.utils.logger.Logger;

/**
 * 继承 ConstraintLayout
 * 实现下拉/滑动 关闭父控件
 */
public class GestureTopCloseLayout extends ConstraintLayout {
    private ViewDragHelper mViewDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
        private int mTop;

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Capping the top at the top padding lets the child move up freely but never below
            // where the padding places it.
            return Math.min(top, getPaddingTop());
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int min = getPaddingLeft();
            int max = getWidth() - child.getWidth() - child.getPaddingRight() - min;
            return Math.min(Math.max(left, min), max);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getMeasuredWidth() - child.getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getMeasuredHeight() - child.getMeasuredHeight();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            Logger.w("V2X_UI", "onViewPositionChanged==top=" + top + "   changedView.getHeight()==" + changedView.getHeight());
            mTop = top;
            if (top < 0) {
                // Fires only on the move that crosses the line: for a 200 px child, a previous top
                // of -190 and dy of -15 give -205, which is at or past -200 while -190 was not.
                if (top <= -changedView.getHeight() && top - dy > -changedView.getHeight()) {
                    mViewDragHelper.smoothSlideViewTo(changedView, 0, getPaddingTop());
                    invalidate();
                    if (mViewCloseListener != null) {
                        mViewCloseListener.onClose();
                    }
                }
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            Logger.w("V2X_UI", "onViewReleased==mTop=" + mTop + "  getHeight=" + getHeight());
            // A release above zero settles the child at minus the layout height, and positions
            // reported during that settle can trigger the crossing check; a release at zero or
            // lower leaves it where it is.
            if (mTop < 0) {
                mViewDragHelper.settleCapturedViewAt(0, -getHeight());
                invalidate();
            }
        }
    });

    public GestureTopCloseLayout(Context context) {
        this(context, null);
    }

    public GestureTopCloseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureTopCloseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mViewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mViewDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture flowing to the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        if (mViewDragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    private ViewCloseListener mViewCloseListener;

    public void setViewCloseListener(ViewCloseListener listener) {
        mViewCloseListener = listener;
    }

    public interface ViewCloseListener {
        void onClose();
    }
}
