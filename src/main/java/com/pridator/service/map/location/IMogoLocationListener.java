package com.pridator.service.map.location;

/**
 * 定位监听
 */
public interface IMogoLocationListener {
    /**
     * 定位点变化回调
     */
    void onLocationChanged(MogoLocation location);
}
