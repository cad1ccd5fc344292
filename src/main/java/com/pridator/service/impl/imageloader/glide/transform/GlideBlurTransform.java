package com.pridator.service.impl.imageloader.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs the bitmap: three box blurs of the given radius in each direction, which come close to
 * a Gaussian blur. Transforms with the same key and radius are the same for Glide's caches.
 */
public class GlideBlurTransform extends BitmapTransformation {

    private static final String ID = GlideBlurTransform.class.getName();
    private static final int PASSES = 3;

    private final String mKey;
    private final int mRadius;

    /**
     * @param key    names the image in Glide's caches
     * @param radius in pixels; 0 or less leaves the bitmap as it is
     */
    public GlideBlurTransform(Context context, String key, int radius) {
        mKey = key;
        mRadius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
            int outWidth, int outHeight) {
        if (mRadius <= 0) {
            return toTransform;
        }
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int[] pixels = new int[width * height];
        int[] work = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < PASSES; i++) {
            blurLine(pixels, work, width, height, 1, width);
            blurLine(work, pixels, height, width, width, 1);
        }
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One box blur along every line: lines lines of length pixels each, neighbours step apart
     * and lines lineStep apart. Pixels beyond the ends repeat the end pixel.
     */
    private void blurLine(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        int window = mRadius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            long a = 0, r = 0, g = 0, b = 0;
            for (int k = -mRadius; k <= mRadius; k++) {
                int p = in[start + clamp(k, length) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = (int) (a / window) << 24 | (int) (r / window) << 16
                        | (int) (g / window) << 8 | (int) (b / window);
                int add = in[start + clamp(i + mRadius + 1, length) * step];
                int drop = in[start + clamp(i - mRadius, length) * step];
                a += (add >>> 24) - (drop >>> 24);
                r += ((add >> 16) & 0xFF) - ((drop >> 16) & 0xFF);
                g += ((add >> 8) & 0xFF) - ((drop >> 8) & 0xFF);
                b += (add & 0xFF) - (drop & 0xFF);
            }
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : (index >= length ? length - 1 : index);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideBlurTransform)) {
            return false;
        }
        GlideBlurTransform other = (GlideBlurTransform) o;
        return mRadius == other.mRadius && String.valueOf(mKey).equals(String.valueOf(other.mKey));
    }

    @Override
    public int hashCode() {
        return (ID + mKey).hashCode() * 31 + mRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + mKey + mRadius).getBytes(Charset.forName("UTF-8")));
    }
}
