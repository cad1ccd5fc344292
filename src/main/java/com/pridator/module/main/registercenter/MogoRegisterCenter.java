/*
 * An ARouter-routed service that lets other modules register listeners; it keeps no state of its
 * own and hands every call to the MogoRegisterCenterHandler singleton. Each listener kind has a
 * keyed register and unregister pair. The handler keeps one map per kind, so registering again
 * under the same key replaces the earlier listener, and unregistering an unknown key changes
 * nothing. Because all state lives in that singleton, any number of instances of this class share
 * the same registrations.
 */
package com.pridator.module.main.registercenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.pridator.service.map.listener.IMogoMapListener;
import com.pridator.service.map.location.IMogoLocationListener;
import com.pridator.service.map.marker.IMogoMarkerClickListener;
import com.pridator.service.map.navi.IMogoAimlessModeListener;
import com.pridator.service.map.navi.IMogoNaviListener;
import com.pridator.service.module.IMogoModuleLifecycle;
import com.pridator.service.module.IMogoRegisterCenter;

import java.util.Iterator;

@Route(path = "/registercenter/api")
public class MogoRegisterCenter implements IMogoRegisterCenter {

    /**
     * 注册模块生命周期监听器
     *
     * @param key               唯一标识
     * @param moduleLifecycle   生命周期监听器
     */
    @Override
    public void registerMogoModuleLifecycle(String key, IMogoModuleLifecycle moduleLifecycle) {
        // Registrations go to whichever handler instance is current; after
        // MogoRegisterCenterHandler.release the next call builds a new empty handler, so keys
        // registered earlier are no longer found.
        MogoRegisterCenterHandler.getInstance().registerMogoModuleLifecycle(key, moduleLifecycle);
    }

    /**
     * 取消注册模块生命周期监听器
     *
     * @param key   唯一标识
     */
    @Override
    public void unregisterMogoModuleLifecycle(String key) {
        MogoRegisterCenterHandler.getInstance().unregisterMogoModuleLifecycle(key);
    }

    /**
     * 注册地图监听器
     *
     * @param key               唯一标识
     * @param mogoMapListener   监听器
     */
    @Override
    public void registerMogoMapListener(String key, IMogoMapListener mogoMapListener) {
        MogoRegisterCenterHandler.getInstance().registerMogoMapListener(key, mogoMapListener);
    }

    /**
     * 取消注册地图监听器
     *
     * @param key   唯一标识
     */
    @Override
    public void unregisterMogoMapListener(String key) {
        MogoRegisterCenterHandler.getInstance().unregisterMogoMapListener(key);
    }

    /**
     * 注册导航监听器
     *
     * @param key                唯一标识
     * @param mogoNaviListener   监听器
     */
    @Override
    public void registerMogoNaviListener(String key, IMogoNaviListener mogoNaviListener) {
        // Navigation listeners go into a ConcurrentHashMap in the handler, so a null key or
        // listener throws NullPointerException here, unlike the other kinds.
        MogoRegisterCenterHandler.getInstance().registerMogoNaviListener(key, mogoNaviListener);
    }

    /**
     * 取消注册导航监听器
     *
     * @param key   唯一标识
     */
    @Override
    public void unregisterMogoNaviListener(String key) {
        MogoRegisterCenterHandler.getInstance().unregisterMogoNaviListener(key);
    }

    /**
     * 注册定位监听器
     *
     * @param key                    唯一标识
     * @param mogoLocationListener   监听器
     */
    @Override
    public void registerMogoLocationListener(String key, IMogoLocationListener mogoLocationListener) {
        MogoRegisterCenterHandler.getInstance().registerMogoLocationListener(key, mogoLocationListener);
    }

    /**
     * 获取所有的定位监听器
     *
     * @return  定位监听器集合
     */
    @Override
    public Iterator<IMogoLocationListener> getLocationListeners() {
        // Returns a live iterator over the handler's HashMap values, not a copy; registering or
        // unregistering a location listener while it is being walked can make the next step throw
        // ConcurrentModificationException.
        return MogoRegisterCenterHandler.getInstance().getLocationListeners();
    }

    /**
     * 取消注册定位监听器
     *
     * @param key   唯一标识
     */
    @Override
    public void unregisterMogoLocationListener(String key) {
        MogoRegisterCenterHandler.getInstance().unregisterMogoLocationListener(key);
    }

    /**
     * 注册marker点击事件监听器
     *
     * @param key                       唯一标识
     * @param mogoMarkerClickListener   监听器
     */
    @Override
    public void registerMogoMarkerClickListener(String key, IMogoMarkerClickListener mogoMarkerClickListener) {
        MogoRegisterCenterHandler.getInstance().registerMogoMarkerClickListener(key, mogoMarkerClickListener);
    }

    /**
     * 取消注册marker点击事件监听器
     *
     * @param key   唯一标识
     */
    @Override
    public void unregisterMogoMarkerClickListener(String key) {
        MogoRegisterCenterHandler.getInstance().unregisterMogoMarkerClickListener(key);
    }

    /**
     * 注册无目的地导航监听器
     *
     * @param key                  唯一标识
     * @param aimlessModeListener  监听器
     */
    @Override
    public void registerMogoAimlessModeListener(String key, IMogoAimlessModeListener aimlessModeListener) {
        // The handler only offers aimless-mode listeners as a whole through
        // getAimlessModeListeners; it has no getter by key for this kind.
        MogoRegisterCenterHandler.getInstance().registerMogoAimlessModeListener(key, aimlessModeListener);
    }

    /**
     * 取消注册无目的地导航监听器
     *
     * @param key   唯一标识
     */
    @Override
    public void unregisterMogoAimlessModeListener(String key) {
        MogoRegisterCenterHandler.getInstance().unregisterMogoAimlessModeListener(key);
    }

    /**
     * Nothing to set up here, since the handler creates itself lazily on its first getInstance
     * call.
     */
    @Override
    public void init(Context context) {

    }
}
