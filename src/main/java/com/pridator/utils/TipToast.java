package com.pridator.utils;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

/**
 * 全局提示：tip 为长提示，shortTip 为短提示。可在任意线程调用，显示在主线程上；新提示会取消仍在显示的旧提示。
 * 提示的视图由 {@link #init(Context, IToastViewGenerator)} 传入的生成器创建，未设置时用系统默认样式。
 */
public final class TipToast {
    private static Context sContext;
    private static IToastViewGenerator sGenerator;
    private static Toast sCurrent;

    private TipToast() {
    }

    public static void init(Context context, IToastViewGenerator generator) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sGenerator = generator;
    }

    public static void tip(String text) {
        show(text, null, Toast.LENGTH_LONG);
    }

    public static void tip(int resId) {
        show(text(resId), null, Toast.LENGTH_LONG);
    }

    public static void tip(String text, TipDrawable drawable) {
        show(text, drawable, Toast.LENGTH_LONG);
    }

    public static void tip(int resId, TipDrawable drawable) {
        show(text(resId), drawable, Toast.LENGTH_LONG);
    }

    public static void shortTip(String text) {
        show(text, null, Toast.LENGTH_SHORT);
    }

    public static void shortTip(String text, TipDrawable drawable) {
        show(text, drawable, Toast.LENGTH_SHORT);
    }

    private static CharSequence text(int resId) {
        return sContext == null ? null : sContext.getText(resId);
    }

    /**
     * Nothing is shown before init or for empty text.
     */
    private static void show(final CharSequence text, final TipDrawable drawable, final int duration) {
        if (sContext == null || text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            UiThreadHandler.post(() -> show(text, drawable, duration));
            return;
        }
        if (sCurrent != null) {
            sCurrent.cancel();
        }
        Toast toast;
        View view = sGenerator == null ? null : sGenerator.generate(sContext, text, drawable);
        if (view == null) {
            toast = Toast.makeText(sContext, text, duration);
        } else {
            toast = new Toast(sContext);
            toast.setView(view);
            toast.setDuration(duration);
        }
        sCurrent = toast;
        toast.show();
    }
}
