package com.pridator.service.strategy;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Adjusts the automatic refresh of the map's data.
 */
public interface IMogoRefreshStrategyController extends IProvider {

    /**
     * Starts the refresh timer again.
     *
     * @param span when it fires next
     */
    void restartAutoRefreshAtTime(int span);

    void clearAllData();
}
