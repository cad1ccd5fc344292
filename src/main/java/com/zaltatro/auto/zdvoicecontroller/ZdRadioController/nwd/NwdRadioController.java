/*
 * Drives the radio through three paths: NWDRadioManager, bound to its service when the singleton
 * is built, for stepping stations; a kernel source-change request for play and pause; and a
 * broadcast intent for tuning. release unbinds the manager's service.
 */
package com.zaltatro.auto.zdvoicecontroller.ZdRadioController.nwd;

import android.content.Context;
import android.content.Intent;

import com.fentavan.kernel.utils.KernelUtils;
import com.zaltatro.NWDRadioManager;
import com.zaltatro.auto.zdvoicecontroller.ZdRadioController.ZdRadioController;

public class NwdRadioController extends ZdRadioController {
    private static final Object lock = new Object();
    private static NwdRadioController mInstance;
    private Context mContext;

    /**
     * Public, so other code can reach the bound manager directly.
     */
    public NWDRadioManager nwdRadioManager;

    public static NwdRadioController getInstance(Context context) {
        if (mInstance == null) {
            synchronized (lock) {
                if (mInstance == null) {
                    mInstance = new NwdRadioController(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * Binding here means the first getInstance call starts the radio service connection.
     */
    private NwdRadioController(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        nwdRadioManager = NWDRadioManager.getInstance(mContext);
        nwdRadioManager.bindRadioService();
    }

    @Override
    public void radioPrev() {
        // radioPrev and radioNext differ only in the flag passed to prefeb: false for previous,
        // true for next.
        nwdRadioManager.prefeb(false);
    }

    @Override
    public void radioNext() {
        nwdRadioManager.prefeb(true);
    }

    @Override
    public void radioPlay() {
        // Play and pause both request a direct source change and differ only in the byte passed: 4
        // for play, 0 for pause.
        KernelUtils.requestChangeSourceDirect(mContext, (byte) 4);
    }

    @Override
    public void radioPause() {
        KernelUtils.requestChangeSourceDirect(mContext, (byte) 0);
    }

    @Override
    public void sendFAM(int freq) {
        // freq goes into the broadcast extra as given, with no unit conversion or range check.
        Intent intent = new Intent("com.fentavan.action.ACTION_SET_RADIO_FREQUENCE");
        intent.putExtra("extra_radio_frequence", freq);
        mContext.sendBroadcast(intent);
    }

    @Override
    public void release() {
        if (nwdRadioManager != null) {
            nwdRadioManager.unBindRadioService();
        }
    }

}
