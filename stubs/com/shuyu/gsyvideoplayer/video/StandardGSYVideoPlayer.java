/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served here): a plain view that inflates the layout its
 * subclass names, finds the library's views in it by id name (thumb, start, fullscreen, progress, layout_bottom; a
 * missing one is made in code), and keeps the play state as the library numbers it (-1 none, 0 normal, 1 preparing,
 * 2 playing, 5 paused, 6 auto-complete, 7 error), calling its own callbacks on each step. It decodes nothing: a url
 * that is set up prepares and "plays" no frames; without a url it ends in the error state.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class StandardGSYVideoPlayer extends FrameLayout
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, GSYMediaPlayerListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected String mUrl;
    protected boolean mCache;
    protected String mPlayTag = "";
    protected RelativeLayout mThumbImageViewLayout;
    protected SeekBar mProgressBar;
    protected ViewGroup mBottomContainer;
    protected View mStartButton;
    protected ImageView mFullscreenButton;
    protected Bitmap mFullPauseBitmap;
    protected AudioManager mAudioManager;
    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> { };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mThumbImageViewLayout = find("thumb", RelativeLayout.class, new RelativeLayout(context));
        mProgressBar = find("progress", SeekBar.class, new SeekBar(context));
        mBottomContainer = find("layout_bottom", ViewGroup.class, new LinearLayout(context));
        mStartButton = find("start", View.class, new ImageView(context));
        mFullscreenButton = find("fullscreen", ImageView.class, new ImageView(context));
        mStartButton.setOnClickListener(this);
        mProgressBar.setOnSeekBarChangeListener(this);
        setOnClickListener(v -> onClickUiToggle());
    }

    private <T extends View> T find(String idName, Class<T> type, T fallback) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View v = id == 0 ? null : findViewById(id);
        return type.isInstance(v) ? type.cast(v) : fallback;
    }

    public int getLayoutId() {
        return 0;
    }

    protected GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    @Override
    public void onClick(View v) {
        if (v != mStartButton) {
            return;
        }
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                showWifiDialog();
        }
    }

    /** The library asks before playing over a mobile network; subclasses may start at once. */
    protected void showWifiDialog() {
        startPlayLogic();
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        getGSYVideoManager().setPlayTag(mPlayTag);
        getGSYVideoManager().setListener(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        post(() -> {
            if (mCurrentState == CURRENT_STATE_PREPAREING && getGSYVideoManager().listener() == this) {
                onPrepared();
            }
        });
    }

    @Override
    public void onPrepared() {
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (getGSYVideoManager().listener() == this) {
            getGSYVideoManager().setListener(null);
        }
    }

    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    @Override
    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops playing (if this player plays) and goes back to the normal state. */
    public void release() {
        if (getGSYVideoManager().listener() == this) {
            GSYVideoManager.releaseAllVideos();
        } else {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                setViewShowState(mThumbImageViewLayout, VISIBLE);
                changeUiToClear();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPrepareingClear();
                break;
            case CURRENT_STATE_PLAYING:
                setViewShowState(mThumbImageViewLayout, INVISIBLE);
                changeUiToClear();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                setViewShowState(mThumbImageViewLayout, VISIBLE);
                changeUiToCompleteShow();
                break;
            default:
                hideAllWidget();
        }
        updateStartImage();
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime,
                                      boolean forceChange) {
        mProgressBar.setProgress(progress);
        mProgressBar.setSecondaryProgress(secProgress);
    }

    protected void updateStartImage() {
    }

    protected void onClickUiToggle() {
        setViewShowState(mBottomContainer, mBottomContainer.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
    }

    protected void hideAllWidget() {
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    protected void changeUiToClear() {
        hideAllWidget();
    }

    protected void changeUiToPrepareingClear() {
        hideAllWidget();
    }

    protected void changeUiToPlayingBufferingClear() {
        hideAllWidget();
    }

    protected void changeUiToCompleteShow() {
        setViewShowState(mBottomContainer, VISIBLE);
    }

    protected void changeUiToCompleteClear() {
        hideAllWidget();
    }

    /** Called when the render surface exists (never here: nothing is rendered). */
    public void onSurfaceAvailable(Surface surface) {
    }

    /** Called when a frame reached the surface (never here: nothing is decoded). */
    public void onSurfaceUpdated(Surface surface) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
