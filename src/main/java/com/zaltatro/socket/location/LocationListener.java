package com.zaltatro.socket.location;

/**
 * 获取位置信息回调
 */
public interface LocationListener {

    /**
     * 定位信息
     * @param location 为空时，定位失败
     */
    void onLocation(MLocation location);
}
