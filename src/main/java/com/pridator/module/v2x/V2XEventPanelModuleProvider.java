/*
 * Exposes the V2X event panel to the module framework. createFragment initialises
 * V2XServiceManager with the given context and returns the shared panel fragment. showPanel,
 * hidePanel and isPanelShow each forward to V2XEventPanelFragment's shared instance, so they act
 * on the same fragment that createFragment handed out. init only logs, so createFragment is the
 * one hook here that initialises V2XServiceManager.
 */
package com.pridator.module.v2x;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pridator.module.v2x.fragment.V2XEventPanelFragment;
import com.pridator.service.eventpanel.IEventPanelProvider;
import com.pridator.service.map.listener.IMogoMapListener;
import com.pridator.service.map.location.IMogoLocationListener;
import com.pridator.service.map.marker.IMogoMarkerClickListener;
import com.pridator.service.map.navi.IMogoNaviListener;
import com.pridator.service.module.IMogoModuleLifecycle;
import com.pridator.utils.logger.Logger;

/**
 * Event panel module provider: it supplies the panel fragment, and shows, hides and reports the panel
 * (as IEventPanelProvider, the type /event/panel is also looked up as); every other hook returns null.
 */
@Route(path = "/event/panel")
public class V2XEventPanelModuleProvider implements IEventPanelProvider {
    private final String TAG = "EventPanelModuleProvider";

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public Fragment createFragment(Context context, Bundle bundle) {
        // Service initialisation happens here rather than in init, before the fragment is
        // returned.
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
        // Logs at error level; no setup is done.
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
        // Written as a literal equal to V2XConst.MODULE_NAME_EVENT_PANEL.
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

    @Override
    public void showPanel() {
        // Each panel call goes through getInstance, reaching the same shared fragment each time.
        V2XEventPanelFragment.Companion.getInstance().showPanel();
    }

    @Override
    public void hidePanel() {
        V2XEventPanelFragment.Companion.getInstance().hidePanel();
    }

    @Override
    public boolean isPanelShow() {
        return V2XEventPanelFragment.Companion.getInstance().isPanelShow();
    }
}
