/*
 * Hosts the left panel. It embeds a team fragment and a time-machine fragment in two containers,
 * and forwards taps on three quick-search buttons and a fourth "more" button to the presenter. The
 * presenter calls back into configNearImageButtons to give the three buttons normal and pressed
 * images. The presenter gets onClose when the view is destroyed.
 */
package com.zaltatro.mogo.module.left.panel.fragment

import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.ImageView
import com.pridator.service.bean.SearchQuickSettingItemListBean
import com.pridator.commons.mvp.MvpFragment
import com.pridator.utils.CheckUtils
import com.pridator.utils.ResourcesHelper
import com.pridator.utils.TipToast
import com.zaltatro.mogo.module.left.panel.R
import com.zaltatro.mogo.module.left.panel.presenter.LeftPanelPresenter
import com.zaltatro.mogo.module.left.panel.view.LeftPanelView
import com.zaltatro.mogo.module.timemachine.fragment.TimeMachineFragment

class LeftPanelFragment : MvpFragment<LeftPanelView, LeftPanelPresenter>(), LeftPanelView {
    /**
     * This order fixes the index each button sends to nearBtnPressed and the settings entry it
     * takes its images from.
     */
    private val btnNears = listOf(R.id.iv_near_first, R.id.iv_near_second, R.id.iv_near_third)

    override fun getLayoutId() = R.layout.module_left_panel_fragment_leftpanel

    override fun initViews() {
        // Replace with a class-name tag puts exactly one child in each container instead of
        // stacking copies. commitAllowingStateLoss lets the commit go through even after state has
        // been saved.
        childFragmentManager.beginTransaction().replace(R.id.fl_mogoteam, MogoTeamFragment(), MogoTeamFragment::class.java.simpleName).commitAllowingStateLoss()
        childFragmentManager.beginTransaction().replace(R.id.fl_timemachine, TimeMachineFragment(), TimeMachineFragment::class.java.simpleName).commitAllowingStateLoss()
        btnNears.forEachIndexed { index, id ->
            findViewById<ImageView>(id)?.setOnClickListener(View.OnClickListener {
                // Only the three quick-search buttons check the network; the "more" button always
                // reaches the presenter.
                if (!CheckUtils.isNetworkConnected(context)) {
                    TipToast.tip(R.string.poor_network)
                    return@OnClickListener
                }
                mPresenter!!.nearBtnPressed(index)
            })
        }

        findViewById<ImageView>(R.id.iv_near_fourth)?.setOnClickListener {
            mPresenter!!.moreBtnPressed()
        }
    }

    override fun configNearImageButtons(data: SearchQuickSettingItemListBean) {
        btnNears.forEachIndexed { index, id ->
            findViewById<ImageView>(id)?.let {
                // Settings are read by button position, so data.settings needs at least three
                // entries. For example, index 1 styles iv_near_second with settings[1].
                val resId = data.settings[index].resId
                val pressedResId: Int = data.settings[index].pressedResId
                val stateListDrawable = StateListDrawable()

                val drawableNormal = ResourcesHelper.getDrawable(it.context, resId)

                val drawablePressed = ResourcesHelper.getDrawable(it.context, pressedResId)
                // StateListDrawable uses the first state set that matches, so the pressed image is
                // added before the not-pressed one.
                stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), drawablePressed)
                stateListDrawable.addState(intArrayOf(-android.R.attr.state_pressed), drawableNormal)
                stateListDrawable.addState(intArrayOf(0), drawableNormal)
                it.setImageDrawable(stateListDrawable)
            }
        }
    }


    override fun createPresenter() = LeftPanelPresenter(this)
    override fun onDestroyView() {
        // The presenter is told to close before super tears down the view.
        mPresenter?.onClose()
        super.onDestroyView()
    }
}
