/*
 * Deprecated ARouter provider for the old address API, registered under /addressmanager/api. Every
 * method, init included, only logs a warning pointing to IMogoSearchManager and performs no
 * action. Calls routed here therefore never start navigation or search; MogoSearchManager offers
 * the same operations and forwards them to working code.
 */
package com.pridator.module.navi.manager;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.module.IMogoAddressManager;
import com.pridator.utils.logger.Logger;

@Deprecated
@Route(path = "/addressmanager/api")
public class MogoAddressManager implements IMogoAddressManager {

    /**
     * One tag for all warnings, so every call into this provider can be filtered together in the
     * log.
     */
    private static final String TAG = "MogoAddressManager";

    @Override
    public void init(Context context) {
        Logger.w(TAG, "Deprecated, use IMogoSearchManager instead.");
    }

    @Override
    public void goHome() {
        Logger.w(TAG, "Deprecated, use IMogoSearchManager instead.");
    }

    @Override
    public void goCompany() {
        Logger.w(TAG, "Deprecated, use IMogoSearchManager instead.");
    }

    @Override
    public void goSearch() {
        Logger.w(TAG, "Deprecated, use IMogoSearchManager instead.");
    }

    @Override
    public void calculatePath(MogoLatLng end) {
        Logger.w(TAG, "Deprecated, use IMogoSearchManager instead.");
    }

    @Override
    public void categorySearch(String category) {
        Logger.w(TAG, "Deprecated, use IMogoSearchManager instead.");
    }

    @Override
    public void goSettings() {
        Logger.w(TAG, "Deprecated, use IMogoSearchManager instead.");
    }
}
