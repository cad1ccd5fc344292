/*
 * Drives the left panel's nearby-search buttons from the navigation quick settings supplied by the
 * search manager. On construction it loads the settings, hands them to the view and registers for
 * quick-setting status changes, and each true change reloads them. A button press looks up the
 * setting at the pressed index and starts a category search for it. onClose must be called to
 * unregister the listener.
 */
package com.zaltatro.mogo.module.left.panel.presenter

import com.pridator.commons.mvp.Presenter
import com.pridator.module.common.MogoApisHandler
import com.pridator.service.bean.SearchQuickSettingItemListBean
import com.pridator.service.statusmanager.IMogoStatusChangedListener
import com.pridator.service.statusmanager.StatusDescriptor
import com.zaltatro.mogo.module.left.panel.view.LeftPanelView

/**
 * 左侧面板 presenter
 */
class LeftPanelPresenter(
    view: LeftPanelView
) : Presenter<LeftPanelView>(view), IMogoStatusChangedListener {
    private val TAG = "LeftPanelPresenter"

    private var navSettings: SearchQuickSettingItemListBean? = null

    /**
     * Resolved on first use, but init already reaches it through the search manager, so it is
     * resolved during construction.
     */
    private val mServiceApis by lazy {
        MogoApisHandler.getInstance().apis
    }

    private val mSearchManager by lazy {
        mServiceApis.searchManagerApi
    }

    init {
        // 加载数据
        loadNavQuickSetting()
        // 注册快速设置修改状态
        mServiceApis.statusManagerApi.registerStatusChangedListener(
            TAG,
            StatusDescriptor.QUICK_NAV_SETTING, this
        )
    }

    fun nearBtnPressed(index: Int) {
        // 根据index取当前按钮对应的设置项
        val item = navSettings?.settings?.getOrNull(index)
        // 若设置项存在则发起搜索
        if (item != null) {
            mSearchManager.categorySearch(item.searchKeyWord)
        }
    }

    fun moreBtnPressed() {
        mSearchManager.goQuickSettings()
    }

    private fun loadNavQuickSetting() {
        mSearchManager.navQuickSettings().also {
            // Cached so later presses map indexes against the same list the view was configured
            // with.
            navSettings = it
            mView.configNearImageButtons(it)
        }
    }

    fun  onClose() {
        // 关闭时注销状态监听
        mServiceApis.statusManagerApi.unregisterStatusChangedListener(
            TAG,
            StatusDescriptor.QUICK_NAV_SETTING, this
        )
    }

    override fun onStatusChanged(descriptor: StatusDescriptor?, isTrue: Boolean) {
        // 当快速设置修改时重新配置按钮
        if (descriptor == StatusDescriptor.QUICK_NAV_SETTING && isTrue ) {
            loadNavQuickSetting()
        }
    }
}
