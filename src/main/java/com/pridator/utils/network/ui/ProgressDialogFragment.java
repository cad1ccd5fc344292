/*
 * Shows a platform ProgressDialog whose message and cancel behaviour are set on the fragment
 * before it is shown. setContent stores the values, onCreateDialog builds the dialog from them,
 * and onSaveInstanceState keeps the message and outside-touch flag so a recreated fragment
 * rebuilds the same dialog; cancelability goes through DialogFragment's own setCancelable.
 */
package com.pridator.utils.network.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment {

    private static final String KEY_MESSAGE = "progress_dialog_message";
    private static final String KEY_CANCELABLE_ON_TOUCH_OUTSIDE = "progress_dialog_cancelable_on_touch_outside";

    private CharSequence mMessage;
    private boolean mCancelableOnTouchOutSide;

    /**
     * Call before the dialog is created, since onCreateDialog reads mMessage and
     * mCancelableOnTouchOutSide at that moment.
     */
    public void setContent(CharSequence message, boolean cancelable, boolean cancelableOnTouchOutSide){
        this.mMessage = message;
        this.mCancelableOnTouchOutSide = cancelableOnTouchOutSide;
        setCancelable(cancelable);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence(KEY_MESSAGE, mMessage);
        outState.putBoolean(KEY_CANCELABLE_ON_TOUCH_OUTSIDE, mCancelableOnTouchOutSide);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // After recreation this is a fresh instance whose fields hold defaults, so saved values
        // take precedence over them.
        if (savedInstanceState != null) {
            mMessage = savedInstanceState.getCharSequence(KEY_MESSAGE);
            mCancelableOnTouchOutSide = savedInstanceState.getBoolean(KEY_CANCELABLE_ON_TOUCH_OUTSIDE);
        }
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(mMessage);
        progressDialog.setCanceledOnTouchOutside(mCancelableOnTouchOutSide);

        return progressDialog;
    }
}
