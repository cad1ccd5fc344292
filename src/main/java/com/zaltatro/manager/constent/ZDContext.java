/*
 * Fixed service name strings, one per service, each a dotted package and class path; the two FM
 * entries point at different packages (fm and radio), and the three Bluetooth profile entries sit
 * under a package segment spelled with a capital B.
 */
package com.zaltatro.manager.constent;

/**
 * Holds only static string constants and no instance state.
 */
public class ZDContext {
    //通用
    public static final String SERVICE_NAME_MCU = "com.zaltatro.services.hard.ZDMcuHardService";
    public static final String SERVICE_NAME_POWER = "com.zaltatro.services.power.ZDPowerService";
    public static final String SERVICE_NAME_AUDIO = "com.zaltatro.services.audio.ZDAudioService";

    //HFP
    public static final String SERVICE_NAME_BLE_HFP = "com.zaltatro.services.Bluetooth.ZDHFPBluetoothService";

    //AVRCP
    public static final String SERVICE_NAME_BLE_AVRCP = "com.zaltatro.services.Bluetooth.ZDAVRCPBluetoothService";

    //A2DP
    public static final String SERVICE_NAME_BLE_A2DP = "com.zaltatro.services.Bluetooth.ZDA2DPBluetoothService";

    //相机
    public static final String SERVICE_NAME_CAMERA = "com.zaltatro.services.camera.ZDCameraService";

    //FM
    public static final String SERVICE_NAME_FM = "com.zaltatro.services.fm.ZDFMService";

    //FMRadio
    public static final String SERVICE_NAME_FMRADIO = "com.zaltatro.services.radio.ZDRadioService";

    //WIFI
    public static final String SERVICE_NAME_WIFI = "com.zaltatro.services.wifi.ZDWifiService";

}
