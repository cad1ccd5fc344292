package com.pridator.service.module;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pridator.service.map.listener.IMogoMapListener;
import com.pridator.service.map.location.IMogoLocationListener;
import com.pridator.service.map.marker.IMogoMarkerClickListener;
import com.pridator.service.map.navi.IMogoAimlessModeListener;
import com.pridator.service.map.navi.IMogoNaviListener;

import java.util.Iterator;

/**
 * 注册中心接口
 */
public interface IMogoRegisterCenter extends IProvider {

    // ------------- location --------------

    /**
     * 注册地图定位监听
     *
     * @param id       保证唯一性
     * @param mapLocationListener 地图定位监听
     */
    void registerMogoLocationListener(String id, IMogoLocationListener mapLocationListener);

    /**
     * 注销地图定位监听
     *
     * @param id 唯一标识
     */
    void unregisterMogoLocationListener(String id);

    /**
     * 获取地图定位监听迭代器
     *
     * @return 定位监听迭代器
     */
    Iterator<IMogoLocationListener> getLocationListeners();

    // ------------- mapView --------------

    /**
     * 注册地图事件监听
     *
     * @param id       保证唯一性
     * @param mapListener 地图事件监听
     */
    void registerMogoMapListener(String id, IMogoMapListener mapListener);

    /**
     * 注销地图事件监听
     *
     * @param id 唯一标识
     */
    void unregisterMogoMapListener(String id);

    // ------------- navi ------------

    /**
     * 注册导航监听
     *
     * @param id       保证唯一性
     * @param naviListener 导航监听
     */
    void registerMogoNaviListener(String id, IMogoNaviListener naviListener);

    /**
     * 注销导航监听
     *
     * @param id 唯一标识
     */
    void unregisterMogoNaviListener(String id);

    // ------------- marker --------------

    /**
     * 注册点击 Marker 事件监听
     *
     * @param id       保证唯一性
     * @param markerClickListener marker 监听
     */
    void registerMogoMarkerClickListener(String id, IMogoMarkerClickListener markerClickListener);

    /**
     * 注销点击 Marker 事件监听
     *
     * @param id 唯一标识
     */
    void unregisterMogoMarkerClickListener(String id);

    // ------------- module --------------

    /**
     * 注册模块生命周期管理
     *
     * @param id               保证唯一性
     * @param mogoModuleLifecycle 模块生命周期
     */
    void registerMogoModuleLifecycle(String id, IMogoModuleLifecycle mogoModuleLifecycle);

    /**
     * 注销模块生命周期管理
     *
     * @param id 唯一标识
     */
    void unregisterMogoModuleLifecycle(String id);

    // ------------- 进入or退出路线漫游 --------------

    /**
     * 注册漫游监听
     *
     * @param id                   保证唯一性
     * @param aimlessModeListener  漫游模式监听器
     */
    void registerMogoAimlessModeListener(String id, IMogoAimlessModeListener aimlessModeListener);

    /**
     * 注销漫游监听
     *
     * @param id 唯一标识
     */
    void unregisterMogoAimlessModeListener(String id);

}
