/*
 * Keeps a persisted ACC-on timestamp string in shared preferences to measure how long driving has
 * lasted. getDrivingTime reads it as minutes elapsed until now, seeding it if it is absent.
 * refreshAccOnTime restarts the timestamp when no start or no strategy is stored. With a strategy
 * present, it restarts only when the gap since the stored ACC-off time reaches the strategy's
 * rest-ignore minutes.
 */
package com.pridator.module.v2x.utils;

import android.text.TextUtils;

import com.pridator.module.v2x.entity.net.V2XStrategyPushRes;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;
import com.pridator.utils.storage.SharedPrefsMgr;

public class FatigueDrivingUtils {

    /**
     * 获取当前已经开车的时间；单位分钟
     */
    public static long getDrivingTime() {
        String lastAccOnTime = SharedPrefsMgr.getInstance(V2XUtils.getApp()).getString("v2x_acc_on_time_str");
        // A first call with no stored start seeds it with the current time, so the result is 0
        // minutes.
        if (TextUtils.isEmpty(lastAccOnTime)) {
            lastAccOnTime = TimeUtils.getNowString();
            SharedPrefsMgr.getInstance(V2XUtils.getApp()).putString("v2x_acc_on_time_str", lastAccOnTime);
        }
        long timeMills = TimeUtils.getTimeSpanByNow(lastAccOnTime, 60000);
        // abs keeps the result non-negative whichever way TimeUtils signs the span.
        return Math.abs(timeMills);
    }


    public static void refreshAccOnTime() {
        String preAccOnTime = SharedPrefsMgr.getInstance(V2XUtils.getApp()).getString("v2x_acc_on_time_str");
        Logger.d("V2X_UI", "ACC ON时间：" + preAccOnTime);
        if (!TextUtils.isEmpty(preAccOnTime)) {
            V2XStrategyPushRes.ResultBean bean = GsonUtil.objectFromJson(SharedPrefsMgr.getInstance(V2XUtils.getApp()).getString("v2x_strategy_push"), V2XStrategyPushRes.ResultBean.class);
            if (bean != null) {
                String accOnTimeStr = TimeUtils.getNowString();
                String accOffTimeStr = SharedPrefsMgr.getInstance(V2XUtils.getApp()).getString("v2x_acc_off_time_str");
                // With no stored ACC-off time, the existing start is left unchanged.
                if (!TextUtils.isEmpty(accOffTimeStr)) {
                    // Gap in minutes between now and the last ACC-off; with restIgnoreMinutes 20,
                    // a 15-minute stop keeps the old start so driving time keeps accumulating,
                    // while a 25-minute stop resets it.
                    long minus = TimeUtils.getTimeSpan(accOnTimeStr, accOffTimeStr, 60000);
                    Logger.d("V2X_UI", "开关机时间间隔：" + minus);
                    if (minus >= bean.getRestIgnoreMinutes()) {
                        SharedPrefsMgr.getInstance(V2XUtils.getApp()).putString("v2x_acc_on_time_str", accOnTimeStr);
                    }
                }
            } else {
                // With no stored strategy, the timer always restarts from now.
                SharedPrefsMgr.getInstance(V2XUtils.getApp()).putString("v2x_acc_on_time_str", TimeUtils.getNowString());
            }
        } else {
            // With no previous start recorded, timing begins now.
            SharedPrefsMgr.getInstance(V2XUtils.getApp()).putString("v2x_acc_on_time_str", TimeUtils.getNowString());
        }

    }

}
