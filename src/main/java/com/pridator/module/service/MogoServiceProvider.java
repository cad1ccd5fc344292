/*
 * Module entry point registered under a route path. init prepares MarkerServiceHandler at once and
 * starts MogoServices two seconds later through UiThreadHandler, using the application instance.
 * onDestroy tears MogoServices down. Most hooks return null, and showUserWindow opens a dialog for
 * the given driver.
 */
package com.pridator.module.service;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pridator.commons.AbsMogoApplication;
import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.module.service.onlinecar.UserDialog;
import com.pridator.service.chat.DriverInfo;
import com.pridator.service.map.listener.IMogoMapListener;
import com.pridator.service.map.location.IMogoLocationListener;
import com.pridator.service.map.marker.IMogoMarkerClickListener;
import com.pridator.service.map.navi.IMogoNaviListener;
import com.pridator.service.module.IMogoModuleLifecycle;
import com.pridator.service.module.IMogoModuleServiceProvider;
import com.pridator.utils.UiThreadHandler;
import com.pridator.utils.logger.Logger;

@Route(path = "/mogomoduleservice/api")
public class MogoServiceProvider implements IMogoModuleServiceProvider {

    private static final String TAG = "MogoRefreshStrategyProvider";

    @Override
    public void init(Context context) {
        Logger.d(TAG, "init");
        MarkerServiceHandler.init(context);
        // Delayed by 2000 ms; an onDestroy within that window calls destroy before this init has
        // run.
        UiThreadHandler.postDelayed(() -> {
            MogoServices.getInstance().init(AbsMogoApplication.getApp());
        }, 2000);
    }

    @Override
    public void onDestroy() {
        MogoServices.getInstance().destroy();
    }

    @Override
    public View createView(Context context) {
        return null;
    }

    @Override
    public Fragment createFragment(Context context, Bundle args) {
        return null;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public String getModuleName() {
        // Module name is the shared TYPE constant "STRATEGY_REFRESH".
        return ServiceConst.TYPE;
    }

    @Override
    public IMogoNaviListener getNaviListener() {
        return null;
    }

    @Override
    public IMogoLocationListener getLocationListener() {
        return null;
    }

    @Override
    public IMogoMapListener getMapListener() {
        return null;
    }

    @Override
    public void showUserWindow(DriverInfo driverInfo) {
        //显示用户的对应信息
        new UserDialog(ContextHolderUtil.getContext(),driverInfo).show();
    }

    @Override
    public IMogoMarkerClickListener getMarkerClickListener() {
        return null;
    }

    @Override
    public IMogoModuleLifecycle getCardLifecycle() {
        return null;
    }

    @Override
    public String getAppPackage() {
        return null;
    }

    @Override
    public String getAppName() {
        return null;
    }
}
