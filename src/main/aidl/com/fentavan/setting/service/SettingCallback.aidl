// The settings service's notifications to a client (as NWDSettingService implements them).
// Java generated with Debian's aidl: aidl -Isrc/main/aidl -osrc/main/java <this file>
package com.fentavan.setting.service;

interface SettingCallback {
    void notifyDayBackLight(int backLightValue);
    void notifyATVStandard(int standard);
    void notifyAllTireCurrentState(in int[] tireStatus);
    void notifyAllTirePressureAlarmParams(in int[] tireParams);
    void notifyAmplifierSwitch(boolean on);
    void notifyBrakeState(boolean braked);
    void notifyConfigBackStageManage(in boolean[] states);
    void notifyCurrentStudyTireID(int position, int id);
    void notifyCurrentStudyTirePosition(int position);
    void notifyDefaultVolume(int volume);
    void notifyGPSPromptVolumeWay(int way);
    void notifyLanguageIndex(int index);
    void notifyLightState(boolean on);
    void notifyMixedRatio(int ratio);
    void notifyOpenedFunctionInBackStage(int function);
    void notifyRadarSwitch(int state);
    void notifyRadioRegion(int region);
    void notifyReverseState(boolean reversing);
    void notifySingleTireCurrentState(int position, in int[] tireStatus);
    void notifySingleTirePressureAlarmParam(int param, int low, int high);
    void notifySmartFanSwitch(boolean on);
    void notifySteeringWheelKeyState(in boolean[] states);
    void notifySteeringWheelStudyState(int state);
    void notifySteeringWheelStudyTipsIndex(int index);
    void notifySystemSettingState(int state);
    void notifyTireID(int position, int id);
    void notifyTirePressureAlarm(int alarm);
    void notifyTirePressureInfo(in int[] tireStatus);
    void notifyTriColor(int red, int green, int blue);
    void notifyVideoMode(byte mode);
    void notifyVideoSetting(byte item, byte value);
    void notifyVideoSignCheck(int state);
    void notifyWatchDog(int state);
    void responseTirePressureSetting(int setting, boolean ok);
}
