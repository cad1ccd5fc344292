/*
 * Serves the image loader interface at the router path "/imageloader/api" by handing each call to
 * the GlideImageLoader singleton chosen in init. Until init runs the delegate is null, so every
 * display, download and destroy call does nothing and no listener is called.
 */
package com.pridator.service.impl.imageloader;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.pridator.service.imageloader.IMogoImageLoaderListener;
import com.pridator.service.imageloader.IMogoImageloader;
import com.pridator.service.imageloader.MogoImageView;
import com.pridator.service.impl.imageloader.glide.GlideImageLoader;

/**
 * <b>@des:</b>
 * 现在用的框架是glide
 * <p>
 */

@Route(path = "/imageloader/api")
public class MogoImageLoader implements IMogoImageloader {

    /**
     * Set by init; while it is null every call below is silently dropped.
     */
    private IMogoImageloader mDelegate;

    @Override
    public void init(Context context) {
        mDelegate = GlideImageLoader.getInstance();
    }

    @Override
    public void displayImage(String url, MogoImageView imageView) {
        if (mDelegate != null) {
            mDelegate.displayImage(url, imageView);
        }
    }

    @Override
    public void displayImage(String url, MogoImageView imageView, int width, int height) {
        if (mDelegate != null) {
            mDelegate.displayImage(url, imageView, width, height);
        }
    }

    @Override
    public void displayImage(String url, MogoImageView imageView, int width, int height, IMogoImageLoaderListener mogoImageLoaderListener) {
        if (mDelegate != null) {
            mDelegate.displayImage(url, imageView, width, height, mogoImageLoaderListener);
        }
    }

    /**
     * A size of 0 by 0 is passed when the caller gives none, matching the delegate's own
     * three-argument overload.
     */
    @Override
    public void displayImage(String url, MogoImageView imageView, IMogoImageLoaderListener mogoImageLoaderListener) {
        if (mDelegate != null) {
            mDelegate.displayImage(url, imageView, 0, 0, mogoImageLoaderListener);
        }
    }

    @Override
    public void downloadImage(Context context, String url, IMogoImageLoaderListener mogoImageLoaderListener) {
        if (mDelegate != null) {
            mDelegate.downloadImage(context, url, mogoImageLoaderListener);
        }
    }

    @Override
    public void destroy() {
        if (mDelegate != null) {
            mDelegate.destroy();
        }
    }
}
