package com.fentavan.kernel.service;

import com.android.utils.log.JLog;

/**
 * The MCU kernel service's log channel. The service itself (the head unit's app that owns the UART
 * and answers {@link com.fentavan.kernel.aidl.IKernelFeature}) is a device app and is not built
 * here; the protocol helpers of com.fentavan.kernel.source log through this channel.
 */
public final class KernelService {

    public static final JLog LOG = new JLog("KernelService", true, 3);

    private KernelService() {
    }
}
