package com.pridator.testing;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.module.main.MainActivity;
import com.pridator.module.main.service.MogoMainService;
import com.pridator.service.main.IMainViewManagerProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The main screen started as the car starts it, and views found by the text they show, as a driver finds them. */
public final class MainScreen {

    private MainScreen() {
    }

    /**
     * The launcher intent opens MainActivity; the main looper then runs for 5 s. The routes' providers live as long as
     * the process: each start begins with no panels registered.
     */
    public static ActivityController<MainActivity> start() {
        ((IMainViewManagerProvider) ARouter.getInstance().build("/main/view").navigation()).init(RuntimeEnvironment.getApplication());
        // The car's settings service app is not installed here: Android finds no service for its bind.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.fentavan.setting.service.ACTION_SETTING_SERVICE");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return main;
    }

    /**
     * start(), then the base service that it starts (Android runs it; Robolectric only records it): the base modules
     * (the services' broadcast receiver, the guide, V2X) load from there. The program's singletons and receivers live
     * as long as the process, so a test class that needs them starts it once.
     */
    public static ActivityController<MainActivity> startWithBaseService() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = start();
        for (Intent next; (next = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            if (MogoMainService.class.getName().equals(next.getComponent().getClassName())) {
                Robolectric.buildService(MogoMainService.class, next).create().startCommand(0, 1);
            }
        }
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return main;
    }

    /** The first text view in v's tree that shows text, or null. */
    public static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
