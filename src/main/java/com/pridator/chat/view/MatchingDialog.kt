/*
 * Shows a floating dialog with a frame animation, a tip line and a cancel button, and touches
 * outside it do not cancel it. The animation frames come from an array resource read by getRes.
 * The tip text is picked at random when the dialog is created and again on every animation repeat.
 * Tapping cancel hides the dialog and then calls the listener.
 */
package com.pridator.chat.view

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.pridator.chat.R
import com.pridator.chat.util.FrameAnimation
import com.pridator.commons.AbsMogoApplication
import com.pridator.module.common.dialog.BaseLevelFloatDialog
import kotlin.random.Random

class MatchingDialog(context: Context, val listener: OnCancelListener) :
    BaseLevelFloatDialog(context) {
    private var showing = false

    private val tvTips: TextView by lazy {
        findViewById(R.id.tv_tips)
    }
    private val ivAnimator: ImageView by lazy {
        findViewById(R.id.iv_animator)
    }
    private val tvCancel: TextView by lazy {
        findViewById(R.id.tv_cancel)
    }

    /**
     * Created lazily, so the listener registration in onCreate is its first use, and that is also
     * when getRes reads the frame ids.
     */
    private val frameAnimation: FrameAnimation by lazy {
        FrameAnimation(ivAnimator, getRes(), 17, true)
    }

    init {
        setContentView(R.layout.window_chat_macthing)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        // Hides before notifying, so the listener runs with the dialog already off screen.
        tvCancel.setOnClickListener {
            hide()
            listener.onCancel()
        }
        // nextInt(size) yields 0 to size-1, so with the three entries below the index is 0, 1 or
        // 2.
        tvTips.text = tips[Random.nextInt(tips.size)]
        frameAnimation.setAnimationListener(object : FrameAnimation.AnimationListener {
            override fun onAnimationRepeat() {
                tvTips.text = tips[Random.nextInt(tips.size)]
            }

            override fun onAnimationEnd() {}

            override fun onAnimationStart() {}
        })
    }

    override fun dismiss() {
        super.dismiss()
    }

    private fun getRes(): IntArray {
        val app = AbsMogoApplication.getApp()

        // Items that are not resource references come back as -1, and recycle runs only after
        // every id has been copied out.
        return app.resources.obtainTypedArray(R.array.chat_matching_animator).run {
            val arr = IntArray(length())
            for (indexInt in 0 until length()) {
                arr[indexInt] = getResourceId(indexInt, -1)
            }
            recycle()

            arr
        }
    }

    override fun getLevel(): Int {
        return 102
    }


    val tips: List<String> by lazy {
        listOf(
            "听说幽默热情的人更容易交到朋友",
            "听说幽默热情的人更容易交到朋友",
            "听说幽默热情的人更容易交到朋友"
        )
    }

    interface OnCancelListener {
        fun onCancel()
    }
}
