package com.pridator.service.map.listener;

import com.pridator.service.map.marker.IMogoMarkerClickListenerRegister;
import com.pridator.service.map.navi.IMogoNaviListenerRegister;

/**
 * 宿主监听注册：地图事件、导航信息、自由巡航和标记点击各持有一个宿主监听，再次注册会替换前一个。
 */
public interface IMogoHosListenerRegister extends IMogoNaviListenerRegister, IMogoMarkerClickListenerRegister {
    /**
     * 注册地图事件监听
     */
    void registerHostMapListener(IMogoMapListener hostListener);

    /**
     * 解除地图事件监听注册
     */
    void unregisterHostMapListener();
}
