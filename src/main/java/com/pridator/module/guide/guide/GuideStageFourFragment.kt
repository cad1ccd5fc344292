/*
 * Shows the fourth guide page with its launcher background. On each resume it makes both side
 * controls of the container visible and speaks the page-four prompt, then advances the container
 * with moveToNext when the speech ends and the page is still visible.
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

class GuideStageFourFragment(containerFragment: GuideFragment? = null) :
    MvpFragment<IView, Presenter<IView>>() {

    /**
     * The getter falls back to the parent fragment when no container was given, so an instance
     * built with the default constructor still reaches a GuideFragment host.
     */
    private var containerFragment: GuideFragment? = containerFragment
        get() = field ?: parentFragment as? GuideFragment

    override fun getLayoutId(): Int {
        return R.layout.module_guide_item_stage_four
    }

    class GuideNavigationPresenter(view: IView) : Presenter<IView>(view)

    override fun createPresenter(): Presenter<IView>? {
        return GuideNavigationPresenter(this)
    }

    override fun initViews() {
        view!!.findViewById<ConstraintLayout>(R.id.moduleGuidePageFour)
            .background =
            context!!.resources!!.getDrawable(R.mipmap.module_guide_item_stage_four_launcher)
    }

    override fun onResume() {
        super.onResume()

        containerFragment?.visibleLeft()
        containerFragment?.visibleRight()

        // Stops a prompt that is still playing before this page's prompt starts.
        context!!.breakOffSpeak()
        context!!.speak(
            context!!.resources.getString(R.string.module_guide_voice_page_four),
            object : IMogoVoiceCmdCallBack {
                override fun onSpeakEnd(speakText: String?) {


                    // Ignores a speech end that arrives after the page stopped being visible, so
                    // it cannot advance from a page the user already moved off.
                    if (!isVisible) {
                        return
                    }


                    containerFragment?.moveToNext()
                }

            })
    }
}
