/*
 * Decodes bitmaps from a file path or a drawable resource, downsampled toward a requested size. It
 * uses BitmapFactory's two-pass pattern: read the bounds first, then decode. getBitmap dispatches
 * on whether spec is a String path or an Integer resource id.
 */
package com.pridator.module.v2x.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class ImageUtil {

    /**
     * 计算采样率
     */
    public static int caculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        final int width = options.outWidth;
        final int height = options.outHeight;
        if (width > reqWidth || height > reqHeight) {
            // Takes the larger ratio so both dimensions fit; for example, 4000x3000 into 1000x1000
            // gives max(4,3)=4. Images already within the request keep a sample size of 1.
            inSampleSize = Math.max(Math.round(1.0f * width / reqWidth), Math.round(1.0f * height / reqHeight));
        }
        return inSampleSize;
    }

    public static Bitmap createBitmap(String path, int reqWidth, int reqHeight) {
        if (!TextUtils.isEmpty(path)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight without allocating pixels;
            // inJustDecodeBounds must be reset before the real decode, or no bitmap is returned.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = caculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        }
        return null;
    }

    public static Bitmap createBitmap(Context context, int resId, int reqWidth, int reqHeight) {
        // Resource id 0 is treated as no image and yields null.
        if (resId != 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), resId, options);
            options.inSampleSize = caculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeResource(context.getResources(), resId, options);
        }
        return null;
    }

    public static Bitmap getBitmap(Context context, Object spec, int reqWidth, int reqHeight) {
        if (spec instanceof String) {
            return createBitmap(String.valueOf(spec), reqWidth, reqHeight);
        } else if (spec instanceof Integer) {
            // An Integer spec with a null context returns null, and so does a spec of any other
            // type.
            if (context != null) {
                return ImageUtil.createBitmap(context, (int) spec, reqWidth, reqHeight);
            }
        }
        return null;
    }

}
