package com.pridator.module.guide.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.pridator.module.guide.guide.GuideStageFiveFragment
import com.pridator.module.guide.guide.GuideStageFourFragment
import com.pridator.module.guide.guide.GuideStageOneFragment
import com.pridator.module.guide.guide.GuideStageThreeFragment
import com.pridator.module.guide.guide.GuideStageTwoFragment

/**
 * Uses the hosting GuideFragment, so the pages are its child fragments. Each stage also receives
 * that host.
 */
class GuideAdapter(
    private val fragmentActivity: GuideFragment
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Pages are built once, in order, in init. createFragment builds a fresh instance of the
     * requested page each time.
     */
    private val guideList = ArrayList<Fragment>()

    companion object {
        // These constants are list indices, so they must stay 0 to 4 with no gaps, matching the
        // add order.
        const val GUIDE_PAGE_ONE = 0
        const val GUIDE_PAGE_TWO = 1
        const val GUIDE_PAGE_THREE = 2
        const val GUIDE_PAGE_FOUR = 3
        const val GUIDE_PAGE_FIVE = 4
    }

    init {
        guideList.add(GUIDE_PAGE_ONE, GuideStageOneFragment(fragmentActivity))
        guideList.add(GUIDE_PAGE_TWO, GuideStageTwoFragment(fragmentActivity))
        guideList.add(GUIDE_PAGE_THREE, GuideStageThreeFragment(fragmentActivity))
        guideList.add(GUIDE_PAGE_FOUR, GuideStageFourFragment(fragmentActivity))
        guideList.add(GUIDE_PAGE_FIVE, GuideStageFiveFragment(fragmentActivity))
    }

    override fun getItemCount(): Int {
        return guideList.size
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            GUIDE_PAGE_ONE -> GuideStageOneFragment(fragmentActivity)
            GUIDE_PAGE_TWO -> GuideStageTwoFragment(fragmentActivity)
            GUIDE_PAGE_THREE -> GuideStageThreeFragment(fragmentActivity)
            GUIDE_PAGE_FOUR -> GuideStageFourFragment(fragmentActivity)
            GUIDE_PAGE_FIVE -> GuideStageFiveFragment(fragmentActivity)
            else -> throw IndexOutOfBoundsException("position $position")
        }
    }
}
