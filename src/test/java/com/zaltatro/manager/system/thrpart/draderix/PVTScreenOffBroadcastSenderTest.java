package com.zaltatro.manager.system.thrpart.draderix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The screen-off request is the Draderix system's key-guard broadcast with visibility 1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PVTScreenOffBroadcastSenderTest {

    @Test
    public void screenOffBroadcastsTheKeyguardDisplayActionWithVisibilityOne() {
        Application app = RuntimeEnvironment.getApplication();
        new PVTScreenOffBroadcastSender(app).setScreenOff();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals(PVTPowerBroadcastSender.ACTION_SCREEN_OFF, last.getAction());
        assertEquals(1, last.getIntExtra(PVTPowerBroadcastSender.PARAM_SCREEN_OFF, -1));
    }
}
