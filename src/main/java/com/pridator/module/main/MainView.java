/*
 * Callbacks `MainPresenter` makes on its screen: the handler-driven startup steps, hiding the map
 * cover, and showing fetched banners.
 */
package com.pridator.module.main;

import com.pridator.commons.mvp.IView;
import com.pridator.module.main.banner.BannerInfo;

import java.util.List;

public interface MainView extends IView {

    /**
     * 按顺加载各个服务模块
     */
    void loadModules();

    /**
     * 加载开屏页
     */
    void loadSplash();

    /**
     * 加载卡片Module
     */
    void loadCardModules();

    /**
     * 加载弹窗Banner
     */
    void loadBanner(List<BannerInfo> bannerInfoList);

    /**
     * 隐藏地图上层的遮罩背景
     */
    void hideCoverUpLayout();

}
