/*
 * ARouter provider under /settingmanager/api for navigation settings: route preference, volume,
 * voice style, map type, orientation and the monitor flag, plus the speech and aimless-mode
 * switches. Every method forwards to the SettingManager singleton and returns its result
 * unchanged, and init passes the context on to it.
 */
package com.pridator.module.navi.manager;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.pridator.service.module.IMogoSettingManager;

/**
 * 查询设置中的算路偏好，音量，语音风格，地图类型等
 */
@Route(path = "/settingmanager/api")
public class MogoSettingManager implements IMogoSettingManager {
    @Override
    public int getPathPrefer() {
        // The int codes come straight from SettingManager; this class does no mapping or range
        // checking.
        return SettingManager.INSTANCE.getPathPrefer();
    }

    @Override
    public int getVolume() {
        return SettingManager.INSTANCE.getVolume();
    }

    @Override
    public int getVoiceStyle() {
        return SettingManager.INSTANCE.getVoiceStyle();
    }

    @Override
    public int getMapType() {
        return SettingManager.INSTANCE.getMapType();
    }

    @Override
    public void init(Context context) {
        SettingManager.INSTANCE.init(context);
    }

    @Override
    public void speakDraft() {
        SettingManager.INSTANCE.speakDraft();
    }

    @Override
    public void speakDetail() {
        SettingManager.INSTANCE.speakDetail();
    }

    @Override
    public void openAimlessMode() {
        SettingManager.INSTANCE.openAimlessMode();
    }

    @Override
    public void closeAimlessMode() {
        SettingManager.INSTANCE.closeAimlessMode();
    }

    @Override
    public boolean isMonitor() {
        return SettingManager.INSTANCE.isMonitor();
    }

    @Override
    public boolean isLandscape() {
        return SettingManager.INSTANCE.isLandscape();
    }

}
