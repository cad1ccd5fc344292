/*
 * Shows the first guide page. The container's right control is made visible when the views are
 * built, and the left control is hidden on each resume because there is no earlier page. After the
 * page-one prompt is spoken, the container moves to the next page if this one is still visible.
 */
package com.pridator.module.guide.guide

import androidx.constraintlayout.widget.ConstraintLayout

import com.pridator.commons.mvp.IView
import com.pridator.commons.mvp.MvpFragment
import com.pridator.commons.mvp.Presenter
import com.pridator.commons.voice.IMogoVoiceCmdCallBack
import com.pridator.module.guide.R
import com.pridator.module.guide.fragment.GuideFragment
import com.pridator.module.guide.util.breakOffSpeak
import com.pridator.module.guide.util.speak

/**
 * 引导示例页第一页
 */
class GuideStageOneFragment(containerFragment: GuideFragment? = null) :
    MvpFragment<IView, Presenter<IView>>() {

    /**
     * The constructor value wins; otherwise the parent fragment is taken if it is a GuideFragment,
     * else null.
     */
    private var containerFragment: GuideFragment? = containerFragment
        get() = field ?: parentFragment as? GuideFragment

    override fun getLayoutId(): Int {
        return R.layout.module_guide_item_stage_one
    }

    class GuideStartPresenter(view: IView) : Presenter<IView>(view)

    override fun createPresenter(): Presenter<IView>? {
        return GuideStartPresenter(this)
    }

    override fun initViews() {
        // Unlike the left control, which is handled in onResume, this is set in initViews.
        containerFragment?.visibleRight()

        view!!.findViewById<ConstraintLayout>(R.id.moduleGuidePageOne)
            .background =
            context!!.resources!!.getDrawable(R.mipmap.module_guide_item_stage_one_launcher)

    }

    override fun onResume() {
        super.onResume()

        containerFragment?.invisibleLeft()

        // Interrupts any prompt that is already running, so the two do not overlap.
        context!!.breakOffSpeak()
        context!!.speak(
            context!!.resources.getString(R.string.module_guide_voice_page_one),
            object : IMogoVoiceCmdCallBack {
                override fun onSpeakEnd(speakText: String?) {

                    // A speech end that arrives after the page is hidden must not move the guide
                    // on.
                    if (!isVisible) {
                        return
                    }

                    containerFragment?.moveToNext()
                }

            })
    }
}
