/*
 * Navigation lifecycle callbacks, from initialisation through route calculation and guidance
 * updates to arrival. Every method is a default no-op, so a listener overrides only the events it
 * handles. MogoNaviListenerHandler implements this interface and forwards each event to a single
 * registered host listener.
 */
package com.pridator.service.map.navi;

public interface IMogoNaviListener {
    /**
     * 初始化导航成功
     */
    default void onInitNaviSuccess(){};
    /**
     * 初始化导航失败
     */
    default void onInitNaviFailure(){};
    /**
     * 导航信息更新
     */
    default void onNaviInfoUpdate(MogoNaviInfo naviInfo){};
    /**
     * 开始导航
     */
    default void onStartNavi(){};
    /**
     * 停止导航
     */
    default void onStopNavi(){};
    /**
     * 结束模拟导航
     */
    default void onEndEmulatorNavi(){};
    /**
     * 多路线，算路成功
     */
    default void onCalculateSuccess(){};
    /**
     * 算路失败
     */
    default void onoCalculateFailed(){};
    /**
     * 导航红绿灯信息
     */
    @Deprecated
    default void onUpdateTraffic(MogoTraffic traffic){};
    /**
     * 到达目的地
     */
    default void onArriveDestination(){};
}
