/*
 * Shows a modal dialog with an optional title, a content line, an optional sub-content line and up
 * to two buttons. Callers set texts and listeners through the setters before the dialog is first
 * shown, because onCreate reads those fields once to fill each view and to show or hide it; setter
 * calls after that do not reach the views. Each button click first dismisses the dialog when
 * auto-dismiss is on and then forwards the click to the registered listener. setContentGravity and
 * hiddenBtnCancel act on the views directly, so they only work once onCreate has bound them.
 */
package com.zaltatro.accountsdk.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.accountsdk.R;

/**
 * @Title CustomDialog
 * 通用弹窗，提供标题，内容，副标题以及确定，取消2个按钮
 */

public class CustomDialog extends Dialog {
    /**
     * Keeps the context passed to the constructor so getBaseContext returns that exact object
     * rather than the dialog's own getContext().
     */
    private Context mBaseContext;

    private String title;
    private String content;
    private String subContent;
    private String okText;
    private String cancelText;

    private View.OnClickListener onOkListener;
    private View.OnClickListener onCancelListener;

    TextView txtOk;
    TextView txtCancel;
    TextView txtTitle;
    TextView txtContent;
    TextView txtSubContent;
    /**
     * Defaults to true, so a button click closes the dialog unless setAutoDismissDialog(false) is
     * called before the click.
     */
    private boolean isAutoDismissDialog = true;
    public CustomDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Dialog);
        mBaseContext = context;
    }

    public Context getBaseContext() {
        return mBaseContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_cutom_layout);

        txtOk = (TextView) findViewById(R.id.txt_ok);
        txtCancel = (TextView) findViewById(R.id.txt_cancel);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtContent = (TextView) findViewById(R.id.txt_content);
        txtSubContent = (TextView) findViewById(R.id.txt_sub_content);

        // A null or empty title hides the title row, whereas content has no such check and is set
        // as given.
        if (TextUtils.isEmpty(title)) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setText(title);
            txtTitle.setVisibility(View.VISIBLE);
        }
        txtContent.setText(content);
        if (TextUtils.isEmpty(subContent)){
            txtSubContent.setVisibility(View.GONE);
        }else {
            txtSubContent.setVisibility(View.VISIBLE);
            txtSubContent.setText(subContent);
        }

        // A button with no text is hidden, and its text is only set by the listener setters, so a
        // button whose setter was never called before onCreate stays hidden.
        if (TextUtils.isEmpty(okText)) {
            txtOk.setVisibility(View.GONE);
        } else {
            txtOk.setVisibility(View.VISIBLE);
            txtOk.setText(okText);
        }
        if (TextUtils.isEmpty(cancelText)) {
            txtCancel.setVisibility(View.GONE);
        } else {
            txtCancel.setVisibility(View.VISIBLE);
            txtCancel.setText(cancelText);
        }

        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the listener, so the listener is called with the dialog
                // already closed.
                if (isAutoDismissDialog){dismiss();}
                if (onOkListener != null) {
                    onOkListener.onClick(v);
                }
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAutoDismissDialog){dismiss();}
                if (onCancelListener != null) {
                    onCancelListener.onClick(v);
                }
            }
        });
    }

    /**
     * Overloads Dialog.setTitle for a String but only stores the value, which onCreate reads once.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    /**
     * Requires onCreate to have run, since txtContent is null until then.
     */
    public void setContentGravity(int gravity) {
        txtContent.setGravity(gravity);
    }

    /**
     * Requires onCreate to have run; it overrides the visibility onCreate chose from cancelText.
     */
    public void hiddenBtnCancel() {
        txtCancel.setVisibility(View.GONE);
    }

    public void setOnOkClickListener(String okText, View.OnClickListener listener) {
        this.okText = okText;
        onOkListener = listener;
    }

    /**
     * Supplies the default confirm label, so the OK button is shown.
     */
    public void setOnOkClickListener(View.OnClickListener listener) {
        setOnOkClickListener("确定", listener);
    }

    public void setOnCancelListener(String cancelText, View.OnClickListener listener) {
        this.cancelText = cancelText;
        onCancelListener = listener;
    }

    /**
     * Supplies the default cancel label, so the cancel button is shown.
     */
    public void setOnCancelListener(View.OnClickListener listener) {
        setOnCancelListener("取消", listener);
    }

    /**
     * Takes effect on the next click, because both click handlers read the field each time they
     * run.
     */
    public void setAutoDismissDialog(boolean autoDismissDialog) {
        isAutoDismissDialog = autoDismissDialog;
    }
}
