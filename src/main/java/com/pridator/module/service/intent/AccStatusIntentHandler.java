/*
 * Turns power and MCU state broadcasts into ACC on or off in the shared status manager, each time
 * with the source tag STRATEGY_REFRESH. Power connect and disconnect count only on the F80X car
 * series, and they are applied even when the status is unchanged. The MCU path checks the current
 * value first and skips a repeat.
 */
package com.pridator.module.service.intent;

import android.content.Context;
import android.content.Intent;

import com.pridator.module.common.utils.CarSeries;
import com.pridator.module.service.MarkerServiceHandler;
import com.pridator.utils.logger.Logger;

public class AccStatusIntentHandler implements IntentHandler {
    public static final byte ACC_OFF = 0;
    public static final byte ACC_ON = 1;
    public static final byte ACC_OFF_DELAY = 3;
    private static final String TAG = "AccStatusIntentHandler";
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance. release
     * clears the field, so the next getInstance builds a new one.
     */
    private static volatile AccStatusIntentHandler sInstance;

    private AccStatusIntentHandler() {
    }

    public static AccStatusIntentHandler getInstance() {
        if (null == sInstance) {
            synchronized (AccStatusIntentHandler.class) {
                if (null == sInstance) {
                    sInstance = new AccStatusIntentHandler();
                }
            }
        }

        return sInstance;
    }

    public synchronized void release() {
        sInstance = null;
    }

    @Override
    public void handle(Context context, Intent intent) {
        String action = intent.getAction();

        if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            if (CarSeries.getSeries() == CarSeries.CAR_SERIES_F80X) {
                MarkerServiceHandler.getMogoStatusManager().setAccStatus("STRATEGY_REFRESH",
                                                                         true);
                Logger.d(TAG, "acc status: %s", true);
            }
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
            if (CarSeries.getSeries() == CarSeries.CAR_SERIES_F80X) {
                MarkerServiceHandler.getMogoStatusManager().setAccStatus("STRATEGY_REFRESH",
                                                                         false);
                Logger.d(TAG, "acc status: %s", false);
            }
        } else if ("com.fentavan.action.ACTION_MCU_STATE_CHANGE".equals(action)) {
            // A missing extra reads as ACC_OFF, so an MCU broadcast without a state switches ACC
            // off.
            byte state = intent.getByteExtra("extra_mcu_state", ACC_OFF);
            if (state == ACC_OFF || state == ACC_ON || state == ACC_OFF_DELAY) {//宁王acc只有0 1 3
                // Only 1 means on. States 0 and 3 both give false, and any other byte, such as 2,
                // is ignored.
                boolean accStatus = (state == ACC_ON ? true : false);

                // Example: state 3 while isAccOn() is true gives false, which differs, so the
                // status is set. A later state 0 then matches the stored value and returns.
                if (MarkerServiceHandler.getMogoStatusManager().isAccOn() == accStatus) {//已经设置过同样的状态了，跳过。
                    return;
                }

                Logger.d(TAG, "acc status: %s", (int) state);
                MarkerServiceHandler.getMogoStatusManager()
                                    .setAccStatus("STRATEGY_REFRESH", accStatus);
            }
        }
    }
}
