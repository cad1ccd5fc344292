package com.pridator.module.common.dialog;

import android.app.Dialog;
import android.content.Context;

import com.pridator.module.common.R;

/**
 * Base of the floating dialogs: a window with no title and a transparent background that floats
 * over the page, so only the content view is seen. Subclasses size the window themselves.
 */
public class BaseFloatDialog extends Dialog {

    public BaseFloatDialog(Context context) {
        this(context, R.style.module_common_float_dialog);
    }

    public BaseFloatDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
