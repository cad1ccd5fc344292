/*
 * Builds toasts whose view is a single TextView with a chosen color, text size, background,
 * gravity and offset, and shows them once or repeatedly. showToastByCount cancels any running
 * repetition, then posts a MyRunnable on a main-looper Handler. That runnable re-shows one shared
 * toast every 2.5 seconds until its count runs out. mHandler, mRunnable and mToast are shared
 * between showToastByCount and the runnable, so only one repeating sequence exists at a time. The
 * overloads fill in defaults: the framework toast_frame background, white 25 text, center gravity
 * and zero offsets.
 */
package com.android.utils.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {
    /**
     * State of the single active repeating toast: the handler that posts reposts, the runnable
     * being reposted, and the toast it shows.
     */
    private static Handler mHandler = null;
    private static Runnable mRunnable = null;
    private static Toast mToast;

    /**
     * Each run shows the shared toast and reposts ToastUtil.mRunnable, which showToastByCount set
     * to this instance. Once the count reaches zero, one more run clears the shared state.
     */
    public static class MyRunnable implements Runnable {
        /**
         * Remaining shows: with earlyShowCount 3 the toast shows at 0, 2.5 and 5 seconds, and the
         * fourth run clears state. Zero or negative means no show at all.
         */
        private int mCount = 0;
        private Context mContext;
        private int mGravity;
        private int mTextColor;
        private int mXoffset;
        private int mYoffset;
        private String mText;
        private float mTextSize;
        private int mDrawableID;

        public MyRunnable(Context context, String text, int color, float size, int drawableID, int gravity, int x, int y, int earlyShowCount) {
            this.mContext = context;
            this.mText = text;
            this.mTextColor = color;
            this.mTextSize = size;
            this.mDrawableID = drawableID;
            this.mGravity = gravity;
            this.mXoffset = x;
            this.mYoffset = y;
            this.mCount = earlyShowCount;
        }

        @Override
        public void run() {
            if (ToastUtil.mToast == null) {
                // The toast is created lazily on the first run and always with LENGTH_LONG; later
                // runs reuse it.
                ToastUtil.mToast = ToastUtil.createToast(this.mContext, this.mText, this.mTextColor, this.mTextSize, this.mDrawableID, Toast.LENGTH_LONG, this.mGravity, this.mXoffset, this.mYoffset);
            }
            if (this.mCount > 0) {
                ToastUtil.mToast.show();
                this.mCount--;
                ToastUtil.mHandler.postDelayed(ToastUtil.mRunnable, 2500);
                return;
            }
            // Clearing these lets the next showToastByCount start fresh; mHandler is left in
            // place.
            ToastUtil.mToast = null;
            ToastUtil.mRunnable = null;
        }
    }

    /**
     * Builds the toast without showing it. A drawableID of zero or less falls back to the
     * framework toast frame.
     */
    public static Toast createToast(Context context, String text, int color, float size, int drawableID, int duration, int gravity, int x, int y) {
        Toast toast = new Toast(context);
        TextView tv = new TextView(context);
        tv.setTextColor(color);
        tv.setTextSize(size);
        tv.setText(text);
        if (drawableID > 0) {
            tv.setBackgroundResource(drawableID);
        } else {
            tv.setBackgroundResource(android.R.drawable.toast_frame);
        }
        toast.setView(tv);
        toast.setDuration(duration);
        toast.setGravity(gravity, x, y);
        return toast;
    }

    public static Toast showToast(Context context, String text, int color, float size, int duration, int gravity) {
        return showToast(context, text, color, size, android.R.drawable.toast_frame, duration, gravity, 0, 0);
    }

    public static Toast showToast(Context context, String text, int color, float size, int drawableId, int duration, int gravity, int x, int y) {
        Toast toast = createToast(context, text, color, size, drawableId, duration, gravity, x, y);
        toast.show();
        return toast;
    }

    public static Toast showToast(Context context, String text, int duration, int gravity, int x, int y) {
        // Defaults to white text of size 25 on the framework toast frame.
        return showToast(context, text, Color.WHITE, 25.0f, android.R.drawable.toast_frame, duration, gravity, x, y);
    }

    public static void showToastByCount(Context context, String text, int color, float size, int earlyShowCount) {
        // Centered with zero offset.
        showToastByCount(context, text, color, size, android.R.drawable.toast_frame, earlyShowCount, Gravity.CENTER, 0, 0);
    }

    public static void showToastByCount(Context context, String text, int color, float size, int earlyShowCount, int gravity) {
        showToastByCount(context, text, color, size, android.R.drawable.toast_frame, earlyShowCount, gravity, 0, 0);
    }

    public static void showToastByCount(Context context, String text, int color, float size, int drawableID, int earlyShowCount, int gravity) {
        showToastByCount(context, text, color, size, drawableID, earlyShowCount, gravity, 0, 0);
    }

    /**
     * Stops any earlier sequence, then starts a new one whose first show is posted ahead of
     * everything else in the main queue.
     */
    public static void showToastByCount(Context context, String text, int color, float size, int drawableID, int earlyShowCount, int gravity, int x, int y) {
        if (mToast != null) {
            // Hides a toast still visible from an earlier sequence.
            mToast.cancel();
            mToast = null;
        }
        if (mHandler != null) {
            if (mRunnable != null) {
                // Drops the earlier runnable's pending repost so it cannot fire alongside the new
                // one.
                mHandler.removeCallbacks(mRunnable);
                mRunnable = null;
            }
            mHandler = null;
        }
        // The main looper makes the runnable create and show the toast on the UI thread, whichever
        // thread calls this.
        mHandler = new Handler(context.getMainLooper());
        mRunnable = new MyRunnable(context, text, color, size, drawableID, gravity, x, y, earlyShowCount);
        if (mHandler != null) {
            mHandler.postAtFrontOfQueue(mRunnable);
        }
    }

    public static Toast showToastLong(Context context, int textId) {
        return showToastLong(context, context.getString(textId));
    }

    public static Toast showToastLong(Context context, String text) {
        // -1 equals Color.WHITE, 1 equals Toast.LENGTH_LONG and 17 equals Gravity.CENTER.
        return showToast(context, text, -1, 25, 1, 17);
    }

    public static Toast showToastShort(Context context, int textId) {
        return showToastShort(context, context.getString(textId));
    }

    public static Toast showToastShort(Context context, String text) {
        // Same as the long variant, except that 0 equals Toast.LENGTH_SHORT.
        return showToast(context, text, -1, 25, 0, 17);
    }
}
