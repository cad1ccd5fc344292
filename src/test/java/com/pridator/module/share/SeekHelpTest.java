package com.pridator.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridLayout;

import com.pridator.module.main.MainActivity;
import com.pridator.module.service.receiver.MogoReceiver;
import com.pridator.testing.MainScreen;
import com.pridator.testing.MainThreadWait;
import com.pridator.testing.WithStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 故障求助 in the share grid (the share link): the request is answered and said once, and a second one while the car
 * is asking for help is told so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SeekHelpTest extends WithStandInServer {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void faultHelpIsAnsweredOnceAndASecondIsToldTheCarIsAlreadyAsking() {
        ShadowSystemProperties.override("zhidao.serial", "HELP-A");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mogo://launcher/main/share"));
        ActivityController<MainActivity> main = MainScreen.start(app, link);
        app.sendBroadcast(new Intent(MogoReceiver.ACTION_VOICE_READY));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        tapFaultHelp();
        assertTrue(MainScreen.spoken(app).toString(), MainThreadWait.runUntil(() -> MainScreen.spoken(app).contains("已发布求助信息，将为你通知其他车主"), 100, 20_000));
        assertEquals(1, MainScreen.spoken(app).stream().filter("已发布求助信息，将为你通知其他车主"::equals).count());

        main.newIntent(link.setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tapFaultHelp();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<String> said = MainScreen.spoken(app);
        assertEquals(said.toString(), "已发布故障求助，请耐心等待", said.get(said.size() - 1));
        assertNotNull(MainScreen.withText(ShadowToast.getLatestToast().getView(), "已发布故障求助，请耐心等待"));
        main.pause().stop();
    }

    /** A tap on 故障求助 in the share grid that is shown; the grid closes. */
    private static void tapFaultHelp() {
        Dialog grid = ShadowDialog.getLatestDialog();
        assertTrue(grid.isShowing());
        GridLayout buttons = grid.findViewById(R.id.moduleShareBtnGridLayout);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (MainScreen.withText(buttons.getChildAt(i), "故障求助") != null) {
                buttons.getChildAt(i).performClick();
            }
        }
        assertTrue(!grid.isShowing());
    }
}
