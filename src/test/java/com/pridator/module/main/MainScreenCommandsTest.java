package com.pridator.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.navi.AMapNaviView;
import com.pridator.service.windowview.IMogoTopViewManager;
import com.pridator.testing.MainScreen;
import com.pridator.testing.WithStandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The running main screen, started from the launcher intent against the stand-in server, driven as the car drives
 * it: the voice assistant's command broadcast (first: the receiver is the process's) and the top-view route that the
 * modules show their windows through.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class MainScreenCommandsTest extends WithStandInServer {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<MainActivity> main : started) {
            main.pause().stop();
        }
    }

    private MainActivity start() {
        ActivityController<MainActivity> main = MainScreen.start(app, MainScreen.launcher());
        started.add(main);
        return main.get();
    }

    @Test
    public void theAssistantsZoomInCommandZoomsTheMapIn() {
        MainActivity main = start();
        AMapNaviView map = main.findViewById(com.pridator.module.map.R.id.module_map_id_map);
        float before = map.getMap().getCameraPosition().zoom;

        app.sendBroadcast(new Intent("com.zaltatro.speech.awake.notify").putExtra("command", "com.ileja.navi.map.enlarge"));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        assertEquals(Math.min(20, Math.round(before) + 2), map.getMap().getCameraPosition().zoom, 0.01);
    }

    @Test
    public void aViewGivenToTheTopViewSlidesInAndGoesOnRemoval() {
        MainActivity main = start();
        IMogoTopViewManager top = (IMogoTopViewManager) ARouter.getInstance().build("/topview/api").navigation();
        ViewGroup container = main.findViewById(com.pridator.module.extensions.R.id.module_entrance_id_top_container);
        int layout = com.pridator.module.extensions.R.id.module_entrance_id_top_motion_layout;
        View window = new View(main);

        top.addView(window);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertSame(container, window.getParent());
        assertTrue(top.isViewAdded(window));
        // In: the container's top is tied to the screen's top (it was above it).
        ConstraintLayout.LayoutParams in = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        assertEquals(layout, in.topToTop);
        assertEquals(ConstraintLayout.LayoutParams.UNSET, in.bottomToTop);

        top.removeView(window);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ConstraintLayout.LayoutParams out = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        assertEquals(layout, out.bottomToTop);
        assertFalse(out.topToTop == layout);
    }
}
