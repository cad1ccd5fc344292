package com.zaltatro.socket.client;

import com.zaltatro.socket.utils.RequestUtil;

/**
 * Sends a heartbeat on the current connection (after auth; idle periods are covered by the
 * pipeline's idle handler).
 */
public final class HeartbeatAlarmManager {

    private static final HeartbeatAlarmManager INSTANCE = new HeartbeatAlarmManager();

    public static HeartbeatAlarmManager getInstance() {
        return INSTANCE;
    }

    private HeartbeatAlarmManager() {
    }

    public void send() {
        RequestUtil.sendHeartbeat(ClientSocketManager.getInstance().getChannel());
    }
}
