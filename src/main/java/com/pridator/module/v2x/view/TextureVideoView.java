package com.pridator.module.v2x.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.pridator.utils.logger.Logger;

import java.io.IOException;

/**
 * Plays one video (the scene animations in res/raw) on a TextureView with a MediaPlayer. start asks
 * for playback; it begins once both the video is prepared and the surface exists.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = "TextureVideoView";

    private Uri mUri;
    private MediaPlayer mPlayer;
    private Surface mSurface;
    private boolean mPrepared;
    private boolean mStartWanted;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setVideoURI(Uri uri) {
        mUri = uri;
        open();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void start() {
        mStartWanted = true;
        if (mPrepared && mPlayer != null && mSurface != null) {
            mPlayer.start();
        }
    }

    public void stopPlayback() {
        mStartWanted = false;
        release();
    }

    private void open() {
        release();
        if (mUri == null) {
            return;
        }
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mp);
            }
            if (mStartWanted && mSurface != null) {
                mp.start();
            }
        });
        mPlayer.setOnCompletionListener(mp -> {
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        });
        try {
            mPlayer.setDataSource(getContext(), mUri);
            if (mSurface != null) {
                mPlayer.setSurface(mSurface);
            }
            mPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Logger.e(TAG, "cannot open " + mUri + ": " + e);
            release();
        }
    }

    private void release() {
        mPrepared = false;
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mPlayer != null) {
            mPlayer.setSurface(mSurface);
            if (mPrepared && mStartWanted && !mPlayer.isPlaying()) {
                mPlayer.start();
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mPlayer != null) {
            mPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
