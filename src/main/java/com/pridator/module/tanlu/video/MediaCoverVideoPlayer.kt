/*
 * A StandardGSYVideoPlayer subclass with its own layout and a cover image loaded through Glide.
 * Its play button icon follows the current playback state. Single taps and automatic completion
 * are reported to listeners that the host registers. The Wi-Fi prompt is replaced by starting
 * playback straight away, and the pause bitmap is recycled when the view leaves the window.
 */
package com.pridator.module.tanlu.video

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import com.bumptech.glide.Glide
import com.pridator.module.tanlu.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge

class MediaCoverVideoPlayer : StandardGSYVideoPlayer {
    private lateinit var coverImage: ImageView
    private lateinit var start: ImageView
    private lateinit var fullscreen: ImageView
    /**
     * Both listeners are lateinit, so a tap or an auto-completion before registration throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var singleClickListener: SingleClickListener
    private lateinit var completionListener: CompletionListener

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * super.init inflates the layout from getLayoutId, so these lookups find the thumbImage, start
     * and fullscreen views of that layout.
     */
    override fun init(context: Context) {
        super.init(context)
        coverImage = findViewById(R.id.thumbImage)
        start = findViewById(R.id.start)
        fullscreen = findViewById(R.id.fullscreen)
        // Show the cover while idle (-1, 0) or after an error (7)
        if (mThumbImageViewLayout != null &&
            (mCurrentState == -1 || mCurrentState == 0 || mCurrentState == 7)
        ) {
            mThumbImageViewLayout!!.visibility = View.VISIBLE
        }
    }

    fun addSingleClickListener(singleClickListener: SingleClickListener) {
        this.singleClickListener = singleClickListener
    }

    fun onCompletionListener(completionListener: CompletionListener) {
        this.completionListener = completionListener
    }

    override fun getLayoutId(): Int {
        return R.layout.tanlu_item_video_cover_media
    }

    override fun setProgressAndTime(
        progress: Int, secProgress: Int,
        currentTime: Int, totalTime: Int, forceChange: Boolean
    ) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange)
        // After the base update, any nonzero progress is written to mProgressBar again. A zero
        // value leaves the bar as the base call left it, and only onAutoCompletion sets it back to
        // 0.
        if (progress != 0) mProgressBar!!.progress = progress
    }

    /**
     * Initialises the shared GSYVideoManager singleton with the application context on each call,
     * then returns it as the bridge.
     */
    override fun getGSYVideoManager(): GSYVideoViewBridge {
        GSYVideoManager.instance().initContext(context.applicationContext)
        return GSYVideoManager.instance()
    }

    /**
     * Loads into the coverImage found in init.
     */
    fun loadCoverImage(url: String) {
        Glide.with(context)
            .load(url)
            .into(coverImage)
    }

    /**
     * Any state other than 2 or 7 shows the play icon.
     */
    override fun updateStartImage() {
        // 2: playing, 7: error
        when (mCurrentState) {
            2 -> start.setImageResource(R.drawable.selector_bg_btn_pause)
            7 -> start.setImageResource(R.drawable.main_video_refresh_btn)
            else -> start.setImageResource(R.drawable.selector_bg_btn_play)
        }
    }

    fun setFullClickListener(listener: View.OnClickListener) {
        fullscreen.setOnClickListener(listener)
    }

    /**
     * The base class toggles the controls first, then the host is told about the tap.
     */
    override fun onClickUiToggle() {
        super.onClickUiToggle()
        singleClickListener.onClick()
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
    }

    override fun onAutoCompletion() {
        super.onAutoCompletion()
        // The progress bar is reset to 0 before the host is notified. In FullMediaActivity the
        // host then finishes the activity.
        mProgressBar!!.progress = 0
        completionListener.onCompletion()
        Log.d("devtag", "MediaCoverVideoPlayer onAutoCompletion ------->")
    }


    /**
     * Starts playback directly instead of showing a dialog.
     */
    override fun showWifiDialog() {
        startPlayLogic();
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null && v == start) {
        }
    }


    override fun onPrepared() {
        super.onPrepared()
    }

    override fun onCompletion() {
        super.onCompletion()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        super.onProgressChanged(seekBar, progress, fromUser)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Recycles the bitmap only if it is not already recycled, then clears the reference so it
        // cannot be used again.
        if (mFullPauseBitmap != null && !mFullPauseBitmap!!.isRecycled) {
            mFullPauseBitmap!!.recycle()
        }
        mFullPauseBitmap = null
    }

    /**
     * Callback for automatic completion, fired from onAutoCompletion.
     */
    interface CompletionListener {
        fun onCompletion()
    }

    /**
     * Callback for a single tap, fired from onClickUiToggle.
     */
    interface SingleClickListener {
        fun onClick()
    }
}
