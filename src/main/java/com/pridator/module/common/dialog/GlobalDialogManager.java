/*
 * Shows and hides one shared loading dialog. A flag turns repeated show calls into no-ops until
 * dismiss() is called.
 */
package com.pridator.module.common.dialog;

import androidx.fragment.app.FragmentManager;

public class GlobalDialogManager {
    private AndroidLoadingDialog mLoadingDialog;
    private boolean mIsShow;

    private GlobalDialogManager() {
        // init() creates the dialog only once, so calling it again keeps the existing instance.
        init();
    }

    public static GlobalDialogManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new AndroidLoadingDialog();
        }
    }

    public synchronized void show(FragmentManager fm) {
        // Calls are synchronized and check mIsShow, so a second show before a dismiss returns
        // without adding another fragment under the "loadingDialog" tag.
        if (fm == null || mLoadingDialog == null || mIsShow) {
            return;
        }
        // This overload passes a null message to the loading dialog.
        mLoadingDialog.showAllowingStateLoss(fm, "loadingDialog", null);
        mIsShow = true;
    }

    public synchronized void show(FragmentManager fm, String message) {
        if (fm == null || mLoadingDialog == null || mIsShow) {
            return;
        }
        mLoadingDialog.showAllowingStateLoss(fm, "loadingDialog", message);
        mIsShow = true;
    }

    public synchronized void dismiss() {
        // mIsShow is changed only by these methods, so dismiss() acts only after a show() made
        // here went through.
        if (mLoadingDialog == null || !mIsShow) {
            return;
        }
        mLoadingDialog.dismissAllowingStateLoss();
        mIsShow = false;
    }

    private static class SingletonHolder {
        private static GlobalDialogManager INSTANCE = new GlobalDialogManager();
    }
}
