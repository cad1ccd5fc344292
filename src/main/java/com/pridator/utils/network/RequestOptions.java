package com.pridator.utils.network;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pridator.utils.network.ui.ProgressDialogFragment;

/**
 * 一次请求的选项：发起请求的 Context，以及请求期间是否显示加载框。
 * 订阅者在请求开始时调用 {@link #showLoading()}，结束时调用 {@link #dismissLoading()}。
 */
public class RequestOptions {
    private static final String LOADING_TAG = "request_loading";

    private final Context mContext;
    private boolean mLoading;
    private ProgressDialogFragment mDialog;

    protected RequestOptions(Context context) {
        mContext = context;
    }

    public static RequestOptions create(Context context) {
        return new RequestOptions(context);
    }

    public RequestOptions loading(boolean loading) {
        mLoading = loading;
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Shows a progress dialog when loading was asked for and the context is a running
     * FragmentActivity; otherwise does nothing. Call on the main thread.
     */
    public void showLoading() {
        if (!mLoading || mDialog != null || !(mContext instanceof FragmentActivity)) {
            return;
        }
        FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
        if (fm.isStateSaved() || fm.isDestroyed()) {
            return;
        }
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        dialog.setContent("加载中...", false, false);
        dialog.show(fm, LOADING_TAG);
        mDialog = dialog;
    }

    /**
     * Dismisses the dialog that showLoading put up, if any.
     */
    public void dismissLoading() {
        ProgressDialogFragment dialog = mDialog;
        mDialog = null;
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        } else if (dialog != null && mContext instanceof FragmentActivity) {
            // The show transaction may still be pending; queue a removal after it.
            FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
            if (!fm.isDestroyed()) {
                fm.beginTransaction().remove(dialog).commitAllowingStateLoss();
            }
        }
    }
}
