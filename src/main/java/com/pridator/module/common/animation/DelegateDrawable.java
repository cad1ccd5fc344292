/*
 * Adapts an AnimationDrawable to the Animation interface by forwarding start and stop to it. If
 * the drawable is null, both calls do nothing.
 */
package com.pridator.module.common.animation;

import android.graphics.drawable.AnimationDrawable;

public class DelegateDrawable implements Animation{
    private AnimationDrawable drawable;
    public DelegateDrawable(AnimationDrawable drawable){
        this.drawable = drawable;
    }
    @Override
    public void start() {
        if(null != this.drawable){
            this.drawable.start();
        }
    }

    @Override
    public void stop() {
        if(null != this.drawable){
            this.drawable.stop();
        }
    }
}
