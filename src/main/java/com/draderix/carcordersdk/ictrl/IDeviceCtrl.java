package com.draderix.carcordersdk.ictrl;

import com.draderix.carcordersdk.state.DeviceID;

/**
 * Tells which cameras the dash cam has.
 */
public interface IDeviceCtrl {

    DeviceID getCameraDeviceState();
}
