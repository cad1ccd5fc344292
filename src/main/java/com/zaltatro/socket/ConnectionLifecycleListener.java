/*
 * Base listener whose callbacks do nothing by default, so subclasses override only the events they
 * need.
 */
package com.zaltatro.socket;

@SuppressWarnings("ALL")
public abstract class ConnectionLifecycleListener {

    public void onConnectSuccess() {

    }

    public void onConnectFailure() {

    }

    /**
     * 断开连接
     */
    public void onConnectLost(boolean needReconnect) {

    }
}
