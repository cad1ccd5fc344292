/*
 * Holds one QRLoginView in a full-screen system overlay window and tracks whether it is shown.
 * showWindow lazily creates the WindowManager, the view and the layout params, adds the view and
 * starts its code request; dismissWindow removes the view and drops it so the next show creates a
 * new one. All state is static, and isShowing guards both calls, so a repeated show or dismiss
 * returns at once.
 */
package com.zaltatro.accountsdk.ui.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * 二维码登录界面WindowManager的管理类
 */

public class QRWindowManager {

    private static volatile QRWindowManager sInstance;
    private static QRLoginView sQRLoginView;
    private static WindowManager sWindowManager;
    private static WindowManager.LayoutParams sParams;

    public static boolean isShowing;

    public static void showWindow(Context context) {

        if (context == null || isShowing) {
            return;
        }

        if (sWindowManager == null) {
            // The first non-null context supplies the WindowManager, which every later show
            // reuses.
            sWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        if (null == sQRLoginView) {
            sQRLoginView = new QRLoginView(context);
        }

        try {

            if (null == sParams) {
                buildParams(context);
            }

            // addView can throw, for example when overlay permission is not granted; the exception
            // is caught before getLoginCode runs, so isShowing stays false and a later call can
            // try again.
            sWindowManager.addView(sQRLoginView, sParams);
            sQRLoginView.getLoginCode();
            isShowing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissWindow() {

        if (!isShowing || sWindowManager == null) {
            return;
        }

        try {
            if (sQRLoginView != null) {
                sWindowManager.removeView(sQRLoginView);
                // Dropping the view here is what makes the next showWindow build a new
                // QRLoginView.
                sQRLoginView = null;
            }

            isShowing = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void buildParams(Context context) {

        sParams = new WindowManager.LayoutParams();
        // From API 26 (O) overlays use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            sParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        sParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        sParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        sParams.gravity = Gravity.START | Gravity.TOP;
        sParams.x = 0;
        sParams.y = 0;
        sParams.format = PixelFormat.RGBA_8888;
        // The overlay does not take key input focus, while touches on it still reach its buttons.
        sParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }
}
