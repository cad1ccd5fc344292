/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (not served here). The shared manager: it remembers the player that plays (one at a time), pauses, resumes and releases it, and keeps the player options; it decodes nothing.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager implements GSYVideoViewBridge {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private Context context;
    private GSYMediaPlayerListener listener;
    private String playTag = "";
    private List<VideoOptionModel> optionModelList = new ArrayList<>();

    public static synchronized GSYVideoManager instance() {
        return INSTANCE;
    }

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public List<VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener;
    }

    /** A new player takes the manager over: the one that played before is told it completed. */
    @Override
    public void setListener(GSYMediaPlayerListener next) {
        GSYMediaPlayerListener previous = listener;
        listener = next;
        if (previous != null && previous != next) {
            previous.onCompletion();
        }
    }

    @Override
    public String getPlayTag() {
        return playTag;
    }

    @Override
    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public static void onPause() {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.onVideoPause();
        }
    }

    public static void onResume() {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        GSYMediaPlayerListener current = INSTANCE.listener;
        INSTANCE.listener = null;
        if (current != null) {
            current.onCompletion();
        }
    }
}
