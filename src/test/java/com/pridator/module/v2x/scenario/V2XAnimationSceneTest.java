package com.pridator.module.v2x.scenario;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.pridator.module.main.MainActivity;
import com.pridator.module.service.receiver.MogoReceiver;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.receiver.TestPanelBroadcastReceiver;
import com.pridator.module.v2x.scenario.scene.test.V2XTestConsoleWindow;
import com.pridator.testing.MainScreen;
import com.pridator.testing.MainThreadWait;
import com.pridator.testing.WithStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A scene with an animation, taken from the V2X test console (紧急制动): once its animation window shows, the scene's
 * text is said.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class V2XAnimationSceneTest extends WithStandInServer {

    @Test
    public void theEmergencyBrakingSceneIsShownAndSaid() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = MainScreen.start(app, MainScreen.launcher());
        app.sendBroadcast(new Intent(MogoReceiver.ACTION_VOICE_READY));
        app.sendBroadcast(new Intent(app, TestPanelBroadcastReceiver.class).putExtra("TextPanelOpenStatus", true));
        MainThreadWait.runUntil(() -> false, 0, 500);

        V2XTestConsoleWindow.getInstance(app).findViewById(R.id.btnTriggerAnimationEvent).performClick();
        assertTrue(MainScreen.spoken(app).toString(),
                MainThreadWait.runUntil(() -> MainScreen.spoken(app).contains("前车紧急制动，请注意"), 100, 10_000));
        main.pause().stop();
    }
}
