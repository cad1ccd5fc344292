/*
 * Shows a content view inside a floating dialog for WindowManagerView's dialog mode. init builds
 * the dialog and attaches the view, and show and hide move the view in and out of it, so init must
 * run first.
 */
package com.pridator.module.common.wm;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.pridator.module.common.dialog.BaseFloatDialog;
import com.pridator.utils.logger.Logger;

class DialogImpl implements IWindowManagerView {

    private View contentView;
    private Dialog dialog;

    public DialogImpl() {

    }

    @Override
    public void init(WindowManagerView.WMViewParams params) {
        Logger.d("DialogImpl", "init====");
        dialog = new BaseFloatDialog(params.mContext);
        this.contentView = params.mContentView;
        Logger.d("DialogImpl", "params view : " + this.contentView);
        dialog.setContentView(contentView);
    }

    @Override
    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * This method is empty in dialog mode, so a click listener passed here is never called.
     */
    @Override
    public void handleTouchEvent(OnViewClickListener l) {
    }

    @Override
    public void show() {
        // hide detaches the view, so it is reattached only when it has no parent. Calling
        // setContentView with a view that already has a parent throws IllegalStateException.
        if (null != contentView && null == contentView.getParent()) {
            dialog.setContentView(contentView);
        }
        dialog.show();
    }

    @Override
    public void hide() {
        if (null != contentView) {
            // Detaching the view before dismissing lets the same view be set again on the next
            // show.
            ViewGroup viewGroup = (ViewGroup) contentView.getParent();
            if (null != viewGroup) {
                viewGroup.removeView(contentView);
            }
        }
        dialog.dismiss();
    }
}
