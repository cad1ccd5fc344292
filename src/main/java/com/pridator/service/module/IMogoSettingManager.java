package com.pridator.service.module;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 设置相关管理，如：音量！
 */
public interface IMogoSettingManager extends IProvider {

    /**
     * 获得播报音量
     *
     * @return 音量 0~7
     */
    int getVolume();

    /**
     * 获得导航策略
     *
     * @return 导航策略 0,1,2,3,4,5
     */
    int getPathPrefer();

    /**
     * 获得导航语音风格
     *
     * @return 语音风格 精标准起默，亲切大姐姐开心大叔
     */
    int getVoiceStyle();

    /**
     * 展开常规
     */
    void speakDetail();

    /**
     * 展开精简
     */
    void speakDraft();

    /**
     * 获得地图模式
     *
     * @return 地图模式 默认3D，2D
     */
    int getMapType();

    /**
     * {@code true} if is 3D
     * <p>
     * {@code false} if is 2D
     */
    boolean isMonitor();

    /**
     * true:横屏，false:竖屏
     */
    boolean isLandscape();

    /**
     * 开启漫游
     */
    void openAimlessMode();

    /**
     * 关闭漫游
     */
    void closeAimlessMode();

}
