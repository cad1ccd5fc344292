// Stand-in for Tencent LiteAV's com.tencent.rtmp.TXLivePlayer (LiteAVSDK_Player is not served here).
// It decodes nothing: it keeps the player's state (url, view, config, mute, playing or paused) and
// reports to its listener on the main thread as the SDK does: startPlay with an rtmp/http(s)/file
// url answers 0 and posts PLAY_EVT_PLAY_LOADING then PLAY_EVT_PLAY_BEGIN; an empty url answers -1
// and an unsupported one -2, with no event.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener mListener;
    private TXCloudVideoView mView;
    private TXLivePlayConfig mConfig = new TXLivePlayConfig();
    private boolean mMute;
    private boolean mHardwareDecode;
    private String mUrl;
    private boolean mPlaying;
    private boolean mPaused;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        mView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    public void setConfig(TXLivePlayConfig config) {
        mConfig = config;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public boolean enableHardwareDecode(boolean enable) {
        mHardwareDecode = enable;
        return true;
    }

    public int startPlay(String url, int type) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        String lower = url.toLowerCase();
        if (!(lower.startsWith("rtmp://") || lower.startsWith("http://") || lower.startsWith("https://")
                || lower.startsWith("file://"))) {
            return -2;
        }
        mUrl = url;
        mPlaying = true;
        mPaused = false;
        post(TXLiveConstants.PLAY_EVT_PLAY_LOADING);
        post(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
        return 0;
    }

    public void pause() {
        if (mPlaying) {
            mPaused = true;
        }
    }

    public int stopPlay(boolean clearLastFrame) {
        mPlaying = false;
        mPaused = false;
        mHandler.removeCallbacksAndMessages(null);
        return 0;
    }

    public boolean isPlaying() {
        return mPlaying && !mPaused;
    }

    private void post(int event) {
        mHandler.post(() -> {
            if (mPlaying && mListener != null) {
                Bundle param = new Bundle();
                param.putString(TXLiveConstants.EVT_DESCRIPTION, mUrl);
                mListener.onPlayEvent(event, param);
            }
        });
    }
}
