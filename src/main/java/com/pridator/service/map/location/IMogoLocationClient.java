package com.pridator.service.map.location;

import com.pridator.service.map.IDestroyable;

/**
 * 定位客户端
 */
public interface IMogoLocationClient extends IDestroyable {
    /**
     * 以默认间隔开始定位
     */
    void start();

    /**
     * 开始定位
     *
     * @param interval 定位间隔，毫秒
     */
    void start(long interval);

    /**
     * 停止定位
     */
    void stop();

    /**
     * 添加定位监听
     */
    void addLocationListener(IMogoLocationListener listener);

    /**
     * 移除定位监听
     */
    void removeLocationListener(IMogoLocationListener listener);

    /**
     * 最近一次定位回调的位置，还没有回调时为 null
     */
    MogoLocation getLocation();

    /**
     * 定位 SDK 缓存的最后位置
     */
    MogoLocation getLastKnowLocation();
}
