package com.pridator.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitador.analytics.AnalyticsConfig;
import com.mitador.analytics.UploadMode;
import com.pridator.module.navi.ui.search.ChoosePathFragment;
import com.pridator.module.tanlu.model.event.StartPlayInfo;
import com.pridator.module.service.onlinecar.panel.OnlineCarPanelFragment;
import com.pridator.service.impl.fragmentmanager.FragmentStack;
import com.pridator.module.authorize.layout.AuthorizeDialog;
import com.pridator.module.main.dialog.BannerDialog;
import com.pridator.module.main.service.MogoMainService;
import com.pridator.module.share.dialog.GridFixableShareDialog;
import com.pridator.testing.MainThreadWait;
import com.zaltatro.roadcondition.service.MainService;
import com.pridator.service.main.IMainViewManagerProvider;
import com.pridator.testing.WithStandInServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * The program's start as Android does it, against the stand-in server: the launcher intent opens the main screen with
 * its modules, and a deep link reaches SchemeIntent from a cold and from a warm start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ProgramStartTest extends WithStandInServer {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The routes' providers live as long as the process (Android ends it when MainActivity is destroyed); the
        // tests share one, so each starts with no panels registered.
        ((IMainViewManagerProvider) ARouter.getInstance().build("/main/view").navigation()).init(app);
    }

    @After
    public void tearDown() {
        // The next test's start must not find this screen still resumed (destroying it would end the process, as
        // MainActivity.onDestroy does).
        for (ActivityController<MainActivity> main : started) {
            main.pause().stop();
        }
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
        // The main screen tells the car's other apps that it is in front.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(sent -> "com.pridator.action.ACTION_MOGO_RESUME".equals(sent.getAction())
                && sent.getBooleanExtra("mogo_resume", false)));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MogoMainService.class.getName(), service.getComponent().getClassName());

        // The base service starts the road-condition capture service (/tanlulib/api) about 4 s after it is created.
        Robolectric.buildService(MogoMainService.class, service).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        List<String> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(String.valueOf(next.getComponent()));
        }
        assertTrue(started.toString(), started.contains(new ComponentName(app, MainService.class).toString()));
    }

    @Test
    public void aShareLinkOpensTheShareDialogFromAColdAndAWarmStart() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mogo://launcher/main/share")).setPackage(app.getPackageName());
        ActivityController<MainActivity> main = start(link);
        Dialog cold = ShadowDialog.getLatestDialog();
        assertTrue(cold instanceof GridFixableShareDialog && cold.isShowing());

        // A tap on 拥堵 uploads the event: the road-condition capture service is started with it, and the dialog closes.
        GridLayout grid = cold.findViewById(com.pridator.module.share.R.id.moduleShareBtnGridLayout);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(com.pridator.module.share.R.id.tvShareContent);
            if ("拥堵".contentEquals(title.getText())) {
                grid.getChildAt(i).performClick();
            }
        }
        List<String> services = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            services.add(String.valueOf(next.getComponent()));
        }
        assertTrue(services.toString(), services.contains(new ComponentName(app, MainService.class).toString()));
        assertTrue(!cold.isShowing());

        main.newIntent(link);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNaviLinkOpensTheRouteChoiceFromAColdAndAWarmStart() {
        coldAndWarm("mogo://launcher/main/switch2?type=navi&lon=116.397&lat=39.908",
                main -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChoosePathFragment),
                main -> FragmentStack.getInstance().clearAll());
    }

    @Test
    public void aRoadConditionLinkStartsTheCardsPlayingFromAColdAndAWarmStart() {
        Plays plays = new Plays();
        EventBus.getDefault().register(plays);
        int[] links = {0};
        coldAndWarm("mogo://launcher/main/switch2?type=search-road-condition&intentStr=com.zaltatro.pathfinder.play.roadCondition"
                + "&data=&city=&keywords=", main -> {
            int count = ++links[0];
            return await(() -> plays.seen.size() == count);
        }, main -> { });
        EventBus.getDefault().unregister(plays);
    }

    /** The road-condition cards' play requests (EventBus). */
    public static class Plays {
        final List<StartPlayInfo> seen = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onPlay(StartPlayInfo play) {
            seen.add(play);
        }
    }

    @Test
    public void anOnlineCarLinkShowsItsPanelFromAColdAndAWarmStart() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mogo://launcher/main/switch2?type=showOnlineCarPanel"))
                .setPackage(app.getPackageName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, link).create();
        started.add(main);
        List<Fragment> attached = new ArrayList<>();
        main.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
                attached.add(f);
            }
        }, false);
        main.start().postCreate(null).resume().visible();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Cold, the panel shows when the screen resumes; once the map has loaded, the room-number module takes its container.
        assertEquals(1, attached.stream().filter(f -> f instanceof OnlineCarPanelFragment).count());

        main.newIntent(link);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.module_main_id_message_history_fragment_container)
                instanceof OnlineCarPanelFragment);
    }

    @Test
    public void aLaunchLinkIsTrackedWithItsChannelFromAColdAndAWarmStart() {
        AnalyticsConfig.getInstance(app).setUploadMode(UploadMode.instant);
        // The server runs for the class: count from what it has tracked so far.
        int[] links = {server.trackedEvents("appenterfront").size()};
        coldAndWarm("mogo://launcher/main/switch2?type=launch&channelType=voice", main -> {
            int count = ++links[0];
            return await(() -> server.trackedEvents("appenterfront").size() == count)
                    && server.trackedEvents("appenterfront").get(count - 1).toString().contains("\"from\":\"voice\"");
        }, main -> { });
    }

    /** The link opens MainActivity (cold), then reaches it again as a new intent (warm); check holds after each. */
    private void coldAndWarm(String link, Predicate<MainActivity> check, Consumer<MainActivity> reset) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
        ActivityController<MainActivity> main = start(intent);
        assertTrue("cold", check.test(main.get()));
        reset.accept(main.get());
        main.newIntent(intent);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue("warm", check.test(main.get()));
    }

    /** Requests and the analytics worker run on their own threads: runs the main looper until the condition holds (20 s at most). */
    static boolean await(BooleanSupplier condition) {
        return MainThreadWait.runUntil(condition, 200, 20_000);
    }

    private ActivityController<MainActivity> start(Intent intent) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(main);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return main;
    }
}
