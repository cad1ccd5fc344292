/*
 * Supplies the five guide stages to a ViewPager2, one new stage fragment per position.
 */
package com.pridator.module.guide.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.pridator.module.guide.guide.GuideStageFiveFragment
import com.pridator.module.guide.guide.GuideStageFourFragment
import com.pridator.module.guide.guide.GuideStageOneFragment
import com.pridator.module.guide.guide.GuideStageThreeFragment
import com.pridator.module.guide.guide.GuideStageTwoFragment

/**
 * The same GuideFragment is both the adapter's host and the constructor argument passed to every
 * stage fragment.
 */
class GuideAdapter(
    private val fragmentActivity: GuideFragment
) : FragmentStateAdapter(fragmentActivity) {

    companion object {
        // These constants are the page positions, so they must stay 0 to 4 with no gaps.
        const val GUIDE_PAGE_ONE = 0
        const val GUIDE_PAGE_TWO = 1
        const val GUIDE_PAGE_THREE = 2
        const val GUIDE_PAGE_FOUR = 3
        const val GUIDE_PAGE_FIVE = 4
    }

    override fun getItemCount(): Int {
        // The count is derived from the last position, 4 + 1 = 5 pages. Adding a page therefore
        // means adding a constant, pointing this expression at it, and adding a branch below.
        return GUIDE_PAGE_FIVE + 1
    }

    /** Builds a fresh instance of the requested page each time. */
    override fun createFragment(position: Int): Fragment {
        // Any position outside 0 to 4 throws IndexOutOfBoundsException rather than returning a
        // page.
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
