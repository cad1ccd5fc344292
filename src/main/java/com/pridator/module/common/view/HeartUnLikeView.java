/*
 * The unlike counterpart of the heart view: it inflates its own heart image and plays the unlike
 * animation on each accepted tap. The AnimatorSet is created lazily on the first tap and reused.
 * isAnimator stays true while it runs, so taps during the animation are dropped. When the
 * animation ends the flag is cleared and the OnClickCallListener receives this view, which makes
 * the callback follow the animation rather than the tap.
 */
package com.pridator.module.common.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pridator.module.common.R;

public class HeartUnLikeView extends LinearLayout {

    private OnClickCallListener mOnClickCallListener;
    /**
     * Set on an accepted tap and cleared only in onAnimationEnd.
     */
    private boolean isAnimator = false;
    private AnimatorSet mAnimatorSet;
    private ImageView mIllegalParkingUnLike;

    public HeartUnLikeView(Context context) {
        this(context, null);
    }

    public HeartUnLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartUnLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_heart_unlike, this);
        mIllegalParkingUnLike = findViewById(R.id.ivIllegalParkingUnLike);
        setOnClickListener(view -> {
            if (!isAnimator) {
                isAnimator = true;
                // The animator is inflated once and bound to the unlike image; every later tap
                // replays it.
                if (mAnimatorSet == null) {
                    mAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.anim.unlike_heart_animation);
                    mAnimatorSet.setTarget(mIllegalParkingUnLike);
                }
                // Without this, each tap would stack another listener on the shared set and the
                // callback would fire several times per run.
                mAnimatorSet.removeAllListeners();
                mAnimatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Cleared first so the callback, or a tap right after it, can start a new
                        // run.
                        isAnimator = false;
                        if (mOnClickCallListener != null) {
                            mOnClickCallListener.onClicked(HeartUnLikeView.this);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                mAnimatorSet.start();
            }
        });
    }

    public void setOnClickCallListener(OnClickCallListener listener) {
        mOnClickCallListener = listener;
    }


    public interface OnClickCallListener {
        void onClicked(View view);
    }
}
