/*
 * Loads images with Glide into MogoImageView instances and downloads bitmaps for callers, taking
 * placeholder, failure image, blur and shape settings from the view. displayImage builds request
 * options from the view, cancels any load still pending on that view, and starts a new one whose
 * callbacks update the view and report to an optional listener. The map of pending targets ties
 * each view to its latest load, and callbacks remove an entry only while it still belongs to them.
 * One shared instance serves all callers; init and destroy do nothing.
 */
package com.pridator.service.impl.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.pridator.service.imageloader.IMogoImageLoaderListener;
import com.pridator.service.imageloader.IMogoImageloader;
import com.pridator.service.imageloader.MogoImageView;
import com.pridator.service.impl.imageloader.glide.transform.GlideBlurTransform;
import com.pridator.service.impl.imageloader.glide.transform.GlideCircleBitmapTransform;
import com.pridator.service.impl.imageloader.glide.transform.GlideRoundBitmapTransform;
import com.pridator.utils.glide.GlideApp;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * <b>@des:</b>
 * ImageLoader基于GlideImageLoader实现
 * <p>
 */

public class GlideImageLoader implements IMogoImageloader {

    private static final String TAG = "GlideImageLoader";
    private static volatile GlideImageLoader sInstance = null;

    /**
     * The load still pending for each view, so that a new load on the same view replaces it.
     */
    private final Map<MogoImageView, Target<Bitmap>> mPendingTargets = new WeakHashMap<>();

    private GlideImageLoader() {
    }

    /**
     * Identity check, so an older target finishing late cannot remove the entry of a newer load on
     * the same view.
     */
    private void releaseTarget(MogoImageView imageView, Target<Bitmap> target) {
        if (mPendingTargets.get(imageView) == target) {
            mPendingTargets.remove(imageView);
        }
    }

    /**
     * Double-checked locking on the volatile field; the lock is taken only while no instance
     * exists.
     */
    public static GlideImageLoader getInstance() {
        if (sInstance == null) {
            synchronized (GlideImageLoader.class) {
                if (sInstance == null) {
                    sInstance = new GlideImageLoader();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void displayImage(String url, MogoImageView imageView) {
        // The shorter overloads all end in the five-argument one, with missing sizes as 0 and a
        // missing listener as null.
        displayImage(url, imageView, null);
    }

    @Override
    public void displayImage(String url, MogoImageView imageView, int width, int height) {
        displayImage(url, imageView, width, height, null);
    }

    @Override
    public void displayImage(String url, MogoImageView imageView, IMogoImageLoaderListener listener) {
        displayImage(url, imageView, 0, 0, listener);
    }

    @Override
    public void displayImage(String url, MogoImageView imageView, int width, int height, IMogoImageLoaderListener listener) {
        // onStart fires here and again from onLoadStarted when Glide begins the request, so a
        // listener may see it twice for one load.
        if (listener != null) {
            listener.onStart();
        }
        // if context is application.
        Context context = imageView.getContext().getApplicationContext();
        // The url followed by the view's params, handed to every transform below.
        String cacheKey = url + imageView.getParams();
        RequestOptions options = new RequestOptions()
                .placeholder(imageView.getPlaceHolder())
                .error(imageView.getFailureHolder())
                .dontAnimate();

        boolean isBlur = imageView.isBlur();
        // 1: circle, 2: round
        int shape = imageView.getShape();
        // Blur runs before any shape crop. Example: blur with shape 1 gives blur then circle with
        // border; no blur with shape 0 adds no transform, leaving only placeholder, error image
        // and dontAnimate.
        if (isBlur) {
            if (shape == 1) {
                options.transforms(new GlideBlurTransform(context, cacheKey, imageView.getBlurRadius()),
                        new GlideCircleBitmapTransform(context, cacheKey, imageView.getBorderWidth(), imageView.getBorderColor()));
            } else if (shape == 2) {
                options.transforms(new GlideBlurTransform(context, cacheKey, imageView.getBlurRadius()),
                        new GlideRoundBitmapTransform(context, cacheKey, imageView.getRadius(), imageView.getBorderWidth(), imageView.getBorderColor()));
            } else {
                options.transforms(new GlideBlurTransform(context, cacheKey, imageView.getBlurRadius()));
            }
        } else {
            if (shape == 1) {
                options.transforms(new GlideCircleBitmapTransform(context,
                        cacheKey,
                        imageView.getBorderWidth(), imageView.getBorderColor()));
            } else if (shape == 2) {
                options.transforms(new GlideRoundBitmapTransform(context,
                        cacheKey,
                        imageView.getRadius(),
                        imageView.getBorderWidth(),
                        imageView.getBorderColor()));
            }
        }


        // Clearing the view's previous pending target cancels it, so an earlier, slower load
        // cannot replace this one's image.
        Target<Bitmap> previous = mPendingTargets.remove(imageView);
        if (previous != null) {
            GlideApp.with(context).clear(previous);
        }
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (listener != null) {
                            listener.onCompleted(resource);
                        }
                        // The load is done, so its entry is dropped, but only if no newer load has
                        // taken the view.
                        releaseTarget(imageView, this);
                        // Clears the resource image, such as the placeholder, before the bitmap is
                        // shown.
                        imageView.setImageResource(0);
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        if (listener != null) {
                            listener.onStart();
                        }
                        // Shows the view's own placeholder resource rather than the drawable Glide
                        // passes in.
                        imageView.setImageResource(imageView.getPlaceHolder());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        super.onLoadCleared(placeholder);
                        // When Glide clears this target, for example because a newer load on the
                        // view cancelled it, the placeholder returns.
                        imageView.setImageResource(imageView.getPlaceHolder());
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (listener != null) {
                            listener.onFailure(new Exception("onLoadFailed"));
                        }
                        // A failure also ends the load, so the entry goes before the failure image
                        // is shown.
                        releaseTarget(imageView, this);
                        imageView.setImageResource(imageView.getFailureHolder());
                    }
                };
        // Stored before into(), since Glide may deliver a memory-cached result at once;
        // releaseTarget then finds and removes this entry instead of leaving it behind.
        mPendingTargets.put(imageView, target);
        GlideApp.with(context).asBitmap()
                .load(url).apply(options)
                .into(target);
    }

    /**
     * No view and no map entry: the bitmap goes only to the listener, onStart fires once, failure
     * arrives as an exception, and the target is not kept, so this class cannot cancel it.
     */
    @Override
    public void downloadImage(Context context, String url, IMogoImageLoaderListener listener) {
        if (listener != null) {
            listener.onStart();
        }

        // if context is application.
        GlideApp.with(context.getApplicationContext()).asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (listener != null) {
                            listener.onCompleted(resource);
                        }
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (listener != null) {
                            listener.onFailure(new Exception("download failed."));
                        }
                    }
                });
    }

    /**
     * Does nothing; pending entries leave the map only when their loads finish or their views
     * become unreachable.
     */
    @Override
    public void destroy() {
    }
}
