package com.zaltatro.manager.system.wifi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The system's Wi-Fi state broadcasts reach the callbacks as WifiStates while they listen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiStateBroadcastReciverTest {

    @Test
    public void eachStateBroadcastReachesTheCallbackAndAnOddValueIsUnknown() {
        Application app = RuntimeEnvironment.getApplication();
        WifiStateBroadcastReciver receiver = new WifiStateBroadcastReciver(app, WifiManager.WIFI_STATE_CHANGED_ACTION);
        List<WifiState> heard = new ArrayList<>();
        IWifiStateCallBack callBack = heard::add;
        receiver.addProcessListener(callBack);

        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, 99));
        shadowOf(Looper.getMainLooper()).idle();
        receiver.removeProcessListener(callBack);
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(WifiState.ENABLED, WifiState.UNKNOWN), heard);
    }
}
