/*
 * Provides a video player view that keeps a cover image over the video until the surface is ready,
 * and keeps the bottom bar and progress bar hidden in the clear and complete UI states. init binds
 * the cover, start and fullscreen views from the layout given by getLayoutId, so loadCoverImage
 * and setFullClickListener depend on init having run. setViewShowState ignores every request to
 * hide the cover, so the cover is hidden only by the direct visibility writes in onSurfaceUpdated
 * and onSurfaceAvailable. Detaching from the window resets the progress, drops the paused bitmap
 * and gives up audio focus.
 */
package com.pridator.module.tanlu.video

import android.content.Context
import android.util.AttributeSet
import android.view.Surface
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pridator.module.common.glide.SkinAbleBitmapTarget
import com.pridator.module.tanlu.R
import com.pridator.utils.logger.Logger
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge

class SimpleCoverVideoPlayer : StandardGSYVideoPlayer {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    companion object {
        const val TAG = "SimpleCoverVideoPlayer.kt"
    }

    /**
     * These lateinit views are assigned in init, and reading one before that throws.
     */
    private lateinit var coverImage: ImageView
    private lateinit var start: ImageView
    private lateinit var fullscreen: ImageView

    override fun init(context: Context) {
        super.init(context)
        coverImage = findViewById(R.id.thumbImage)
        start = findViewById(R.id.start)
        fullscreen = findViewById(R.id.fullscreen)
        // Show the cover while nothing is playing yet (states -1, 0 and 7)
        if (mThumbImageViewLayout != null &&
            (mCurrentState == -1 ||
                    mCurrentState == 0 ||
                    mCurrentState == 7)
        ) {
            mThumbImageViewLayout.visibility = VISIBLE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.tanlu_item_video_cover
    }

    /**
     * The shared manager singleton gets the application context rather than this view's context
     * before it is returned.
     */
    override fun getGSYVideoManager(): GSYVideoViewBridge {
        GSYVideoManager.instance().initContext(context.applicationContext)
        return GSYVideoManager.instance()
    }

    override fun setProgressAndTime(
        progress: Int,
        secProgress: Int,
        currentTime: Int,
        totalTime: Int,
        forceChange: Boolean
    ) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange)

        // Only a nonzero progress is written here, so a 0 leaves the bar as the base call set it.
        if (progress != 0) mProgressBar.progress = progress
    }

     /**
      * Glide loads url as a bitmap into the cover through SkinAbleBitmapTarget, using
      * tanlu_normal_image if loading fails, and context ties the request to its lifecycle.
      */
     fun loadCoverImage(url: String, context: Context) {
        val option = RequestOptions()
            .error(R.drawable.tanlu_normal_image)
        Glide.with(context)
            .asBitmap()
            .load(url)
            .apply(option)
            .into(SkinAbleBitmapTarget(coverImage, option))
    }

    /**
     * The empty body means the base implementation does not run.
     */
    override fun updateStartImage() {
    }

    override fun onCompletion() {
    }

    fun setFullClickListener(listener: View.OnClickListener) {
        fullscreen.setOnClickListener(listener)
    }

    /**
     * Each of these UI-state overrides runs the base change first and then hides the bottom bar
     * (INVISIBLE keeps its space) and removes the progress bar (GONE), so whatever the base
     * showed, these two stay hidden.
     */
    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        mBottomContainer.visibility = View.INVISIBLE
        mProgressBar.visibility = View.GONE
    }

    override fun hideAllWidget() {
        super.hideAllWidget()
        mBottomContainer.visibility = View.INVISIBLE
        mProgressBar.visibility = View.GONE
    }

    override fun changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear()
        mBottomContainer.visibility = View.INVISIBLE
        mProgressBar.visibility = View.GONE
    }

    override fun changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear()
        mBottomContainer.visibility = View.INVISIBLE
        mProgressBar.visibility = View.GONE
    }

    override fun changeUiToClear() {
        super.changeUiToClear()
        mBottomContainer.visibility = View.INVISIBLE
        mProgressBar.visibility = View.GONE
    }

    override fun changeUiToCompleteClear() {
        super.changeUiToCompleteClear()
        mBottomContainer.visibility = View.INVISIBLE
        mProgressBar.visibility = View.GONE
    }

    override fun onAutoCompletion() {
        super.onAutoCompletion();
        // Resets the bar after the video ends by itself, so the next play starts from an empty
        // bar.
        mProgressBar.progress = 0;
    }

    override fun showWifiDialog() {
        // Skips the Wi-Fi prompt and starts playback at once.
        startPlayLogic()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mProgressBar.progress = 0
        mFullPauseBitmap = null
        // A failure to abandon audio focus is only logged, so detaching goes on.
        if (mAudioManager != null) {
            try {
                mAudioManager.abandonAudioFocus(onAudioFocusChangeListener)
            } catch (e: Exception) {
                Logger.e(TAG, e, "onDetachedFromWindow - abandonAudioFocus")
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null && v == start) {
        }
    }

    override fun onPrepared() {
        super.onPrepared()
    }

    override fun onSurfaceUpdated(surface: Surface) {
        super.onSurfaceUpdated(surface)
        // Hides the cover with a direct write because setViewShowState drops any request to hide
        // it.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == View.VISIBLE) {
            //盖在上面的封面隐藏
            mThumbImageViewLayout.visibility = View.INVISIBLE
        }
    }

    override fun onSurfaceAvailable(surface: Surface) {
        super.onSurfaceAvailable(surface)
        mProgressBar.visibility = View.GONE
        // For render types other than TEXTURE, the cover is hidden as soon as the surface exists.
        // With TEXTURE it waits for onSurfaceUpdated.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE && mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == View.VISIBLE) {
            mThumbImageViewLayout.visibility = View.INVISIBLE
        }
    }

    override fun setViewShowState(view: View?, visibility: Int) {
        // Calls that would make the cover INVISIBLE or GONE return early, so base UI changes can
        // show the cover but never hide it.
        if (view === mThumbImageViewLayout && visibility != View.VISIBLE) {
            return
        }
        super.setViewShowState(view, visibility)
    }
}
