/*
 * Shows the second guide page with its launcher background. Each resume makes both of the
 * container's side controls visible and speaks the page-two prompt, then moves the container to
 * the next page when the speech ends, but only if this page is still visible.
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

class GuideStageTwoFragment(containerFragment: GuideFragment? = null) :
    MvpFragment<IView, Presenter<IView>>() {

    /**
     * A null constructor argument is resolved on every read to the parent fragment when that
     * parent is a GuideFragment.
     */
    private var containerFragment: GuideFragment? = containerFragment
        get() = field ?: parentFragment as? GuideFragment

    override fun getLayoutId(): Int {
        return R.layout.module_guide_item_stage_two
    }

    /**
     * This presenter has no members of its own; it only binds this fragment as its view.
     */
    class GuideCardPresenter(view: IView) : Presenter<IView>(view)

    override fun createPresenter(): Presenter<IView>? {
        return GuideCardPresenter(this)
    }

    override fun initViews() {
        view!!.findViewById<ConstraintLayout>(R.id.moduleGuidePageTwo)
            .background =
            context!!.resources!!.getDrawable(R.mipmap.module_guide_item_stage_two_launcher)
    }

    override fun onResume() {
        super.onResume()

        containerFragment?.visibleLeft()
        containerFragment?.visibleRight()

        // Stops any speech still running before the page-two prompt starts.
        context!!.breakOffSpeak()
        context!!.speak(
            context!!.resources.getString(R.string.module_guide_voice_page_two),
            object : IMogoVoiceCmdCallBack {
                override fun onSpeakEnd(speakText: String?) {
                    // Skips advancing when the speech ends after the page was hidden or replaced.
                    if (!isVisible) {
                        return
                    }

                    containerFragment?.moveToNext()
                }

            })
    }
}
