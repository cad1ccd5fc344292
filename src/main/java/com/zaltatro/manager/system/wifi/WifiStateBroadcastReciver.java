/*
 * Sends Wi-Fi state broadcasts to the registered IWifiStateCallBack listeners, converting the raw
 * state integer with WifiState.doTranslateValue.
 */
package com.zaltatro.manager.system.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.zaltatro.manager.system.base.sender.BroadcastListener;

public class WifiStateBroadcastReciver extends BroadcastListener<IWifiStateCallBack> {

    public WifiStateBroadcastReciver(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onProcessBroadcast(Intent intent) {
        for (IWifiStateCallBack callBack : getProcessListeners()) {
            // A missing EXTRA_WIFI_STATE falls back to WIFI_STATE_UNKNOWN before conversion, and
            // every listener receives the same converted value.
            callBack.onWifiStateChange(WifiState.doTranslateValue(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)));
        }
    }
}
