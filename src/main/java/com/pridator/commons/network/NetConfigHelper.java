package com.pridator.commons.network;

import com.pridator.commons.AbsMogoApplication;
import com.pridator.commons.debug.DebugConfig;
import com.pridator.utils.network.NetConfig;

public class NetConfigHelper {

    /**
     * Network logging follows the debug flag (MogoControllerIntentHandler can switch it later);
     * the network layer gets the application context.
     */
    public static void initNetConfig() {
        NetConfig.instance()
                .setLoggable(DebugConfig.isDebug())
                .setAppContext(AbsMogoApplication.getApp());
    }
}
