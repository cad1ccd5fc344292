package com.pridator.module.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.commons.voice.AIAssist;
import com.pridator.module.common.MogoModule;
import com.pridator.module.common.MogoModulePaths;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.common.utils.SPConst;
import com.pridator.module.guide.fragment.GuideFragment;
import com.pridator.module.guide.util.SharedPreferenceUtil;
import com.pridator.service.fragmentmanager.IMogoFragmentManager;
import com.pridator.testing.WithStandInServer;
import com.pridator.utils.storage.SharedPrefsMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/**
 * The guide registered by the application loads as a base module, pushes its pages, moves on when each page's
 * narration ends and, after the last one, closes and is not shown again; a restored screen shows it again where it was.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest extends WithStandInServer {

    private Application app;
    private AIAssist assist;
    private AppCompatActivity activity;
    private IMogoFragmentManager fragments;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        assist = AIAssist.getInstance(app);
        assist.flush(); // speech goes to the voice assistant, which reports its end
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(android.R.id.custom);
        activity.setContentView(container);
        fragments = MogoApisHandler.getInstance().getApis().getFragmentManagerApi();
        fragments.init(activity, android.R.id.custom);
        // a first start: no guide seen yet (SharedPrefsMgr keeps its preferences across tests)
        SharedPrefsMgr.getInstance(app).putBoolean(SPConst.getSpGuide(), false);
    }

    @After
    public void tearDown() {
        fragments.clearAll();
        assist.release();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // page scrolls run on animation frames
    }

    /** The text the assistant was last asked to speak. */
    private Intent lastSpeak() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (AIAssist.ACTION_SPEAK.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        throw new AssertionError("nothing spoken");
    }

    /** The assistant finishes the text it was last asked to speak. */
    private String finishSpeaking() {
        Intent speak = lastSpeak();
        app.sendBroadcast(new Intent(AIAssist.ACTION_SPEAK_END)
                .putExtra(AIAssist.EXTRA_SPEAK_ID, speak.getIntExtra(AIAssist.EXTRA_SPEAK_ID, 0)));
        idle();
        return speak.getStringExtra(AIAssist.EXTRA_TEXT);
    }

    private GuideFragment guide() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GuideFragment) {
                return (GuideFragment) f;
            }
        }
        return null;
    }

    @Test
    public void guidePagesFollowTheNarrationAndCloseAfterTheLast() {
        String path = null;
        for (MogoModule m : MogoModulePaths.getBaseModules()) {
            if ("guide".equals(m.getName())) {
                path = m.getPath();
            }
        }
        ARouter.getInstance().build(path).navigation(app); // as MogoModulesManager.loadBaseModule
        idle();
        GuideFragment guide = guide();
        ViewPager2 pager = guide.requireView().findViewById(R.id.moduleGuideViewPager);
        assertEquals(5, pager.getAdapter().getItemCount());

        int[] voices = {R.string.module_guide_voice_page_one, R.string.module_guide_voice_page_two,
                R.string.module_guide_voice_page_three, R.string.module_guide_voice_page_four};
        for (int page = 0; page < 4; page++) {
            assertEquals(page, pager.getCurrentItem());
            assertEquals(app.getString(voices[page]), finishSpeaking());
        }
        assertEquals(4, pager.getCurrentItem());
        assertFalse(SharedPreferenceUtil.INSTANCE.hasGuide());

        assertEquals(app.getString(R.string.module_guide_voice_page_five), finishSpeaking());
        assertTrue(SharedPreferenceUtil.INSTANCE.hasGuide());
        assertEquals(null, guide());
        assertEquals(0, fragments.getStackSize());

        // Shown once: a later start does not push it again.
        GuideBizManager.INSTANCE.init();
        idle();
        assertEquals(null, guide());
    }

    /** A screen that holds the fragments' container from its creation on, as the launcher's screen does. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(android.R.id.custom);
            setContentView(container);
        }
    }

    @Test
    public void aRestoredScreenShowsTheGuideAgainAndItStillMovesOn() {
        ActivityController<Host> screen = Robolectric.buildActivity(Host.class).setup();
        fragments.init(screen.get(), android.R.id.custom);
        GuideBizManager.INSTANCE.init();
        idle();
        screen.recreate(); // a configuration change: the fragment manager makes the guide and its page again
        activity = screen.get();
        idle();
        ViewPager2 pager = guide().requireView().findViewById(R.id.moduleGuideViewPager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(app.getString(R.string.module_guide_voice_page_one), finishSpeaking());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void skipClosesTheGuideAndSpeaksTheEndPrompt() {
        GuideBizManager.INSTANCE.init();
        idle();
        GuideFragment guide = guide();
        assertEquals(app.getString(R.string.module_guide_voice_page_one), lastSpeak().getStringExtra(AIAssist.EXTRA_TEXT));

        guide.requireView().findViewById(R.id.module_guide_tv_jump).performClick();
        idle();
        assertTrue(SharedPreferenceUtil.INSTANCE.hasGuide());
        assertEquals(null, guide());
        assertEquals(app.getString(R.string.module_guide_voice_page_end), lastSpeak().getStringExtra(AIAssist.EXTRA_TEXT));
    }
}
