/*
 * Controls screen brightness and the backlight by sending broadcast intents, and reads the current
 * level from the settings provider. Writes give no confirmation, so getSysBrightness may not show
 * a new value right after setSysBrightness. The singleton keeps only the application context.
 */
package com.zaltatro.auto.zdvoicecontroller.ZdBrightnessController.nwd;

import android.content.Context;
import android.content.Intent;

import com.fentavan.kernel.source.SettingTableKey;
import com.fentavan.setting.service.MCUSystemSetting;
import com.zaltatro.auto.zdvoicecontroller.ZdBrightnessController.ZdBrightnessController;

public class NwdBrightnessController extends ZdBrightnessController {
    private static final Object lock = new Object();
    private static NwdBrightnessController mInstance;
    private Context mContext;

    /**
     * The context argument is used only on the first call, and its application context is stored.
     */
    public static NwdBrightnessController getInstance(Context context) {
        if (mInstance == null) {
            synchronized (lock) {
                if (mInstance == null) {
                    mInstance = new NwdBrightnessController(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    private NwdBrightnessController(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public void setSysBrightness(int progress) {
        // progress goes into the extra unchanged; no range check is done here.
        Intent intent = new Intent("com.fentavan.action.ACTION_SET_BRIGHTNESS");
        intent.putExtra("extra_brightness", progress);
        mContext.sendBroadcast(intent);
    }

    @Override
    public int getSysBrightness() {
        // Bit 0x02 of the device-state value chooses the night or day backlight setting. For
        // example, 3 & 0x02 = 2 reads the night value, and 1 & 0x02 = 0 reads the day value.
        int power = SettingTableKey.getIntValue(mContext.getContentResolver(), "mcu_no_source_device_state");
        int isNightState = (power & 0x02) != 0x02 ? 0 : 1;//是否是夜间模式
        int currentValue = 0;
        if (isNightState == 1) {
            currentValue = MCUSystemSetting.getNightBackLight(mContext.getContentResolver());
        } else {
            currentValue = MCUSystemSetting.getDayBackLight(mContext.getContentResolver());
        }
        return currentValue;
    }

    @Override
    public void openScreen(boolean isOn) {
        // isOn is sent as a boolean extra.
        Intent intent = new Intent("com.fentavan.action.ACTION_SET_BACKLIGHT_SWITCH");
        intent.putExtra("extra_backlight_switch", isOn);
        mContext.sendBroadcast(intent);
    }
}
