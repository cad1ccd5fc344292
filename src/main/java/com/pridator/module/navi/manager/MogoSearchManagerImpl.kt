/*
 * Opens the navigation search screens: each public method first makes the search UI visible
 * through the status manager, then pushes one fragment through the shared fragment manager under a
 * fixed tag, always asking for the main module to be notified. goHome and goCompany go straight to
 * path choosing when AddressManager holds a cached address, and otherwise open address picking
 * with type 1 or 2. Address picking and path choosing also set the map center point by scene
 * between showing the UI and pushing, so the order is show UI, set center, push.
 */
package com.pridator.module.navi.manager

import android.util.Log
import androidx.fragment.app.Fragment
import com.pridator.module.common.map.MapCenterPointStrategy
import com.pridator.module.navi.bean.EntityConvertUtils
import com.pridator.module.navi.constants.SearchApisHolder
import com.pridator.module.navi.ui.search.CategorySearchFragment
import com.pridator.module.navi.ui.search.ChoosePathFragment
import com.pridator.module.navi.ui.search.SearchFragment
import com.pridator.module.navi.ui.setting.NaviQuickSettingFragment
import com.pridator.module.navi.ui.setting.NaviSettingFragment
import com.pridator.module.navi.ui.setting.SettingAddressFragment
import com.pridator.service.fragmentmanager.FragmentDescriptor
import com.pridator.service.map.model.MogoLatLng

object MogoSearchManagerImpl {

    val TAG = "MogoSearchManagerImpl"

    fun goHome() {
        // AddressManager loads stored addresses about 1000 ms after its init, so a call before
        // then opens address picking even if a home is stored.
        if (!AddressManager.hasHome()) {
            choosePoint(1) // 选点设置家
        } else {
            // 直接计算路线
            val tip = EntityConvertUtils.poi2MogoTip(AddressManager.homeAddress)
            // If the converted tip has no point, calculatePath returns and nothing is shown.
            calculatePath(tip.point)
            Log.d(TAG, "homeAddress:" + AddressManager.homeAddress.toString())
        }
    }

    /**
     * 选点页面
     */
    private fun choosePoint(type: Int) {
        beforePushFragment()
        MapCenterPointStrategy.setMapCenterPointByScene(SearchApisHolder.getUiControllerApis(), 1)
        // The type from goHome (1) or goCompany (2) is passed unchanged to the fragment.
        pushFragment(
            fragment = SettingAddressFragment.newInstance(type),
            fragmentTag = "PATH_FRAGMENT_SETTING_HOME",
            notifyMainModule = true
        )
    }

    fun goCompany() {
        if (!AddressManager.hasCompany()) {
            choosePoint(2) // 选点设置公司
        } else {
            val tip = EntityConvertUtils.poi2MogoTip(AddressManager.companyAddress)
            calculatePath(tip.point)
            Log.d(TAG, "companyAddress:" + AddressManager.companyAddress.toString())
        }
    }

    fun goSearch() {
        beforePushFragment()
        pushFragment(
            fragment = SearchFragment(),
            fragmentTag = "PATH_FRAGMENT_SEARCH",
            notifyMainModule = true
        )
    }

    /**
     * 算路
     */
    fun calculatePath(destination: MogoLatLng?) {
        // A null destination ends here before any UI change, so the caller sees nothing happen.
        if (destination == null) {
            return
        }
        beforePushFragment()
        MapCenterPointStrategy.setMapCenterPointByScene(SearchApisHolder.getUiControllerApis(), 4)
        pushFragment(
            fragment = ChoosePathFragment.newInstance(destination),
            fragmentTag = "PATH_FRAGMENT_CHOOSE_PATH",
            notifyMainModule = true
        )
    }

    fun categorySearch(category: String) {
        beforePushFragment()
        pushFragment(
            fragment = CategorySearchFragment.newInstance(category),
            fragmentTag = "PATH_FRAGMENT_SEARCH_CATEGORY",
            notifyMainModule = true
        )
    }

    /**
     * 导航设置
     */
    fun goSettings() {
        beforePushFragment()
        pushFragment(
            fragment = NaviSettingFragment(),
            fragmentTag = "PATH_FRAGMENT_NAVI_SETTING",
            notifyMainModule = true
        )
    }

    /**
     * 快捷设置
     */
    fun goQuickSettings() {
        beforePushFragment()
        pushFragment(
            fragment = NaviQuickSettingFragment(),
            fragmentTag = "PATH_FRAGMENT_NAVI_QUICK_SETTING",
            notifyMainModule = true
        )
    }

    private fun beforePushFragment() {
        // Only switches the flag when it is off, passing TAG as the caller, so repeated pushes do
        // not set it again.
        if (!SearchApisHolder.getStatusManager().isSearchUIShow) {
            SearchApisHolder.getStatusManager().setSearchUIShow(TAG, true)
        }
    }

    private fun pushFragment(
        fragment: Fragment,
        fragmentTag: String,
        notifyMainModule: Boolean
    ) {
        // Each call builds a new fragment instance, so calling the same method twice pushes a
        // second fragment under the same tag.
        SearchApisHolder.getFragmentManager().push(
            FragmentDescriptor.Builder()
                .fragment(fragment)
                .tag(fragmentTag)
                .notifyMainModule(notifyMainModule)
                .build()
        )
    }
}
