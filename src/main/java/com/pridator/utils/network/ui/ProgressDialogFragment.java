package com.pridator.utils.network.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Wraps a ProgressDialog so the fragment manager owns its lifecycle; call setContent before
 * showing it.
 */
public class ProgressDialogFragment extends DialogFragment {

    private CharSequence mMessage;
    private boolean mCancelableOnTouchOutSide;

    /**
     * Values are read only in onCreateDialog, so calls after the dialog exists do not change it.
     */
    public void setContent(CharSequence message, boolean cancelable, boolean cancelableOnTouchOutSide){
        this.mMessage = message;
        this.mCancelableOnTouchOutSide = cancelableOnTouchOutSide;
        setCancelable(cancelable);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(mMessage);
        progressDialog.setCanceledOnTouchOutside(mCancelableOnTouchOutSide);

        return progressDialog;
    }
}
