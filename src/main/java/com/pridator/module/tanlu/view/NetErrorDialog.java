/*
 * Shows a dialog built from the tanlu_dialog_neterror_layout layout with a message, an optional
 * second line and up to two buttons. Callers set the message, labels and listeners through the
 * setters before the dialog is first shown. onCreate looks up the four TextViews through initView
 * and applies those fields once, so setter calls made after creation never reach the views. Each
 * button appears only when its label is non-empty. A click dismisses the dialog first, unless
 * auto-dismiss is off, and then runs the caller's listener.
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

public class NetErrorDialog extends Dialog {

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

    public NetErrorDialog(Context context) {
        // Replacing the theme's window background with a transparent one leaves only what the
        // layout itself draws visible.
        super(context, R.style.Theme_AppCompat_Dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tanlu_dialog_neterror_layout);
        initView();

        // Text sizes are in raw pixels (COMPLEX_UNIT_PX), and the default of 0 keeps the size
        // defined in the layout.
        if (mContentSize > 0) {
            txtContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContentSize);
        }

        if (mContentColor > 0) {
            txtContent.setTextColor(mContentColor);
        }

        // Only a plain String has the two-character sequence backslash-n turned into a real line
        // break, so text holding a\nb shows on two lines. Styled CharSequences pass through
        // unchanged, which keeps their spans.
        if(content instanceof String) {
            content = ((String)content).replace("\\n", "\n");
        }

        txtContent.setText(content);

        // isEmpty is true for both null and "", so an unset sub-content is GONE and takes no space
        // in the layout.
        if(TextUtils.isEmpty(subContent)) {
            txtSubContent.setVisibility(View.GONE);
        }
        else {
            txtSubContent.setVisibility(View.VISIBLE);
            txtSubContent.setText(subContent);
        }

        if (mBtnSize > 0) {
            txtOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBtnSize);
            txtCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBtnSize);
        }

        // A button with no label is hidden. The one-argument listener setters fill in a fixed
        // default label, so calling any of them makes that button visible.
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
                // dismiss() runs before the caller's listener, so the listener sees an
                // already-dismissed dialog. With auto-dismiss off, the listener has to close the
                // dialog itself.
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
        // ClickableSpans inside a Spanned content only react to taps when LinkMovementMethod is
        // installed. Without it they are drawn but do nothing.
        if(isContentClickSpanEnable) {
            txtContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Must run after setContentView, because findViewById searches the content view that call
     * installs.
     */
    private void initView() {
        txtOk = findViewById(R.id.txt_ok);
        txtCancel = findViewById(R.id.txt_cancel);
        txtContent = findViewById(R.id.txt_content);
        txtSubContent = findViewById(R.id.txt_sub_content);
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    /**
     * Returns null until onCreate has run, because initView assigns the field only then.
     */
    public TextView getTxtCancel() {
        return txtCancel;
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

    public int getContentGravity() {
        return contentGravity;
    }

    public void setContentClickSpanEnable(boolean contentClickSpanEnable) {
        isContentClickSpanEnable = contentClickSpanEnable;
    }
}
