/*
 * Reports the camera device as a DeviceID held by the StateController base, which gets its value
 * setter from createValueSetter as a DeviceStateSetter built on the passed context.
 */
package com.draderix.carcordersdk.controller;

import android.content.Context;

import com.draderix.carcordersdk.ictrl.IDeviceCtrl;
import com.draderix.carcordersdk.setter.DeviceStateSetter;
import com.draderix.carcordersdk.state.DeviceID;
import com.draderix.systemsdk.controller.StateController;
import com.draderix.systemsdk.setter.StateValueSetter;

public class DeviceController extends StateController<DeviceID> implements IDeviceCtrl {
    public DeviceController(Context context){
        super(context);
    }

    @Override
    protected StateValueSetter<DeviceID> createValueSetter(Context context){
        return  new DeviceStateSetter(context);
    }

    @Override
    public DeviceID getCameraDeviceState(){
        // No caching or conversion happens here; the base's current value is returned as is.
        return getState();
    }
}
