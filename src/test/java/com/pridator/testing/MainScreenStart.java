package com.pridator.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.module.main.MainActivity;
import com.pridator.module.main.service.MogoMainService;
import com.pridator.service.main.IMainViewManagerProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The main screen started from the launcher intent, with the base service that it starts (Android runs it; Robolectric
 * only records it): the base modules (the services' broadcast receiver, the guide, V2X) load from there. The
 * program's singletons and receivers live as long as the process, so a test class that needs them starts it once.
 */
public final class MainScreenStart {

    private MainScreenStart() {
    }

    public static ActivityController<MainActivity> start(Application app) {
        // The routes' providers live as long as the process: each start begins with no panels registered.
        ((IMainViewManagerProvider) ARouter.getInstance().build("/main/view").navigation()).init(app);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (MogoMainService.class.getName().equals(next.getComponent().getClassName())) {
                Robolectric.buildService(MogoMainService.class, next).create().startCommand(0, 1);
            }
        }
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return main;
    }
}
