/*
 * Plays the last guide page: it shows its launcher image as the background and hides the
 * container's right control. It then speaks the page-five prompt, and once the speech ends while
 * the page is still visible it asks the container to close the guide.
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

class GuideStageFiveFragment(containerFragment: GuideFragment? = null) :
    MvpFragment<IView, Presenter<IView>>() {

    /**
     * This is read through the getter each time, so if no container was passed in, the parent
     * fragment is used when it is a GuideFragment; otherwise it is null and every container call
     * is skipped.
     */
    private var containerFragment: GuideFragment? = containerFragment
        get() = field ?: parentFragment as? GuideFragment

    override fun getLayoutId(): Int {
        return R.layout.module_guide_item_stage_five
    }

    class GuideLocationPresenter(view: IView) : Presenter<IView>(view)

    override fun createPresenter(): Presenter<IView>? {
        return GuideLocationPresenter(this)
    }

    override fun initViews() {
        view!!.findViewById<ConstraintLayout>(R.id.moduleGuidePageFive)
            .background =
            context!!.resources!!.getDrawable(R.mipmap.module_guide_item_stage_five_launcher)
    }

    override fun onResume() {
        super.onResume()

        containerFragment?.invisibleRight()

        // Cuts off any prompt still playing, so only this page's text is heard.
        context!!.breakOffSpeak()
        context!!.speak(
            context!!.resources.getString(R.string.module_guide_voice_page_five),
            object : IMogoVoiceCmdCallBack {
                override fun onSpeakEnd(speakText: String?) {
                    // Speech can finish after the page was left or hidden, and closing then would
                    // end the guide from another page.
                    if (!isVisible) {
                        return
                    }

                    containerFragment?.closeGuideFragment()
                }

            })
    }
}
