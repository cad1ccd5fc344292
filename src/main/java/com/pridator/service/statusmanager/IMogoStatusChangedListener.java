package com.pridator.service.statusmanager;

public interface IMogoStatusChangedListener {

    /**
     * Called on the setter's thread on every set, also when the value did not change.
     */
    void onStatusChanged(StatusDescriptor descriptor, boolean value);
}
