// Declared for the imports of SettingFeature.aidl; its Java is hand-written in the tree.
package com.fentavan.setting.service;

interface AudioSettingCallback {
    void notifyAudioParam(int param, int value);
    void notifySingleGainParam(int param, int value);
    void notifyDspAudioParam(int param, int value);
}
