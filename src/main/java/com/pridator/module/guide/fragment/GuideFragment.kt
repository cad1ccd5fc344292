/*
 * Hosts the five-page guide. initViews wires a GuideAdapter into the ViewPager2, ties the
 * indicator to the same pager, and hooks the left arrow, the right arrow and the skip text to
 * paging and closing. Closing stores the one-based page reached in recordCount and asks
 * GuideBizManager to pop the guide and mark it finished. When the fragment is destroyed, track
 * reports that count together with the time since initViews, current speech is stopped, and the
 * end-of-guide prompt is spoken. The arrow show and hide helpers are public, so code holding this
 * fragment can toggle them.
 */
package com.pridator.module.guide.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.pridator.commons.mvp.MvpFragment
import com.pridator.commons.voice.IMogoVoiceCmdCallBack
import com.pridator.module.guide.GuideBizManager
import com.pridator.module.guide.R
import com.pridator.module.guide.util.AnalyticsUtil
import com.pridator.module.guide.util.breakOffSpeak
import com.pridator.module.guide.util.speak
import com.pridator.utils.logger.Logger
import com.zhpan.indicator.IndicatorView

/**
 * 引导页
 */
class GuideFragment : MvpFragment<GuideConstract.View, GuidePresenter>(),
    GuideConstract.View {

    private var adapter: GuideAdapter? = null
    /**
     * Start time in milliseconds, captured in initViews; track subtracts it from the current time
     * to get play_time.
     */
    private var duringTime = 0L
    /**
     * One-based page number reached at close, written by closeGuideFragment before track reads it.
     */
    private var recordCount = 0


    companion object {
        const val TAG = "GuideFragment"
    }

    override fun getLayoutId(): Int {
        return R.layout.module_guide_fragment
    }

    override fun createPresenter(): GuidePresenter {
        return GuidePresenter(this)
    }

    override fun initViews() {
        Logger.d(TAG, "init Views")
        duringTime = System.currentTimeMillis()
        adapter = GuideAdapter(this)
        val indicatorView = requireView().findViewById<IndicatorView>(R.id.moduleGuideIndicator)
        val viewPager = requireView().findViewById<ViewPager2>(R.id.moduleGuideViewPager)
        viewPager.adapter = adapter

        //获取 ViewPager2 中的 RecyclerView
        val recyclerView = requireView().findViewById<ViewPager2>(R.id.moduleGuideViewPager).getChildAt(0) as RecyclerView
        //获取布局管理器
        val layoutManager = recyclerView.layoutManager
        //禁用预取
        layoutManager!!.setItemPrefetchEnabled(false)

        // The indicator uses the dark and white colors as its two states, a 22dp slider, and mode
        // and style 0, and it follows the same pager the adapter fills.
        indicatorView.setSliderColor(requireContext().resources.getColor(R.color.module_guide_indicator_dark),
                        requireContext().resources.getColor(R.color.module_guide_indicator_white))
                .setSliderWidth(resources.getDimension(R.dimen.dp_22)).setSlideMode(0)
                .setIndicatorStyle(0)
                .setupWithViewPager(requireView().findViewById<ViewPager2>(R.id.moduleGuideViewPager))
        visibleRight() //首页，展示右边

        requireView().findViewById<ImageView>(R.id.module_guide_page_left).setOnClickListener {
            moveToBack()
        }

        requireView().findViewById<ImageView>(R.id.module_guide_page_right).setOnClickListener {
            moveToNext()
        }

        // Skip closes the guide immediately from whatever page is showing.
        requireView().findViewById<TextView>(R.id.module_guide_tv_jump).setOnClickListener {
            Logger.d(TAG, "跳过")
            closeGuideFragment()
        }
    }

    fun visibleLeft() {
        requireView().findViewById<ImageView>(R.id.module_guide_page_left).apply {
            this.visibility = View.VISIBLE
        }
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the arrow also gives up its layout space.
     */
    fun invisibleLeft() {
        requireView().findViewById<ImageView>(R.id.module_guide_page_left).apply {
            this.visibility = View.GONE
        }
    }

    fun visibleRight() {
        requireView().findViewById<ImageView>(R.id.module_guide_page_right).apply {
            this.visibility = View.VISIBLE
        }
    }

    fun invisibleRight() {
        requireView().findViewById<ImageView>(R.id.module_guide_page_right).apply {
            this.visibility = View.GONE
        }
    }

    fun moveToNext() {
        val itemCount = adapter?.itemCount

        val viewPager = requireView().findViewById<ViewPager2>(R.id.moduleGuideViewPager)
        val currentItem = viewPager.currentItem
        if (itemCount != null && currentItem == itemCount) {
            return
        } else {
            viewPager.setCurrentItem(viewPager.currentItem + 1)
        }
    }

    private fun moveToBack() {
        val itemCount = adapter?.itemCount

        val viewPager = requireView().findViewById<ViewPager2>(R.id.moduleGuideViewPager)
        val to = viewPager.currentItem - 1
        val currentItem = viewPager.currentItem
        if (itemCount != null && currentItem == itemCount) {
            return
        } else {
            viewPager.setCurrentItem(to)
        }
    }

    fun closeGuideFragment() {
        // For example, closing while the third page (item 2) is showing stores 3.
        val viewPager = requireView().findViewById<ViewPager2>(R.id.moduleGuideViewPager)
        recordCount = viewPager.currentItem + 1 //+1代表精确到现在
        destroy()
    }

    //埋点上报
    private fun track() {
        // Elapsed time since initViews. A guide opened at 1,000 ms and destroyed at 46,000 ms
        // reports 45,000.
        val recordTime = System.currentTimeMillis() - duringTime
        AnalyticsUtil.track(
                "v2x_play_pass",
                HashMap<String, Any>().apply {
                    put("pass_time", recordCount) //跳过页码
                    put("play_time", recordTime) //停留时长
                })
        Logger.d(
                TAG,
                "closeGuideFragment -> recordTime : $recordTime , recordCount : $recordCount"
        )
    }

    private fun destroy() {
        GuideBizManager.removeGuideFragmentToStack()
    }

    //调用 GuideBizManager 的授权入口
    private fun invokeAuthorize() {
        GuideBizManager.invokeAuthorize()
    }

    override fun onDestroyView() {
        // Runs the close path on every view teardown, not only after skip, so recordCount is set
        // and the preference entries are written even when the guide is left another way.
        closeGuideFragment()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs here, after onDestroyView has already set recordCount.
        track()
        // Current speech is stopped first, then the end-of-guide string is spoken, with a callback
        // that ignores its end event.
        breakOffSpeak(requireContext())
        speak(
                requireContext(),
                requireContext().resources.getString(R.string.module_guide_voice_page_end),
                object : IMogoVoiceCmdCallBack {
                    override fun onTTSEnd(ttsID: String?, text: String?) {
                    }
                })
        invokeAuthorize()
    }
}
