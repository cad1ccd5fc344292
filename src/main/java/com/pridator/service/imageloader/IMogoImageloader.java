/*
 * Image loading service as an ARouter IProvider: downloadImage fetches a url with a context and
 * listener, while the displayImage overloads load a url into a MogoImageView, optionally with
 * loadingRes and loadFailRes ints and a listener.
 */
package com.pridator.service.imageloader;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMogoImageloader extends IProvider {

    void downloadImage(final Context context, final String url, final IMogoImageLoaderListener listener);

    void displayImage(final String url, final MogoImageView imageView);

    void displayImage(final String url, final MogoImageView imageView, final IMogoImageLoaderListener listener);

    void displayImage(final String url, final MogoImageView imageView, int loadingRes, int loadFailRes);

    void displayImage(final String url, final MogoImageView imageView, int loadingRes, int loadFailRes, final IMogoImageLoaderListener listener);

    void destroy();
}
