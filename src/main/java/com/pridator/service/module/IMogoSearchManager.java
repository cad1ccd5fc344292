package com.pridator.service.module;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pridator.service.bean.SearchQuickSettingItemListBean;
import com.pridator.service.map.model.MogoLatLng;

/**
 * 搜索行为触发统一管理类
 */
public interface IMogoSearchManager extends IProvider {

    /**
     * 设置页面
     */
    void goSettings();

    /**
     * 搜索页
     */
    void showSearch();

    /**
     * 公司
     */
    void goCompany();

    /**
     * 首页
     */
    void goHome();

    /**
     * 快捷设置
     */
    void goQuickSettings();

    /**
     * 算路
     * @param latLng 算路点
     */
    void calculatePath(MogoLatLng latLng);

    /**
     * 类型搜索
     * @param keyWord 搜索关键字
     */
    void categorySearch(String keyWord);

    /**
     * 慢行→导航
     * 到那
     */
    SearchQuickSettingItemListBean navQuickSettings();

}
