/*
 * Runs a main-thread Handler loop that re-posts MSG_LOOP every INTERVAL milliseconds while
 * started. Starting and stopping also switch a ProgressBar between visible and invisible.
 * animationWithTarget stores the target and interval, then starts. stop, release and soptWithError
 * all end the loop.
 */
package com.pridator.module.common.animation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

public class AnimationManager implements Animation{
    private final static String TAG = "V2XAnimationManager";
    private ProgressBar targetImageView;
    private boolean isStarted = false;

    private final static int MSG_LOOP = 3004;
    private int mStartIndex = 0;
    private long INTERVAL = 100;

    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == MSG_LOOP){
                // Returning here ends the loop when a message arrives after isStarted has been
                // cleared.
                if(!isStarted)return;
                // keep looping while started
                mHandler.sendEmptyMessageDelayed(MSG_LOOP, INTERVAL);
            }
        }
    };
    public void animationWithTarget(ProgressBar target, int[] targetRes, int interval){
        this.targetImageView = target;
        this.INTERVAL = interval;
        start();
    }

    @Override
    public synchronized void start(){
        isStarted = true;
        mHandler.sendEmptyMessage(MSG_LOOP);
        if(targetImageView != null) {
            targetImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public synchronized void stop(){
        isStarted = false;
        // Removing pending MSG_LOOP messages ends the loop at once instead of after one more
        // interval.
        mHandler.removeMessages(MSG_LOOP);
        if(targetImageView != null) {
            targetImageView.setVisibility(View.INVISIBLE);
        }
    }

    public void soptWithError(){
        stop();
        // Unlike a plain stop, this leaves the target visible after the loop ends.
        if(targetImageView != null){
            targetImageView.setVisibility(View.VISIBLE);
        }
    }

    public void release(){
        stop();
    }
}
