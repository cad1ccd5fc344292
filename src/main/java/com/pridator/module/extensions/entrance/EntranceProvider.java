/*
 * Module provider registered under the same route path as ExtensionsModuleConst.PATH_ENTRANCE,
 * reporting ModuleType.TYPE_ENTRANCE. Its one real job is createFragment. The name, app, package,
 * listener, lifecycle and view getters all return null and init does nothing, so callers get no
 * map, navigation, location or marker callbacks from it.
 */
package com.pridator.module.extensions.entrance;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pridator.module.common.ModuleType;
import com.pridator.service.map.listener.IMogoMapListener;
import com.pridator.service.map.location.IMogoLocationListener;
import com.pridator.service.map.marker.IMogoMarkerClickListener;
import com.pridator.service.map.navi.IMogoNaviListener;
import com.pridator.service.module.IMogoModuleLifecycle;
import com.pridator.service.module.IMogoModuleProvider;

@Route(path = "/extension/entrance")
public class EntranceProvider implements IMogoModuleProvider {

    EntranceFragment mFragment;

    @Override
    public int getType() {
        return ModuleType.TYPE_ENTRANCE;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public String getModuleName() {
        return null;
    }

    @Override
    public Fragment createFragment(Context context, Bundle bundle) {
        // Each call makes a new fragment with the bundle as its arguments; mFragment keeps only
        // the latest one.
        mFragment = new EntranceFragment();
        mFragment.setArguments(bundle);
        return mFragment;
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
    public IMogoNaviListener getNaviListener() {
        return null;
    }

    @Override
    public IMogoLocationListener getLocationListener() {
        return null;
    }

    @Override
    public IMogoModuleLifecycle getCardLifecycle() {
        return null;
    }

    @Override
    public IMogoMapListener getMapListener() {
        return null;
    }

    @Override
    public View createView(Context context) {
        return null;
    }

    @Override
    public IMogoMarkerClickListener getMarkerClickListener() {
        return null;
    }
}
