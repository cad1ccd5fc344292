/*
 * MVP view contract through which a presenter hands the left panel its quick-setting item list.
 */
package com.zaltatro.mogo.module.left.panel.view

import com.pridator.commons.mvp.IView
import com.pridator.service.bean.SearchQuickSettingItemListBean

interface LeftPanelView : IView {
    fun configNearImageButtons(searchQuickSettingItemListBean: SearchQuickSettingItemListBean)
}
