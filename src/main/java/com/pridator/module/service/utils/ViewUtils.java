package com.pridator.module.service.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewUtils {

    /**
     * Renders a view that is not attached to a window (a marker icon). Returns null if the drawing
     * cache cannot be built.
     */
    public static Bitmap fromView(View view) {
        Bitmap bitmap = null;
        view.setDrawingCacheEnabled(true);
        // Text views stop scrolling horizontally so their text wraps and measures to its real
        // size.
        processChildView(view);
        // Drops any cached bitmap so the cache is rebuilt after the new layout below.
        view.destroyDrawingCache();

        // UNSPECIFIED lets the view take its content size with no parent bounds.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        view.measure(measuredWidth, measuredHeight);
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();

        view.layout(0, 0, w, h);
        Bitmap viewBmp = view.getDrawingCache();

        if (viewBmp != null) {
            // Copied because the cache bitmap belongs to the view and is replaced when the cache
            // is rebuilt.
            bitmap = viewBmp.copy(Bitmap.Config.ARGB_8888, false);
        }
        return bitmap;
    }

    private static void processChildView(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                processChildView(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setHorizontallyScrolling(false);
        }
    }
}
