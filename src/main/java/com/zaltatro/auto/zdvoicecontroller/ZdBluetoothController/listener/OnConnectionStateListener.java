package com.zaltatro.auto.zdvoicecontroller.ZdBluetoothController.listener;

/**
 * Told when the phone connects (1) or disconnects (0), and when its contacts have been synced.
 */
public interface OnConnectionStateListener {
    void onConnectionState(int state);

    void onSyncContacts();
}
