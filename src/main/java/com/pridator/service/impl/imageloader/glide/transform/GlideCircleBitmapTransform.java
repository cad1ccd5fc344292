package com.pridator.service.impl.imageloader.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the bitmap to a centred circle (Glide's circle crop) and rings it with a border drawn
 * inside the circle's edge.
 */
public class GlideCircleBitmapTransform extends BitmapTransformation {

    private static final String ID = GlideCircleBitmapTransform.class.getName();

    private final String mKey;
    private final int mBorderWidth;
    private final int mBorderColor;

    /**
     * @param key         names the image in Glide's caches
     * @param borderWidth in pixels; 0 or less draws no border
     */
    public GlideCircleBitmapTransform(Context context, String key, int borderWidth, int borderColor) {
        mKey = key;
        mBorderWidth = borderWidth;
        mBorderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
            int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        if (mBorderWidth > 0) {
            float size = Math.min(circle.getWidth(), circle.getHeight());
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mBorderWidth);
            paint.setColor(mBorderColor);
            new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f,
                    (size - mBorderWidth) / 2f, paint);
        }
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleBitmapTransform)) {
            return false;
        }
        GlideCircleBitmapTransform other = (GlideCircleBitmapTransform) o;
        return mBorderWidth == other.mBorderWidth && mBorderColor == other.mBorderColor
                && String.valueOf(mKey).equals(String.valueOf(other.mKey));
    }

    @Override
    public int hashCode() {
        return ((ID + mKey).hashCode() * 31 + mBorderWidth) * 31 + mBorderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + mKey + mBorderWidth + "," + mBorderColor)
                .getBytes(Charset.forName("UTF-8")));
    }
}
