/*
 * Base application class that stores itself in a static field at creation and then runs start-up
 * work in two phases. Routing and toast setup run on the main thread before onCreate returns.
 * Network config, analytics, logging, lock-status watching, preferences and, in debug builds,
 * Stetho are set up on a pool thread. Code on that thread reads the static application, so
 * onCreate must assign it before init is called.
 */
package com.pridator.commons;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.stetho.Stetho;
import com.pridator.commons.analytics.AnalyticsUtils;
import com.pridator.commons.debug.DebugConfig;
import com.pridator.commons.device.Devices;
import com.pridator.commons.network.NetConfigHelper;
import com.pridator.commons.toast.DefaultToastViewGenerator;
import com.pridator.utils.PreferencesUtils;
import com.pridator.utils.ThreadPoolService;
import com.pridator.utils.TipToast;
import com.pridator.utils.logger.LogLevel;
import com.pridator.utils.logger.Logger;

public class AbsMogoApplication extends Application {
    /**
     * Assigned in onCreate, so getApp returns null if it is called before the application is
     * created.
     */
    private static Application sApp;

    public static Application getApp() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = AbsMogoApplication.this;

        init();
    }

    /**
     * Subclasses that override this should call super to keep the sync-then-async order.
     */
    protected void init() {
        syncInit();
        asyncInit();
    }

    private void syncInit() {
        if (DebugConfig.isDebug()) {
            ARouter.openDebug();
            ARouter.openLog();
        }
        ARouter.init(sApp);

        TipToast.init(this, new DefaultToastViewGenerator());
    }

    private void asyncInit() {
        ThreadPoolService.execute(() -> {

            NetConfigHelper.initNetConfig();

            // 初始化统计
            AnalyticsUtils.init(sApp);
            Logger.init(DebugConfig.isDebug() ? LogLevel.DEBUG : LogLevel.OFF);
            Devices.init(AbsMogoApplication.this.getApp());
            Devices.checkBindState();
            PreferencesUtils.instance().init(this);
            if (DebugConfig.isDebug()) {
                Stetho.initializeWithDefaults(this);
            }
        });
    }
}
