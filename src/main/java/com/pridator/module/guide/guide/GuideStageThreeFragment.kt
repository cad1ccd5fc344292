/*
 * Shows the third guide page with its launcher background. Each resume makes both of the
 * container's side controls visible and speaks the page-three prompt; when the prompt ends while
 * the page is visible, the container advances with moveToNext.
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

class GuideStageThreeFragment(containerFragment: GuideFragment? = null) :
    MvpFragment<IView, Presenter<IView>>() {

    /**
     * On each read this falls back to the parent fragment if it is a GuideFragment; with neither,
     * the container calls do nothing.
     */
    private var containerFragment: GuideFragment? = containerFragment
        get() = field ?: parentFragment as? GuideFragment

    override fun getLayoutId(): Int {
        return R.layout.module_guide_item_stage_three
    }

    class GuideOnLineCarPresenter(view: IView) : Presenter<IView>(view)

    override fun createPresenter(): Presenter<IView>? {
        return GuideOnLineCarPresenter(this)
    }

    override fun initViews() {
        view!!.findViewById<ConstraintLayout>(R.id.moduleGuidePageThree)
            .background =
            context!!.resources!!.getDrawable(R.mipmap.module_guide_item_stage_three_launcher)
    }

    override fun onResume() {
        super.onResume()

        containerFragment?.visibleLeft()
        containerFragment?.visibleRight()

        // Breaks off the previous page's speech so the prompts do not overlap.
        context!!.breakOffSpeak()
        context!!.speak(
            context!!.resources.getString(R.string.module_guide_voice_page_three),
            object : IMogoVoiceCmdCallBack {
                override fun onSpeakEnd(speakText: String?) {
                    // A late speech end after the user has left the page is dropped rather than
                    // advancing from the wrong page.
                    if (!isVisible) {
                        return
                    }

                    containerFragment?.moveToNext()
                }

            })
    }
}
