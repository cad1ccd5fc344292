/*
 * Contract for a navigation engine: route to a target, optionally through waypoints and with a
 * MogoNaviConfig, then start, stop and release guidance. It also covers the calculated multi-route
 * results (display bounds, clearing, overview, strategy list and click callback), TTS playback and
 * broadcast mode, and switching free-navigation mode on and off. Only the method signatures are
 * fixed here; the behaviour comes from the implementing class.
 */
package com.pridator.service.map.navi;

import android.graphics.Rect;

import com.pridator.service.map.model.MogoLatLng;

import java.util.List;

public interface IMogoNavi {
    void startNavi(boolean multipleRoute);
    void stopNavi();
    void setNaviing(boolean naviing);
    void release();

    /**
     * The four overloads differ only in whether they add waypoints in points and a
     * route-preference config; this shortest form supplies neither.
     */
    void naviTo(MogoLatLng target);
    /**
     * config carries the route preferences, including the highSpeed exclusion rules enforced by
     * MogoNaviConfig's setters.
     */
    void naviTo(MogoLatLng target, MogoNaviConfig config);
    void naviTo(MogoLatLng target, List<MogoLatLng> points);
    void naviTo(MogoLatLng target, List<MogoLatLng> points, MogoNaviConfig config);


    boolean isNaviing();
    boolean isTtsPlaying();

    /**
     * 设置多路线显示区域
     */
    void setCalculatePathDisplayBounds(Rect bounds);

    /**
     * 清除已绘制显示的多路线
     */
    void clearCalculatePaths();

    /**
     * 在指定区域内展示路线全览
     */
    void displayOverview(Rect bounds);
    /**
     * 获取已算好的多路线信息列表
     */
    List<MogoCalculatePath> getCalculatedStrategies();
    /**
     * 设置多路线点击回调
     */
    void setLineClickInteraction(OnCalculatePathItemClickInteraction listener);

    /**
     * 设置TTS播报方式
     */
    boolean setBroadcastMode(int broadcastMode);

    /**
     * 获取导航配置
     * @return 导航配置
     */
    MogoNaviConfig getNaviConfig();

    /**
     * 播放TTS
     */
    void playTTS(String voice, boolean impatient);

    /**
     * 打开或关闭自由导航模式
     */
    void setAimlessModeStatus(boolean open);

    /**
     * 启动自由导航模式
     */
    void startAimlessMode();

    /**
     * 关闭自由导航模式
     */
    void stopAimlessMode();

    /**
     * 多路线可点击回调接口
     */
    OnCalculatePathItemClickInteraction getItemClickInteraction();
}
