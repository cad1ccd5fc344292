package com.pridator.utils;

import android.graphics.drawable.Drawable;

/**
 * 提示框中的图标：图片及其显示宽高（像素）。不指定宽高时为 0，表示用图片本身的大小。
 */
public class TipDrawable {
    private final Drawable drawable;
    private final int width;
    private final int height;

    public TipDrawable(Drawable drawable) {
        this(drawable, 0, 0);
    }

    public TipDrawable(Drawable drawable, int width, int height) {
        this.drawable = drawable;
        this.width = width;
        this.height = height;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    /**
     * 0 means the drawable's intrinsic width.
     */
    public int getWidth() {
        return width;
    }

    /**
     * 0 means the drawable's intrinsic height.
     */
    public int getHeight() {
        return height;
    }
}
