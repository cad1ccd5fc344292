package com.pridator.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.module.main.service.MogoMainService;
import com.pridator.module.share.dialog.GridFixableShareDialog;
import com.pridator.service.main.IMainViewManagerProvider;
import com.pridator.stubs.server.HttpStubServer;
import com.pridator.stubs.server.PlaceholderHosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The program's start as Android does it, against the stand-in server: the launcher intent opens the main screen with
 * its modules, and a deep link reaches SchemeIntent from a cold and from a warm start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ProgramStartTest {

    private HttpStubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = HttpStubServer.start(0);
        PlaceholderHosts.pointAt(server.baseUrl());
        // The routes' providers live as long as the process (Android ends it when MainActivity is destroyed); the
        // tests share one, so each starts with no panels registered.
        ((IMainViewManagerProvider) ARouter.getInstance().build("/main/view").navigation()).init(app);
    }

    @After
    public void tearDown() {
        server.stop();
        PlaceholderHosts.clear();
    }

    @Test
    public void theLauncherIntentOpensTheMainScreenWithItsModules() {
        assertTrue(app instanceof LauncherApplication);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo found = app.getPackageManager().resolveActivity(launch, 0);
        assertEquals(MainActivity.class.getName(), found.activityInfo.name);

        MainActivity main = start(launch).get();
        FragmentManager fragments = main.getSupportFragmentManager();
        for (int container : new int[]{R.id.module_main_id_map_fragment_container, R.id.module_main_id_entrance_fragment_container,
                R.id.module_main_id_event_panel_fragment_container, R.id.module_main_id_left_panel_fragment_container}) {
            assertNotNull(main.getResources().getResourceEntryName(container), fragments.findFragmentById(container));
        }
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MogoMainService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void aShareLinkOpensTheShareDialogFromAColdAndAWarmStart() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mogo://launcher/main/share")).setPackage(app.getPackageName());
        ActivityController<MainActivity> main = start(link);
        Dialog cold = ShadowDialog.getLatestDialog();
        assertTrue(cold instanceof GridFixableShareDialog && cold.isShowing());

        cold.dismiss();
        main.newIntent(link);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static ActivityController<MainActivity> start(Intent intent) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return main;
    }
}
