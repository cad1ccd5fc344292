package com.pridator.utils;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.pridator.utils.logger.Logger;

/**
 * 单个 MediaPlayer 播放本地录音或网络音频：设置地址即开始播放，stop 停止并释放。
 */
public final class MediaPlayerUtils {
    private static final String TAG = "MediaPlayerUtils";
    private static final MediaPlayerUtils INSTANCE = new MediaPlayerUtils();

    private MediaPlayer mPlayer;
    private String mPlayUrl;

    private MediaPlayerUtils() {
    }

    public static MediaPlayerUtils getMediaPlayerUtils() {
        return INSTANCE;
    }

    public synchronized String getPlayUrl() {
        return mPlayUrl;
    }

    /**
     * Stops whatever is playing and starts playing url once it is prepared. A null or
     * unreadable url only stops playback.
     */
    public synchronized void setPlayUrl(String url) {
        stop();
        mPlayUrl = url;
        if (url == null || url.isEmpty()) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            player.setDataSource(url);
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(mp -> release(mp));
            player.setOnErrorListener((mp, what, extra) -> {
                Logger.e(TAG, "play error what=%d extra=%d", what, extra);
                release(mp);
                return true;
            });
            player.prepareAsync();
            mPlayer = player;
        } catch (Exception e) {
            Logger.e(TAG, e, "play %s failed", url);
            player.release();
        }
    }

    public synchronized void stop() {
        MediaPlayer player = mPlayer;
        mPlayer = null;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not yet prepared
            }
            player.release();
        }
    }

    private synchronized void release(MediaPlayer mp) {
        if (mPlayer == mp) {
            mPlayer = null;
        }
        mp.release();
    }
}
