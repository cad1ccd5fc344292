package com.zaltatro.auto.zdvoicecontroller.ZdBluetoothController;

import android.content.Context;

import com.zaltatro.auto.zdvoicecontroller.BaseController;
import com.zaltatro.auto.zdvoicecontroller.ZdBluetoothController.Bean.CallInfo;
import com.zaltatro.auto.zdvoicecontroller.ZdBluetoothController.listener.OnCallInfoListener;
import com.zaltatro.auto.zdvoicecontroller.ZdBluetoothController.listener.OnConnectionStateListener;

import java.util.List;

/**
 * The Bluetooth phone and music commands of the voice assistant.
 */
public abstract class ZdBluetoothController extends BaseController {

    protected ZdBluetoothController(Context context) {
        super(context);
    }

    /** 挂断电话 */
    public abstract void cancelCall();

    /** 拨号 */
    public abstract boolean dial_BC(String number);

    /** 接听电话 */
    public abstract boolean answerCall();

    public abstract boolean startBluetooth();

    public abstract boolean stopBluetooth();

    public abstract boolean isBluetoothConnected();

    public abstract boolean isCallBusy();

    public abstract boolean playBluetoothMusic();

    public abstract boolean nextBluetoothMusic();

    public abstract boolean prevBluetoothMusic();

    public abstract boolean puaseBluetoothMusic();

    public abstract void setCallInfoListener(OnCallInfoListener onCallInfoListener);

    public abstract void setConnectionStateListener(OnConnectionStateListener onConnectionStateListener);

    /** 0 idle, 1 and 3 in a call, -1 unknown */
    public abstract int getCallState();

    /** The phone book of the connected phone. */
    public abstract List<CallInfo> syncContact();

    public abstract void release();
}
