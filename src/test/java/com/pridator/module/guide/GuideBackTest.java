package com.pridator.module.guide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.pridator.commons.voice.AIAssist;
import com.pridator.module.guide.fragment.GuideFragment;
import com.pridator.module.guide.util.SharedPreferenceUtil;
import com.pridator.module.main.MainActivity;
import com.pridator.testing.MainScreen;
import com.pridator.testing.WithStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The first-run guide on the running main screen: the unwake phrase "返回" closes it as its skip button does (in a
 * class of its own: the assistant's receiver is the process's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class GuideBackTest extends WithStandInServer {

    private static boolean guideShown(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GuideFragment);
    }

    @Test
    public void backDuringTheFirstRunGuideClosesItAsSkipDoes() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = MainScreen.start(app, MainScreen.launcher()).get();
        assertTrue("the guide shows at a first start", guideShown(main));

        app.sendBroadcast(new Intent(AIAssist.ACTION_COMMAND).putExtra(AIAssist.EXTRA_TEXT, "返回"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Closed and marked seen, as the skip button leaves it.
        assertFalse(guideShown(main));
        assertTrue(SharedPreferenceUtil.INSTANCE.hasGuide());
    }
}
