package com.zaltatro.auto.zdvoicecontroller.ZdBluetoothController.listener;

import com.zaltatro.auto.zdvoicecontroller.ZdBluetoothController.Bean.CallInfo;

/**
 * Told the other party of each call the BT service reports.
 */
public interface OnCallInfoListener {
    void onCallInfo(CallInfo callInfo);
}
