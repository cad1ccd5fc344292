/*
 * Shows one recorded video full screen and starts it playing at once, with an address and a
 * formatted time shown above it. Callers start it through launch, which puts the video URL,
 * thumbnail URL, address and time into the Intent extras. In onCreate, handleIntent copies those
 * extras into fields before setListener reads them to set up the MediaCoverVideoPlayer and press
 * its start button. Resume and pause are passed on to GSYVideoManager. The activity finishes when
 * playback ends or when the back view is tapped.
 */
package com.pridator.module.tanlu.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pridator.module.tanlu.R
import com.pridator.module.tanlu.util.HideControl
import com.pridator.module.tanlu.util.formatDate
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

class FullMediaActivity : AppCompatActivity(), View.OnClickListener {

    companion object {

        const val PARAM_VIDEO_URL = "param_video_url"
        const val PARAM_THUMB_URL = "param_thumb_url"
        const val PARAM_ADDRESS = "param_address"
        const val PARAM_TIME = "generate_time"
        const val TAG = "FullMediaActivity"

        /**
         * Switches to FullMediaActivity with no transition animation, because
         * overridePendingTransition(0, 0) means no enter and no exit animation.
         */
        fun launch(
            context: Activity,
            videoUrl: String,
            thumbnail: String,
            address: String,
            generateTime: Long
        ) {
            val intent =
                Intent(context, FullMediaActivity::class.java)
            intent.putExtra(
                PARAM_VIDEO_URL,
                videoUrl
            )
            intent.putExtra(
                PARAM_THUMB_URL,
                thumbnail
            )
            intent.putExtra(
                PARAM_ADDRESS,
                address
            )
            intent.putExtra(
                PARAM_TIME,
                generateTime
            )
            context.startActivity(intent)
            context.overridePendingTransition(0, 0)
        }
    }

    private var videoUrl: String? = null
    private var thumbUrl: String? = null
    private var address: String? = null
    /**
     * Stays 0 when the Intent has no PARAM_TIME extra, and formatDate then gets 0.
     */
    private var generateTime: Long = 0

    private var control = HideControl()
    private var gsyVideoOptionBuilder: GSYVideoOptionBuilder = GSYVideoOptionBuilder()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tanlu_activity_media_full)
        // handleIntent must run before setListener, because setListener reads thumbUrl and
        // videoUrl. If the thumbnail extra is missing, thumbUrl!! throws a NullPointerException.
        handleIntent()
        setListener()
    }

    private fun handleIntent() {
        val intent: Intent = intent
        videoUrl = intent.getStringExtra(PARAM_VIDEO_URL)
        thumbUrl = intent.getStringExtra(PARAM_THUMB_URL)
        address = intent.getStringExtra(PARAM_ADDRESS)
        generateTime = intent.getLongExtra(PARAM_TIME, 0)
    }

    override fun onResume() {
        super.onResume()
        // The title and time are set again on every resume, not only once in onCreate.
        updateInformation()
        GSYVideoManager.onResume()
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    private fun setListener() {
        findViewById<ImageView>(R.id.iv_media_back).setOnClickListener(this)
        findViewById<MediaCoverVideoPlayer>(R.id.video_view).addSingleClickListener(object :
            MediaCoverVideoPlayer.SingleClickListener {
            override fun onClick() {
                control.resetHideTimer()
            }
        })
        // The completion listener is registered before playback starts, because the player's
        // onAutoCompletion calls its lateinit completionListener, which would throw if it had not
        // been set.
        findViewById<MediaCoverVideoPlayer>(R.id.video_view)
            .onCompletionListener(object : MediaCoverVideoPlayer.CompletionListener {
                override fun onCompletion() {
                    finish()
                }

            })
        findViewById<MediaCoverVideoPlayer>(R.id.video_view)
            .loadCoverImage(thumbUrl!!)

        // Binds the URL, cache-while-playing and the TAG play tag to the player view. The start
        // button is then clicked in code so playback begins without a tap.
        gsyVideoOptionBuilder
            .setUrl(videoUrl)
            .setCacheWithPlay(true)
            .setPlayTag(TAG)
            .build(findViewById<MediaCoverVideoPlayer>(R.id.video_view))
        // 自动播放
        findViewById<MediaCoverVideoPlayer>(R.id.video_view).startButton.performClick()
    }

    private fun updateInformation() {
        findViewById<TextView>(R.id.tv_media_title_content).text = address
        findViewById<TextView>(R.id.tv_media_title_time).text = formatDate(generateTime)
    }

    /**
     * Only clicks on the back ImageView are handled. This listener is attached only to that view.
     */
    override fun onClick(view: View) {
        val backView: ImageView = findViewById(R.id.iv_media_back)
        if (view == backView) {
            handleBack()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every GSY player instance. The zero transition values suppress the exit
        // animation, as in launch.
        GSYVideoManager.releaseAllVideos()
        overridePendingTransition(0, 0)
    }

    private fun handleBack() {
        finish()
    }

    override fun onBackPressed(){
        super.onBackPressed()
        handleBack()
    }


}
