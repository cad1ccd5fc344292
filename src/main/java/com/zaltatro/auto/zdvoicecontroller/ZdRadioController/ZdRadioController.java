/*
 * Defines the abstract radio API, covering station stepping, play and pause, frequency tuning and
 * release, and a factory that picks the implementation from the platform name.
 */
package com.zaltatro.auto.zdvoicecontroller.ZdRadioController;

import android.content.Context;

import com.zaltatro.auto.zdvoicecontroller.BaseController;
import com.zaltatro.auto.zdvoicecontroller.ZdRadioController.nwd.NwdRadioController;

public abstract class ZdRadioController extends BaseController {

    protected ZdRadioController(Context context) {
        super(context);
    }

    /**
     * Returns null for the one platform name checked here, so callers must null-check. Otherwise
     * it returns the NwdRadioController singleton, which is created on first use.
     */
    public static ZdRadioController getInstance(Context context) {
        String platform = getPlatform(context);
        if ("MT6735".equals(platform)) { //MT6735 平台不支持
            return null;
        }
        return NwdRadioController.getInstance(context);
    }

    /**
     * 上一台
     */
    public abstract void radioPrev();

    /**
     * 下一台
     */
    public abstract void radioNext();

    /**
     * 播放
     */
    public abstract void radioPlay();

    /**
     * 暂停
     */
    public abstract void radioPause();

    /**
     * 发送FAM指令
     *
     * @param freq
     */
    public abstract void sendFAM(int freq);

    /**
     * 释放资源
     */
    public abstract void release();

}
