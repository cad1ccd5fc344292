package com.zaltatro.accountsdk.utils;

import com.mitador.log.simplelog.Logger;

/**
 * Reports the state of the login confirmation screen (AuthActivity) to whoever hosts it:
 * {@link #STATUS_SHOWN} on every resume, {@link #STATUS_LOGIN} when login is pressed,
 * {@link #STATUS_CLOSED} on back or cancel.
 */
public final class ViewStatusUtils {

    public static final int STATUS_SHOWN = 1;
    public static final int STATUS_LOGIN = 2;
    public static final int STATUS_CLOSED = 3;

    public interface OnViewStatusListener {
        void onViewStatus(int status);
    }

    private static volatile OnViewStatusListener sListener;

    private ViewStatusUtils() {
    }

    /**
     * The one listener of the screen's states; null stops the reports.
     */
    public static void setOnViewStatusListener(OnViewStatusListener listener) {
        sListener = listener;
    }

    public static void onCallBack(int status) {
        Logger.d("ViewStatusUtils", "auth view status " + status);
        OnViewStatusListener listener = sListener;
        if (listener != null) {
            listener.onViewStatus(status);
        }
    }
}
