package com.pridator.service.impl.imageloader.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the bitmap's corners (Glide's rounded corners) and frames it with a border drawn inside
 * its edge.
 */
public class GlideRoundBitmapTransform extends BitmapTransformation {

    private static final String ID = GlideRoundBitmapTransform.class.getName();

    private final String mKey;
    private final int mRadius;
    private final int mBorderWidth;
    private final int mBorderColor;

    /**
     * @param key         names the image in Glide's caches
     * @param radius      corner radius in pixels
     * @param borderWidth in pixels; 0 or less draws no border
     */
    public GlideRoundBitmapTransform(Context context, String key, int radius, int borderWidth,
            int borderColor) {
        mKey = key;
        mRadius = radius;
        mBorderWidth = borderWidth;
        mBorderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
            int outWidth, int outHeight) {
        Bitmap rounded = mRadius > 0
                ? TransformationUtils.roundedCorners(pool, toTransform, mRadius) : toTransform;
        if (mBorderWidth > 0) {
            if (!rounded.isMutable() || rounded == toTransform) {
                rounded = rounded.copy(Bitmap.Config.ARGB_8888, true);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mBorderWidth);
            paint.setColor(mBorderColor);
            float inset = mBorderWidth / 2f;
            RectF rect = new RectF(inset, inset, rounded.getWidth() - inset, rounded.getHeight() - inset);
            new Canvas(rounded).drawRoundRect(rect, mRadius, mRadius, paint);
        }
        return rounded;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundBitmapTransform)) {
            return false;
        }
        GlideRoundBitmapTransform other = (GlideRoundBitmapTransform) o;
        return mRadius == other.mRadius && mBorderWidth == other.mBorderWidth
                && mBorderColor == other.mBorderColor
                && String.valueOf(mKey).equals(String.valueOf(other.mKey));
    }

    @Override
    public int hashCode() {
        return (((ID + mKey).hashCode() * 31 + mRadius) * 31 + mBorderWidth) * 31 + mBorderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + mKey + mRadius + "," + mBorderWidth + "," + mBorderColor)
                .getBytes(Charset.forName("UTF-8")));
    }
}
