package com.pridator.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 点击输入框以外的区域时收起软键盘。
 */
public final class SoftKeyBoardJobber {
    private SoftKeyBoardJobber() {
    }

    /**
     * Hides the soft keyboard and clears focus when the focused view is an EditText and the
     * touch lands outside it; a touch inside the EditText leaves the keyboard up.
     */
    public static void hideIfNecessary(Activity activity, MotionEvent ev) {
        View focus = activity.getCurrentFocus();
        if (!(focus instanceof EditText)) {
            return;
        }
        Rect rect = new Rect();
        focus.getGlobalVisibleRect(rect);
        if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        focus.clearFocus();
    }
}
