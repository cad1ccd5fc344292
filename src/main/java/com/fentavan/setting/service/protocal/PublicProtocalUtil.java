package com.fentavan.setting.service.protocal;

import android.os.RemoteException;

import com.android.utils.log.JLog;
import com.fentavan.kernel.aidl.IKernelFeature;
import com.fentavan.kernel.utils.KernelProtocal;

/**
 * Public frames that the settings service sends to the MCU through the kernel service.
 */
public class PublicProtocalUtil {

    private static final JLog LOG = new JLog("SettingPublicProtocalUtil", true, 3);

    /** Auto wake-up switch, one data byte: 1 on, 0 off. */
    static final byte DATATYPE_PUBLIC_AUTO_WAKEUP = (byte) 0x1A;

    public static void requestSetAutoWakeup(IKernelFeature kernelFeature, boolean enable) {
        LOG.print("requestSetAutoWakeup = " + enable);
        if (kernelFeature == null) {
            return;
        }
        byte[] packet = KernelProtocal.generateNullProtocal(4, KernelProtocal.TYPE_PUBLIC, DATATYPE_PUBLIC_AUTO_WAKEUP);
        packet[KernelProtocal.getProtocalDataStartOffset(packet)] = (byte) (enable ? 1 : 0);
        KernelProtocal.calCheckSumAndWriteEndOfData(packet);
        try {
            kernelFeature.request(packet);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
