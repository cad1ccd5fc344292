package com.zaltatro.manager.system.wifi;

import android.net.wifi.WifiManager;

import com.zaltatro.manager.system.state.IntState;

/**
 * The Wi-Fi states of {@link WifiManager#EXTRA_WIFI_STATE}; any other value is UNKNOWN.
 */
public enum WifiState implements IntState<WifiState> {
    DISABLING(WifiManager.WIFI_STATE_DISABLING),
    DISABLED(WifiManager.WIFI_STATE_DISABLED),
    ENABLING(WifiManager.WIFI_STATE_ENABLING),
    ENABLED(WifiManager.WIFI_STATE_ENABLED),
    UNKNOWN(WifiManager.WIFI_STATE_UNKNOWN);

    private final int mValue;

    WifiState(int value) {
        mValue = value;
    }

    @Override
    public int getValue() {
        return mValue;
    }

    @Override
    public WifiState translateValue(int value) {
        return doTranslateValue(value);
    }

    public static WifiState doTranslateValue(int value) {
        for (WifiState state : values()) {
            if (state.mValue == value) {
                return state;
            }
        }
        return UNKNOWN;
    }
}
