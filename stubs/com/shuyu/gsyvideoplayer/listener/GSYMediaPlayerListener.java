/*
 * Stand-in for GSYVideoPlayer's GSYMediaPlayerListener (not served here). What a player hears from the manager.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    void onCompletion();

    void onVideoPause();

    void onVideoResume();
}
