package com.pridator.chat.util;

import android.widget.ImageView;

/**
 * Plays drawable frames on an ImageView, one every duration ms, starting at construction. A
 * repeating animation starts over after the last frame (onAnimationRepeat), otherwise it ends there
 * (onAnimationEnd). Frames are posted on the view, so they run only while it is attached.
 */
public class FrameAnimation {

    private final ImageView imageView;
    private final int[] frameRes;
    private final int duration;
    private final boolean isRepeat;
    private AnimationListener animationListener;
    private boolean started;

    public FrameAnimation(ImageView imageView, int[] frameRes, int duration, boolean isRepeat) {
        this.imageView = imageView;
        this.frameRes = frameRes;
        this.duration = duration;
        this.isRepeat = isRepeat;
        play(0);
    }

    public void setAnimationListener(AnimationListener listener) {
        this.animationListener = listener;
    }

    private void play(final int index) {
        if (frameRes.length == 0) {
            return;
        }
        imageView.postDelayed(() -> {
            if (!started) {
                started = true;
                if (animationListener != null) {
                    animationListener.onAnimationStart();
                }
            }
            imageView.setImageResource(frameRes[index]);
            if (index < frameRes.length - 1) {
                play(index + 1);
            } else if (isRepeat) {
                if (animationListener != null) {
                    animationListener.onAnimationRepeat();
                }
                play(0);
            } else if (animationListener != null) {
                animationListener.onAnimationEnd();
            }
        }, duration);
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationRepeat();

        void onAnimationEnd();
    }
}
