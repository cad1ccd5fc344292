/*
 * Lazily created singleton that owns one MediaPlayer for raw-resource audio. startPlay stops and
 * resets any current playback, loads the resource and prepares it asynchronously. Playback begins
 * in the prepared callback, and the player is released in the completion callback. startPlayMatch
 * picks one of three match tracks at random and loops it.
 */
package com.pridator.chat.util;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import com.pridator.chat.R;
import com.pridator.commons.context.ContextHolderUtil;

import java.util.Random;

/**
 * @desc: 音频控制工具类
 */
public class MediaPlayerHelper {
    /**
     * Volatile so that double-checked locking in newInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile MediaPlayerHelper helper = null;
    private MediaPlayer mediaPlayer;

    private MediaPlayerHelper() {
    }

    public static MediaPlayerHelper newInstance() {
        if (helper == null) {
            synchronized (MediaPlayerHelper.class) {
                if (helper == null) {
                    helper = new MediaPlayerHelper();
                }
            }
        }
        return helper;
    }

    public void startPlay(int sourceId, boolean isLoop) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // reset returns the player to the idle state, which setDataSource requires, whatever
            // it was doing before.
            mediaPlayer.reset();
            mediaPlayer.setOnPreparedListener(mediaPlayer -> start());
            mediaPlayer.setOnCompletionListener(mediaPlayer -> release());
            AssetFileDescriptor fd = ContextHolderUtil.getContext().getResources().openRawResourceFd(sourceId);
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            mediaPlayer.setLooping(isLoop);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("ChatModule", "startPlay Exception====" + e);
        }
    }

    public void start() {
        Log.d("ChatModule", "start() 开始音频播放====");
        mediaPlayer.start();
    }

    public void pause() {
        Log.d("ChatModule", "pause() 暂停音频播放====");
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void release() {
        Log.d("ChatModule", "release 释放音频播放====");
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // A released MediaPlayer cannot be reused, so clearing the field makes the next
            // startPlay create a new one.
            mediaPlayer = null;
        }
    }

    /**
     * 匹配时播放的歌曲
     */
    private int[] matchVoiceSources = {R.raw.match1, R.raw.match2, R.raw.match3};

    public void startPlayMatch() {
        // nextInt(3) yields 0 to 2, one index for each of the three entries in matchVoiceSources.
        int trackIndex = new Random().nextInt(3);
        startPlay(matchVoiceSources[trackIndex], true);
    }

}
