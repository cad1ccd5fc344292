/*
 * Defines the abstract brightness and backlight API, and a factory that picks the implementation
 * from the platform name.
 */
package com.zaltatro.auto.zdvoicecontroller.ZdBrightnessController;

import android.content.Context;

import com.zaltatro.auto.zdvoicecontroller.BaseController;
import com.zaltatro.auto.zdvoicecontroller.ZdBrightnessController.nwd.NwdBrightnessController;

public abstract class ZdBrightnessController extends BaseController {

    protected ZdBrightnessController(Context context) {
        super(context);
    }

    /**
     * Returns null for the one platform name checked here, so callers must null-check. Otherwise
     * it returns the NwdBrightnessController singleton, which is created only once.
     */
    public static ZdBrightnessController getInstance(Context context) {
        String platform = getPlatform(context);
        if ("MT6735".equals(platform)) { //MT6735 平台不支持
            return null;
        }
        return NwdBrightnessController.getInstance(context);
    }


    /**
     * 设置屏幕的亮度
     *
     * @param progress
     */
    public abstract void setSysBrightness(int progress);

    /**
     * 获取屏幕亮度
     */
    public abstract int getSysBrightness();

    /**
     * 开关背光灯
     *
     * @param isOn
     */
    public abstract void openScreen(boolean isOn);


}
