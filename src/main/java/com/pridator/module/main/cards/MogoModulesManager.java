/*
 * Singleton that resolves module providers by ARouter path and mounts their fragments into
 * MainActivity containers. init must run first, since loading relies on the activity, the
 * application context and the main view manager it stores. loadModules fills two maps, one keyed
 * by module and one by name, and loadCardsModule reads the first back in MogoModulePaths order.
 * The panel loaders also register their container view with the main view manager as a left or
 * right panel. onDestroy calls onDestroy on each provider in the name map, clears both maps and
 * drops the activity.
 */
package com.pridator.module.main.cards;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.common.MogoModule;
import com.pridator.module.common.MogoModulePaths;
import com.pridator.module.main.MainActivity;
import com.pridator.service.main.IMainViewManagerProvider;
import com.pridator.service.module.IMogoModuleProvider;
import com.pridator.utils.ResourcesHelper;
import com.pridator.utils.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MogoModulesManager implements MogoModulesHandler {
    private static final String TAG = "MogoModulesManager";

    private static volatile MogoModulesManager sInstance;
    private Application mApp;
    private MainActivity mActivity;
    private IMainViewManagerProvider mMainViewMgr;

    /**
     * Read by loadCardsModule. It holds only modules whose provider resolved.
     */
    private Map<MogoModule, IMogoModuleProvider> mModuleProviders = new HashMap<>();

    /**
     * onDestroy walks this map. If two modules share a name, only the provider loaded last under
     * that name is kept here.
     */
    private Map<String, IMogoModuleProvider> mModuleNameProviders = new HashMap<>();

    public static MogoModulesManager getInstance() {
        if (sInstance == null) {
            synchronized (MogoModulesManager.class) {
                if (sInstance == null) {
                    sInstance = new MogoModulesManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized void release() {
        sInstance = null;
    }

    private MogoModulesManager() {

    }

    /**
     * A null activity throws at once. The main view manager is fetched here, so the panel loaders
     * need init to have run.
     */
    public void init(MainActivity activity) {
        if (activity == null) {
            throw new NullPointerException("activity can't be null.");
        }

        mActivity = activity;
        mApp = mActivity.getApplication();
        mMainViewMgr = MogoApisHandler.getInstance().getApis().getMainViewManager();
    }

    /**
     * Both helpers return the Application, so route resolution and fragment creation get the
     * application context rather than the activity.
     */
    private Context getContext() {
        return getApplicationContext();
    }

    private Context getApplicationContext() {
        return mApp;
    }

    @Override
    public void loadModules() {
        List<MogoModule> list = MogoModulePaths.getModules();
        if (list == null || list.isEmpty()) {
            return;
        }
        // A module whose path fails to resolve gets null from load and is left out of both maps.
        for (MogoModule module : list) {
            Logger.d(TAG, "module.getPath():" + module.getPath() + "     name: " + module.getName());
            IMogoModuleProvider provider = load(module.getPath());
            if (provider != null) {
                mModuleProviders.put(module, provider);
                mModuleNameProviders.put(module.getName(), provider);
            }
        }
    }

    @Override
    public List<IMogoModuleProvider> loadCardsModule() {
        List<MogoModule> list = MogoModulePaths.getModules();
        List<IMogoModuleProvider> providerList = new ArrayList<>();
        // The result always has one entry per configured module. HashMap.get returns null for a
        // module that did not load or when loadModules has not run, so such entries are null.
        for (MogoModule module : list) {
            providerList.add(mModuleProviders.get(module));
        }

        return providerList;
    }

    @Override
    public void loadMapModule(int containerId) {
        Logger.d(TAG, "loadMapModule");
        // The provider is resolved fresh on each call and is not stored in either map, so
        // onDestroy does not reach it.
        IMogoModuleProvider navi = (IMogoModuleProvider) ARouter.getInstance().build("/map/ui").navigation(getContext());
        addFragment(navi, containerId);
    }

    @Override
    public void loadAppsListModule(int containerId) {
        IMogoModuleProvider appsListFrag = (IMogoModuleProvider) ARouter.getInstance().build("/appslist/ui").navigation(getContext());
        addFragment(appsListFrag, containerId);
    }

    @Override
    public void loadEntrancesModule(int containerId) {
        IMogoModuleProvider entranceFrag = (IMogoModuleProvider) ARouter.getInstance().build("/extension/entrance").navigation(getContext());
        addFragment(entranceFrag, containerId);
    }

    @Override
    public void loadEventPanelModule(int containerId) {
        IMogoModuleProvider eventPanelFragment = (IMogoModuleProvider) ARouter.getInstance().build("/event/panel").navigation(getContext());
        addFragment(eventPanelFragment, containerId);
        // Registers the container's view under the same route string, on the right side.
        // findViewById gives null if the id is not in the activity layout.
        mMainViewMgr.addRightPanel("/event/panel", getView(containerId));
    }

    @Override
    public void loadLeftPanelModule(int containerId) {
        IMogoModuleProvider leftFragment = (IMogoModuleProvider) ARouter.getInstance().build("/left/panel").navigation(getContext());
        addFragment(leftFragment, containerId);

        mMainViewMgr.addLeftPanel("/left/panel", getView(containerId));
    }

    @Override
    public void loadRoomNumInPutModule(int containerId) {
        IMogoModuleProvider roomNumFragment = (IMogoModuleProvider) ARouter.getInstance().build("/roomnum/input").navigation(getContext());
        addFragment(roomNumFragment, containerId);
        mMainViewMgr.addRightPanel("/roomnum/input", getView(containerId));
    }

    @Override
    public void loadHistoryRecordModule(int containerId) {
        IMogoModuleProvider recordFragment = (IMogoModuleProvider) ARouter.getInstance().build("/history/record").navigation(getContext());
        addFragment(recordFragment, containerId);
        mMainViewMgr.addRightPanel("/history/record", getView(containerId));
    }

    @Override
    public void loadUserInfoModule(int containerId) {
        IMogoModuleProvider userFragment = (IMogoModuleProvider) ARouter.getInstance().build("/user/info").navigation(getContext());
        addFragment(userFragment, containerId);
        mMainViewMgr.addRightPanel("/user/info", getView(containerId));
    }

    @Override
    public void loadBaseModule() {
        List<MogoModule> list = MogoModulePaths.getBaseModules();
        // Base modules are resolved only for the side effects of loading. Their providers are not
        // kept, so onDestroy does not reach them.
        for (MogoModule module : list) {
            if (module == null) {
                continue;
            }
            Logger.d(TAG, "加载基本模块：%s", module.getPath());
            load(module.getPath());
        }
    }

    /**
     * Any exception during resolution, including a ClassCastException when the route's target is
     * not a module provider, gives null.
     */
    private IMogoModuleProvider load(String path) {
        try {
            return (IMogoModuleProvider) ARouter.getInstance().build(path).navigation(getContext());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null provider or fragment only logs the container's resource name and returns.
     */
    private void addFragment(IMogoModuleProvider provider, int containerId) {
        if (provider == null) {
            Logger.e(TAG, "add fragment fail cause provider == null, container is %s", ResourcesHelper.getResNameById(getApplicationContext(), containerId));
            return;
        }
        // The module name serves as the fragment tag, so loading the same module again reuses the
        // fragment already in the manager instead of creating a second one.
        Fragment fragment = mActivity.getSupportFragmentManager().findFragmentByTag(provider.getModuleName());
        if (fragment == null) {
            fragment = provider.createFragment(getContext(), null);
        }
        if (fragment == null) {
            Logger.e(TAG, "add fragment fail  cause fragment == null, container is %s", ResourcesHelper.getResNameById(getApplicationContext(), containerId));
            return;
        }

        // replace removes whatever fragment the container held. commitAllowingStateLoss lets the
        // commit go through even after the activity has saved its state, at the cost of the change
        // possibly being lost on restore.
        mActivity.getSupportFragmentManager()
                .beginTransaction()
                .replace(containerId, fragment, provider.getModuleName())
                .commitAllowingStateLoss();
    }

    @Override
    public void loadSplashModule(int containerId) {
    }

    private View getView(int id) {
        return mActivity.findViewById(id);
    }

    @Override
    public void onDestroy() {
        if (mModuleNameProviders != null) {
            Collection<IMogoModuleProvider> c = mModuleNameProviders.values();
            if (c != null) {
                // Each provider is destroyed in its own try block, so one failure does not stop
                // the rest.
                for (IMogoModuleProvider p : c) {
                    try {
                        Logger.d(TAG, "destroy module: " + p.getModuleName());
                        p.onDestroy();
                    } catch (Exception e) {
                        Logger.e(TAG, e, "onDestroy");
                    }
                }
            }
            mModuleNameProviders.clear();
        }

        if (mModuleProviders != null) {
            mModuleProviders.clear();
        }

        // mApp and mMainViewMgr are kept, but with the activity null, init must run again before
        // any fragment is added.
        mActivity = null;
    }
}
