/*
 * Shows a level-one confirmation dialog with a content text, an OK button and a Cancel button, all
 * read from a CommonDialogParams object. The Builder fills one params instance through chained
 * setters, and build() passes that same instance to the dialog. The views are populated in
 * onCreate, so the params are read when the dialog is first shown, not when it is built. Showing
 * and dismissing go through BaseLevelFloatDialog's level handling.
 */
package com.pridator.module.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.pridator.module.common.R;

public class CommonDialog extends BaseLevelFloatDialog {

    private CommonDialogParams mParams;

    /**
     * Shows empty texts and buttons with no listeners; the builder's constructor sets real params.
     */
    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        mParams = new CommonDialogParams();
        mParams.mContext = context;
    }

    public CommonDialog(CommonDialogParams params) {
        super(params.mContext);
        // The params object is kept by reference, so changes made to it before onCreate appear in
        // the dialog.
        mParams = params;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_commons_layout_dialog);
        initViews();
    }

    private void initViews() {
        TextView tvOkButton = findViewById(R.id.module_commons_dialog_button_ok);
        TextView tvCancelButton = findViewById(R.id.module_commons_dialog_button_cancel);
        TextView tvContent = findViewById(R.id.module_commons_dialog_content);
        // A null text leaves the button blank, because TextView shows null as empty text.
        tvOkButton.setText(mParams.mOkButtonText);
        // A click handler is attached only when a listener exists. Without one, the button does
        // nothing, since nothing here dismisses the dialog by default.
        if (mParams.mOnOkButtonClickListener != null) {
            tvOkButton.setOnClickListener(v -> {
                // The listener is checked again at click time because the public params field can
                // be set to null after the handler is attached.
                if (mParams.mOnOkButtonClickListener != null) {
                    mParams.mOnOkButtonClickListener.onClick(CommonDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            });
        }
        tvCancelButton.setText(mParams.mCancelButtonText);
        if (mParams.mOnCancelButtonClickListener != null) {
            tvCancelButton.setOnClickListener(v -> {
                if (mParams.mOnCancelButtonClickListener != null) {
                    mParams.mOnCancelButtonClickListener.onClick(CommonDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
            });
        }
        tvContent.setText(mParams.mContent);
        // Passing a null dismiss listener clears any listener set earlier on this dialog.
        setOnDismissListener(mParams.mOnDialogDismissListener);
    }

    @Override
    public int getLevel() {
        // Level 1 is the lowest defined, so any dialog of level 1 or above replaces this one, and
        // this one cannot show while a higher level is current.
        return DialogConstant.DIALOG_LEVEL_ONE;
    }

    public static class Builder {

        private CommonDialogParams mParams;
        private Context mContext;

        public Builder(Context context) {
            mContext = context;
            mParams = new CommonDialogParams();
            mParams.mContext = context;
        }

        public Builder setContent(CharSequence content) {
            mParams.mContent = content;
            return this;
        }

        /**
         * getString drops any styling in the resource text, while the button setters use getText,
         * which keeps it.
         */
        public Builder setContent(int contentId) {
            mParams.mContent = mContext.getString(contentId);
            return this;
        }

        public Builder setOkButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mParams.mOkButtonText = text;
            mParams.mOnOkButtonClickListener = listener;
            return this;
        }

        public Builder setOkButton(int textId, DialogInterface.OnClickListener listener) {
            mParams.mOkButtonText = mContext.getText(textId);
            mParams.mOnOkButtonClickListener = listener;
            return this;
        }

        public Builder setCancelButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mParams.mCancelButtonText = text;
            mParams.mOnCancelButtonClickListener = listener;
            return this;
        }

        public Builder setCancelButton(int textId, DialogInterface.OnClickListener listener) {
            mParams.mCancelButtonText = mContext.getText(textId);
            mParams.mOnCancelButtonClickListener = listener;
            return this;
        }

        public Builder setOnDialogDismissListener(DialogInterface.OnDismissListener listener) {
            mParams.mOnDialogDismissListener = listener;
            return this;
        }

        /**
         * Each build() passes the same params object, so two dialogs built from one Builder share
         * it, and later setter calls affect both.
         */
        public CommonDialog build() {
            return new CommonDialog(mParams);
        }
    }

    /**
     * Every field is public and has no default. Unset texts and listeners stay null, which
     * initViews treats as blank text and no handler.
     */
    public static class CommonDialogParams {

        public Context mContext;
        public CharSequence mContent;
        public CharSequence mOkButtonText;
        public CharSequence mCancelButtonText;
        public DialogInterface.OnClickListener mOnOkButtonClickListener;
        public DialogInterface.OnClickListener mOnCancelButtonClickListener;
        public DialogInterface.OnDismissListener mOnDialogDismissListener;
    }
}
