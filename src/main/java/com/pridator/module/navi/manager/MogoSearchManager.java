/*
 * ARouter provider for the search module under /searchmanager/api. Each navigation call forwards
 * to the MogoSearchManagerImpl singleton, and quick-setting data comes from CategoryTypeManager.
 * init hands the context to the address, setting and category singletons that the other calls rely
 * on.
 */
package com.pridator.module.navi.manager;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.pridator.module.navi.constants.CategoryTypeManager;
import com.pridator.module.navi.constants.SearchApisHolder;
import com.pridator.service.bean.SearchQuickSettingItemListBean;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.module.IMogoSearchManager;

/**
 * 搜索类模块API管理类
 */
@Route(path = "/searchmanager/api")
public class MogoSearchManager implements IMogoSearchManager {

    @Override
    public void goHome() {
        MogoSearchManagerImpl.INSTANCE.goHome();
    }

    @Override
    public void goCompany() {
        MogoSearchManagerImpl.INSTANCE.goCompany();
    }

    @Override
    public void showSearch() {
        // 导航中不展示搜索
        if (SearchApisHolder.getNaviApis().isNaviing()) {
            // While navigation is running, a request to show search returns without opening it.
            return;
        }

        // 展示主搜索。
        MogoSearchManagerImpl.INSTANCE.goSearch();
    }

    @Override
    public void categorySearch(String category) {
        MogoSearchManagerImpl.INSTANCE.categorySearch(category);
    }

    @Override
    public void calculatePath(MogoLatLng end) {
        MogoSearchManagerImpl.INSTANCE.calculatePath(end);
    }

    @Override
    public void goSettings() {
        MogoSearchManagerImpl.INSTANCE.goSettings();
    }

    @Override
    public void goQuickSettings() {
        MogoSearchManagerImpl.INSTANCE.goQuickSettings();
    }

    @Override
    public SearchQuickSettingItemListBean navQuickSettings() {
        // Unlike the other calls, this one reads from CategoryTypeManager directly, and that
        // manager receives its context in init below.
        return CategoryTypeManager.INSTANCE.navQuickSettingItems();
    }

    @Override
    public void init(Context context) {
        // All three managers are initialized on every call. SettingManager is also initialized by
        // MogoSettingManager.init, so it can receive init more than once.
        AddressManager.INSTANCE.init(context);
        SettingManager.INSTANCE.init(context);
        CategoryTypeManager.INSTANCE.init(context);
    }
}
