package com.pridator.module.v2x;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pridator.module.v2x.fragment.V2XEventPanelFragment;
import com.pridator.service.map.listener.IMogoMapListener;
import com.pridator.service.map.location.IMogoLocationListener;
import com.pridator.service.map.marker.IMogoMarkerClickListener;
import com.pridator.service.map.navi.IMogoNaviListener;
import com.pridator.service.module.IMogoModuleLifecycle;
import com.pridator.service.module.IMogoModuleProvider;
import com.pridator.utils.logger.Logger;

/**
 * Event panel module provider: it only supplies a fragment, and every other hook returns null.
 */
@Route(path = "/event/panel")
public class V2XEventPanelModuleProvider implements IMogoModuleProvider {
    private final String TAG = "EventPanelModuleProvider";

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public Fragment createFragment(Context context, Bundle bundle) {
        // Fragment creation is where the V2X services receive their context; init below only logs.
        V2XServiceManager.init(context);
        return V2XEventPanelFragment.Companion.getInstance();
    }

    @Override
    public View createView(Context context) {
        return null;
    }

    @Override
    public IMogoModuleLifecycle getCardLifecycle() {
        return null;
    }

    @Override
    public void init(Context context) {
        Logger.e(V2XConst.MODULE_NAME, "事件模版 模块初始化。。。。");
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
    public IMogoMarkerClickListener getMarkerClickListener() {
        return null;
    }

    @Override
    public String getModuleName() {
        // Same text as V2XConst.MODULE_NAME_EVENT_PANEL.
        return "MODULE_EVENT_PANEL";
    }

    @Override
    public String getAppName() {
        return null;
    }

    @Override
    public String getAppPackage() {
        return null;
    }

}
