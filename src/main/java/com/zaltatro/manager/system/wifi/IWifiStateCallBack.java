package com.zaltatro.manager.system.wifi;

/**
 * Hears the Wi-Fi state.
 */
public interface IWifiStateCallBack {
    void onWifiStateChange(WifiState state);
}
