/*
 * Draws a text label centred on a copy of a bitmap, using a colour resource and text size, and
 * returns the copy.
 */
package com.pridator.module.navi.uitls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.core.content.ContextCompat;

import com.pridator.module.common.utils.CarSeries;

public class BitmapUtils {

    public static Bitmap createWaterMask(
            Context context,
            Bitmap rawBitmap,
            String mark,
            int waterColorId,
            int waterTextSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(ContextCompat.getColor(context, waterColorId));

        paint.setTextSize(waterTextSize);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        int rawWidth = rawBitmap.getWidth();
        int rawHeight = rawBitmap.getHeight();
        Rect markBounds = new Rect();

        paint.getTextBounds(mark, 0, mark.length(), markBounds);

        Bitmap.Config config = rawBitmap.getConfig();
        // A null config falls back to ARGB_8888, so the copy below always gets a format.
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        // Canvas needs a mutable bitmap; the caller's bitmap is left unchanged.
        rawBitmap = rawBitmap.copy(config, true);
        android.graphics.Canvas canvas = new Canvas(rawBitmap);
        float x;
        // mark must parse as an integer, otherwise NumberFormatException is thrown.
        int intmark = Integer.parseInt(mark);
        if (intmark == 1) {
            // Integer division applies. Example: width 40 and text width 10 give 15 - 5 = 10 for
            // mark 1, against 15 for any other value.
            x = ((rawWidth - markBounds.width()) / 2) - (markBounds.width() / 2);
        } else {
            x = (rawWidth - markBounds.width()) / 2;
        }

        float y;
        if (30 == CarSeries.getSeries()) {
            // Text baseline: height 40 and text height 10 give 15 + 10 - 2.5 = 22.5.
            y = (rawHeight - markBounds.height()) / 2 + markBounds.height() - 2.5F;
        } else {
            y = (rawHeight - markBounds.height()) / 2 + markBounds.height() - 2.5F;
        }
        canvas.drawText(mark, x, y, paint);
        return rawBitmap;
    }

}
