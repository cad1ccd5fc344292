/*
 * Registers the map UI module under the router path "/map/ui". Each createFragment call builds a
 * new MapFragment and passes the host's arguments to it unchanged. getModuleName returns the same
 * string as the route path, and getType reports the map module type. Every other hook returns
 * null, so this provider gives the host no card lifecycle, standalone view, app name or package,
 * and no map, navigation, location or marker listeners.
 */
package com.pridator.map;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pridator.service.map.listener.IMogoMapListener;
import com.pridator.service.map.location.IMogoLocationListener;
import com.pridator.service.map.marker.IMogoMarkerClickListener;
import com.pridator.service.map.navi.IMogoNaviListener;
import com.pridator.service.module.IMogoModuleLifecycle;
import com.pridator.service.module.IMogoModuleProvider;
import com.pridator.service.module.ModuleType;

@Route(path = "/map/ui")
public class MapFragmentProvider implements IMogoModuleProvider {

    /**
     * Holds the most recently created fragment; each createFragment call overwrites it.
     */
    private MapFragment mMapFragment;

    @Override
    public int getType() {
        return ModuleType.TYPE_MAP;
    }

    @Override
    public String getModuleName() {
        return "/map/ui";
    }

    @Override
    public void init(Context context) {

    }

    /**
     * Provide fragment for host
     */
    @Override
    public Fragment createFragment(Context hostContext, Bundle args) {
        mMapFragment = new MapFragment();
        mMapFragment.setArguments(args);
        return mMapFragment;
    }

    @Override
    public IMogoModuleLifecycle getCardLifecycle() {
        return null;
    }

    @Override
    public View createView(Context hostContext) {
        return null;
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
    public IMogoMapListener getMapListener() {
        return null;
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
    public IMogoMarkerClickListener getMarkerClickListener() {
        return null;
    }
}
