/*
 * Callback contract for a service binding's connection, disconnection and binder death events.
 */
package com.zenvira.serviceconnect.interfaces;

import android.os.IBinder;

public interface ServiceConnectCallback {
    void onServiceConnected(IBinder binder, boolean connected);

    void onServiceDisconnected();

    void onServiceDied();
}
