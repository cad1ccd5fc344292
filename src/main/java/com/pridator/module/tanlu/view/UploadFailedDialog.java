/*
 * Shows a dialog built from the tanlu_dialog_cutom_layout layout with a message, an optional
 * sub-line and up to two buttons, and lets callers change text sizes, colour and gravity. Setters
 * only store values in fields. onCreate reads them once on the first show, after initView has
 * looked up the four TextViews, so configuration has to happen before showing. Each button is
 * shown only when its label is non-empty. A tap dismisses the dialog first, unless auto-dismiss is
 * off, and then forwards the click to the caller's listener.
 */
package com.pridator.module.tanlu.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pridator.module.tanlu.R;

public class UploadFailedDialog extends Dialog {
    private String title;
    private CharSequence content;
    private String subContent;
    private String cancelText;
    private String okText;
    private View.OnClickListener onOkListener, onCancelListener;

    TextView txtOk;
    TextView txtCancel;
    TextView txtContent;
    TextView txtSubContent;

    private int mContentSize = 0;
    private int mContentColor = 0;
    private int mBtnSize = 0;
    private boolean isAutoDismissDialog = true;
    private int contentGravity = Gravity.CENTER;
    private boolean isContentClickSpanEnable = false;

    public UploadFailedDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tanlu_dialog_cutom_layout);
        // This repeats the constructor's transparent-background call now that the content view has
        // been set.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initView();

        if (mContentSize > 0) {
            txtContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContentSize);
        }

        // 0 means no color was set; opaque ARGB colors are negative ints
        if (mContentColor != 0) {
            txtContent.setTextColor(mContentColor);
        }

        // Only plain Strings are rewritten: a literal backslash followed by n becomes a newline,
        // so "Upload\nfailed" typed with a backslash shows on two lines. Spanned text keeps its
        // spans because it is passed through as is.
        if (content instanceof String) {
            content = ((String) content).replace("\\n", "\n");
        }

        txtContent.setText(content);

        // TextUtils.isEmpty treats null and "" alike, so a missing sub-content is GONE rather than
        // an empty gap.
        if (TextUtils.isEmpty(subContent)) {
            txtSubContent.setVisibility(View.GONE);
        } else {
            txtSubContent.setVisibility(View.VISIBLE);
            txtSubContent.setText(subContent);
        }

        if (mBtnSize > 0) {
            txtOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBtnSize);
            txtCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBtnSize);
        }

        // Visibility follows the label. The one-argument listener overloads supply a fixed default
        // label, so registering any listener shows its button.
        if (!TextUtils.isEmpty(okText)) {
            txtOk.setVisibility(View.VISIBLE);
            txtOk.setText(okText);
        } else {
            txtOk.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            txtCancel.setVisibility(View.VISIBLE);
            txtCancel.setText(cancelText);
        } else {
            txtCancel.setVisibility(View.GONE);
        }

        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the caller's listener runs. When auto-dismiss is
                // off, only the listener can close it.
                if (isAutoDismissDialog) {
                    dismiss();
                }
                if (onOkListener != null) {
                    onOkListener.onClick(v);
                }
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAutoDismissDialog) {
                    dismiss();
                }
                if (onCancelListener != null) {
                    onCancelListener.onClick(v);
                }
            }
        });
        txtContent.setGravity(contentGravity);
        // LinkMovementMethod lets ClickableSpans in Spanned content receive taps. Without it,
        // links render but are inert.
        if (isContentClickSpanEnable) {
            txtContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Has to follow setContentView, because findViewById looks inside the content view that call
     * installs.
     */
    private void initView() {
        txtOk = findViewById(R.id.txt_ok);
        txtCancel = findViewById(R.id.txt_cancel);
        txtContent = findViewById(R.id.txt_content);
        txtSubContent = findViewById(R.id.txt_sub_content);
    }

    /**
     * Returns null until onCreate has called initView.
     */
    public TextView getTxtCancel() {
        return txtCancel;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    /**
     * Read only in onCreate, so this must be set before the first show. It takes Gravity flags,
     * for example Gravity.START | Gravity.CENTER_VERTICAL.
     */
    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    /**
     * Changes the view directly instead of a field, so it needs txtCancel to be assigned, which
     * happens in onCreate.
     */
    public void hiddenBtnCancel() {
        txtCancel.setVisibility(View.GONE);
    }

    public void setOnOkClickListener(String text, View.OnClickListener listener) {
        okText = text;
        onOkListener = listener;
    }

    public void setOnOkClickListener(View.OnClickListener listener) {
        setOnOkClickListener("确定", listener);
    }

    public void setOnCancelListener(String text, View.OnClickListener listener) {
        cancelText = text;
        onCancelListener = listener;
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        setOnCancelListener("取消", listener);
    }

    public void setAutoDismissDialog(boolean autoDismissDialog) {
        isAutoDismissDialog = autoDismissDialog;
    }

    /**
     * Pixel size applied to both buttons. Zero or a negative value keeps the layout's size.
     */
    public void setBtnTextSize(int btnSize) {
        mBtnSize = btnSize;
    }

    public void setContentTextSize(int contentSize) {
        mContentSize = contentSize;
    }

    /**
     * Takes a resolved ARGB colour int, as setTextColor(int) expects, not a colour resource id.
     */
    public void setContentColor(int contentColor) {
        mContentColor = contentColor;
    }


    public int getContentGravity() {
        return contentGravity;
    }

    public void setContentClickSpanEnable(boolean contentClickSpanEnable) {
        isContentClickSpanEnable = contentClickSpanEnable;
    }
}
