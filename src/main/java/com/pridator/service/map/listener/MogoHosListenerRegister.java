package com.pridator.service.map.listener;

import com.pridator.service.map.marker.IMogoMarkerClickListener;
import com.pridator.service.map.marker.MogoMarkersHandler;
import com.pridator.service.map.navi.IMogoAimlessModeListener;
import com.pridator.service.map.navi.IMogoNaviListener;
import com.pridator.service.map.navi.MogoNaviListenerHandler;

/**
 * 宿主监听注册的唯一入口，把各类监听交给对应的 Proxy：
 * 地图事件 {@link MogoMapListenerHandler}，导航和自由巡航 {@link MogoNaviListenerHandler}，
 * 标记点击 {@link MogoMarkersHandler}。
 */
public class MogoHosListenerRegister implements IMogoHosListenerRegister {

    private static volatile MogoHosListenerRegister sInstance;

    private MogoHosListenerRegister() {}

    public static MogoHosListenerRegister getInstance() {
        if (sInstance == null) {
            synchronized (MogoHosListenerRegister.class) {
                if (sInstance == null) {
                    sInstance = new MogoHosListenerRegister();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void registerHostMapListener(IMogoMapListener hostListener) {
        MogoMapListenerHandler.getInstance().registerHostMapListener(hostListener);
    }

    @Override
    public void unregisterHostMapListener() {
        MogoMapListenerHandler.getInstance().unregisterHostMapListener();
    }

    @Override
    public void registerHostNaviListener(IMogoNaviListener hostListener) {
        MogoNaviListenerHandler.getInstance().registerHostNaviListener(hostListener);
    }

    @Override
    public void unregisterHostNaviListener() {
        MogoNaviListenerHandler.getInstance().unregisterHostNaviListener();
    }

    @Override
    public void registerHostAimlessModeListener(IMogoAimlessModeListener hostListener) {
        MogoNaviListenerHandler.getInstance().registerHostAimlessModeListener(hostListener);
    }

    @Override
    public void unregisterHostAimlessModeListener() {
        MogoNaviListenerHandler.getInstance().unregisterHostAimlessModeListener();
    }

    @Override
    public void registerMarkerClickListener(IMogoMarkerClickListener markerClickListener) {
        MogoMarkersHandler.getInstance().registerMarkerClickListener(markerClickListener);
    }

    @Override
    public void unregisterMarkerClickListener() {
        MogoMarkersHandler.getInstance().unregisterMarkerClickListener();
    }
}
