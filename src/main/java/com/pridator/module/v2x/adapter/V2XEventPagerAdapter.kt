package com.pridator.module.v2x.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of the event panel: the panel's own fragments, in tab order, as its child fragments.
 */
class V2XEventPagerAdapter(
    host: Fragment,
    private val fragments: Array<Fragment>
) : FragmentStateAdapter(host) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
