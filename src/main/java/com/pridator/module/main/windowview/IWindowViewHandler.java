/*
 * Defines the steps the touch wrapper drives on a dragged window and gives a default that moves it
 * through WindowManager. The default records params x/y on down and sets them to that base plus
 * the finger offset on each move. After a drag it snaps x to the left edge or to the right edge
 * minus the view width. Each update passes through alignLayoutParamsBoundary, a protected hook
 * that returns the params unchanged in this class.
 */
package com.pridator.module.main.windowview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.pridator.commons.AbsMogoApplication;
import com.pridator.utils.WindowUtils;

/**
 *
 * 微窗口处理器接口
 *
 */
public interface IWindowViewHandler {

    View getWindowView();

    /**
     * 记录当前位置
     */
    void recordNewPosition();

    /**
     * 移动到新位置
     */
    void move(MotionEvent event, int actionDownX, int actionDownY);

    /**
     * 将View移动到边缘
     */
    void moveToEdge();

    /**
     * 在点击了（而不是拖拽）后的点击动作
     */
    void performClickLike();

    void release();

    class DefaultHandler implements IWindowViewHandler {

        private WindowManager.LayoutParams mParams;

        protected View mWindowView;

        /**
         * Window position captured by recordNewPosition; -1 until then and after release.
         */
        protected int mWindowViewLeft = -1, mWindowViewTop = -1;

        public DefaultHandler(View windowView, WindowManager.LayoutParams params) {
            this.mWindowView = windowView;
            this.mParams = params;
        }

        @Override
        public View getWindowView() {
            return mWindowView;
        }

        @Override
        public void recordNewPosition() {
            this.mWindowViewLeft = mParams.x;
            this.mWindowViewTop = mParams.y;
        }

        @Override
        public void move(MotionEvent event, int actionDownX, int actionDownY) {
            move((int) (event.getRawX() - actionDownX), (int) (event.getRawY() - actionDownY));
        }

        /**
         * move方法底层
         */
        private void move(int xIncrement, int yIncrement) {
            if (null == mWindowView) {
                return;
            }
            // Base 50 with down at raw 100 and current raw 130 gives x = 80; the base is not
            // updated during the drag.
            mParams.x = mWindowViewLeft + xIncrement;
            mParams.y = mWindowViewTop + yIncrement;
            WindowManager wm =
                    (WindowManager) mWindowView.getContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) return;

            wm.updateViewLayout(mWindowView, alignLayoutParamsBoundary(mParams));
        }

        @Override
        public void moveToEdge() {
            if (null == mWindowView) {
                return;
            }

            WindowManager wm =
                    (WindowManager) mWindowView.getContext().getSystemService(Context.WINDOW_SERVICE);
            // Strictly greater than half: on a 1080-wide screen x = 600 goes to 1080 minus the
            // measured width, while x = 540 goes to 0. Only x changes; y stays where the drag left
            // it.
            if (mParams.x > WindowUtils.getScreenWidth(AbsMogoApplication.getApp()) / 2) {
                mParams.x =
                        WindowUtils.getScreenWidth(AbsMogoApplication.getApp()) - mWindowView.getMeasuredWidth();
            } else {
                mParams.x = 0;
            }
            wm.updateViewLayout(mWindowView, alignLayoutParamsBoundary(mParams));
        }

        @Override
        public void performClickLike() {

        }

        @Override
        public void release() {
            // Nulling the view makes move and moveToEdge return early; mParams is kept.
            mWindowView = null;
            mWindowViewLeft = mWindowViewTop = -1;
        }

        /**
         * 控制拖动的View的位置
         * @param params {@link WindowManager.LayoutParams}
         * @return 变更后的 {@link WindowManager.LayoutParams}
         */
        protected WindowManager.LayoutParams alignLayoutParamsBoundary(WindowManager.LayoutParams params) {
            return params;
        }
    }
}
