/*
 * Exposes the auto-refresh controls as an ARouter service at "/refreshstrategy/api". Each call is
 * passed on unchanged to the MogoServices singleton. init does nothing, so the methods depend on
 * MogoServices alone.
 */
package com.pridator.module.service.strategy;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.pridator.module.service.MogoServices;
import com.pridator.service.strategy.IMogoRefreshStrategyController;

/**
 * 提供对自动刷新策略的动态调整
 */

@Route(path = "/refreshstrategy/api")
public class MogoRefreshStrategyController implements IMogoRefreshStrategyController {


    @Override
    public void init(Context context) {

    }

    /**
     * 重新开启自动刷新定时器
     *
     * @param span 开启时间
     */
    @Override
    public void restartAutoRefreshAtTime(int span) {
        // The span value goes to MogoServices as is, with no range check here.
        MogoServices.getInstance().restartAutoRefreshAtTime(span);
    }

    /**
     * 清空所有数据
     */
    @Override
    public void clearAllData() {
        MogoServices.getInstance().clearAllData();
    }
}
