/*
 * Registers the host's navigation listener and its free-navigation listener. The unregister
 * methods take no argument because MogoNaviListenerHandler keeps one slot per kind, which each
 * registration overwrites.
 */
package com.pridator.service.map.navi;

public interface IMogoNaviListenerRegister {
    /**
     * 注册导航信息监听
     */
    void registerHostNaviListener(IMogoNaviListener hostListener);
    /**
     * 解除导航信息监听注册
     */
    void unregisterHostNaviListener();
    /**
     * 注册自由导航模式监听
     */
    void registerHostAimlessModeListener(IMogoAimlessModeListener hostListener);
    void unregisterHostAimlessModeListener();
}
