/*
 * Glide target that writes load results straight into one ImageView. For placeholder and error
 * states it uses the resource ids stored in the supplied RequestOptions and ignores the Drawable
 * arguments Glide passes in. Each callback catches and logs any exception, so a failure to update
 * the view never propagates back into Glide.
 */
package com.pridator.module.common.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 将 Bitmap 设置到 ImageView，加载中/清除时显示占位图资源，失败时显示错误图资源
 */
public class SkinAbleBitmapTarget extends SimpleTarget<Bitmap> {
    private ImageView mTarget;
    private RequestOptions mOptions;

    public SkinAbleBitmapTarget(ImageView imageView, RequestOptions requestOptions) {
        // SimpleTarget's no-arg constructor requests the original image size, so the bitmap is not
        // scaled to the view.
        super();
        this.mTarget = imageView;
        this.mOptions = requestOptions;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        try {
            // Resets the view's resource image to none before the bitmap is set, replacing the
            // placeholder applied in onLoadStarted.
            mTarget.setImageResource(0);
            mTarget.setImageBitmap(resource);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        try {
            // If the options set their placeholder as a Drawable rather than an id,
            // getPlaceholderId is 0 and this call clears the image instead.
            mTarget.setImageResource(mOptions.getPlaceholderId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        try {
            mTarget.setImageResource(mOptions.getPlaceholderId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        try {
            // Uses the options' error id; with no error id set this is 0, which leaves the view
            // empty.
            mTarget.setImageResource(mOptions.getErrorId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
