/*
 * Front for a floating content view that runs either in a dialog or as an overlay window. Builder
 * fills one WMViewParams, checks the content view and hands the params to a new DialogImpl or
 * WindowManagerImpl. The private constructor calls init at once, so show, dismiss and the rest
 * only delegate. The builder keeps the same params object, so setters called after build still
 * change what WindowManagerImpl reads at show time.
 */
package com.pridator.module.common.wm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class WindowManagerView {

    private WMViewParams mParams;
    private IWindowManagerView mManagerView;

    /**
     * private constructor
     *
     * @param params
     */
    private WindowManagerView(WMViewParams params, IWindowManagerView managerView) {
        mParams = params;
        mManagerView = managerView;
        mManagerView.init(mParams);
    }

    /**
     * check content view is showing
     *
     * @return boolean
     */
    public boolean isShowing() {
        return mManagerView.isShowing();
    }

    /**
     * find content view by id
     *
     * @param id
     * @param <T>
     * @return T view
     */
    public <T extends View> T findViewById(int id) {
        // Searches only the content view's hierarchy. The cast to T is unchecked, so a wrong type
        // fails with ClassCastException at the caller.
        return mParams.mContentView.findViewById(id);
    }

    /**
     * attach touch event
     */
    public void attachTouchEvent(IWindowManagerView.OnViewClickListener l) {
        mManagerView.handleTouchEvent(l);
    }

    /**
     * call show to add window manager view or show dialog
     */
    public void show() {
        mManagerView.show();
    }

    /**
     * remove window manager view or dismiss dialog
     */
    public void dismiss() {
        mManagerView.hide();
    }

    /**
     * Fields left unset stay 0, and in overlay mode they go straight into the window's width,
     * height, offset and gravity.
     */
    public static class WMViewParams {

        public Context mContext;
        public View mContentView;
        public int mX;
        public int mY;
        public int mWidth;
        public int mHeight;
        public int mGravity;
    }

    public static class Builder {

        private WMViewParams mParams = null;

        public Builder(Context context) {
            mParams = new WMViewParams();
            mParams.mContext = context;
        }

        public Builder contentView(View contentView) {
            mParams.mContentView = contentView;
            return this;
        }

        /**
         * Inflating with a null root drops the layout_ attributes of the layout's root element.
         */
        public Builder contentView(int viewResId) {

            View contentView = LayoutInflater.from(mParams.mContext).inflate(viewResId, null);
            mParams.mContentView = contentView;
            return this;
        }

        public Builder size(int width, int height) {
            mParams.mWidth = width;
            mParams.mHeight = height;
            return this;
        }

        public Builder position(int x, int y) {
            mParams.mX = x;
            mParams.mY = y;
            return this;
        }

        public Builder gravity(int gravity) {
            mParams.mGravity = gravity;
            return this;
        }

        /**
         * the default create type
         *
         * @return
         */
        public WindowManagerView build() {
            return showInDialog();
        }

        public WindowManagerView showInDialog() {
            // A missing content view fails here instead of inside the back end.
            if (mParams.mContentView == null) {
                throw new NullPointerException("WMViewParams#mContentView must not be null.");
            }

            return new WindowManagerView(mParams, new DialogImpl());
        }

        public WindowManagerView showInWindowManager() {
            if (mParams.mContentView == null) {
                throw new NullPointerException("WMViewParams#mContentView must not be null.");
            }

            return new WindowManagerView(mParams, new WindowManagerImpl());
        }
    }
}
