// The car's settings service (action com.fentavan.setting.service.ACTION_SETTING_SERVICE), the calls
// NWDSettingService makes. Java generated with Debian's aidl: aidl -Isrc/main/aidl -osrc/main/java <this file>
package com.fentavan.setting.service;

import com.fentavan.setting.service.AudioSettingCallback;
import com.fentavan.setting.service.SettingCallback;

interface SettingFeature {
    int getAudioParam(int type);
    void setAudioParam(int type, int value);
    void registAudioCallback(AudioSettingCallback callback);
    void unRegistAudioCallback(AudioSettingCallback callback);
    void registCallback(SettingCallback callback);
    void unRegistCallback(SettingCallback callback);
    void setDayBackLight(int value);
    void setBackLightSwitch(boolean close);
    void setMute(boolean mute);
}
