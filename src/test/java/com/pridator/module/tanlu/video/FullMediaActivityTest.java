package com.pridator.module.tanlu.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pridator.module.tanlu.R;
import com.pridator.module.tanlu.util.StringUitlKt;
import com.pridator.testing.WithStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** A road event's video opens full screen (FullMediaActivity.launch), plays at once and closes when it ends. */
@RunWith(RobolectricTestRunner.class)
public class FullMediaActivityTest extends WithStandInServer {
    @Test
    public void launchedVideoPlaysWithItsPlaceAndTimeAndClosesAtTheEnd() {
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        FullMediaActivity.Companion.launch(card, "http://media.example/v/1.mp4", "http://media.example/v/1.jpg",
                "京藏高速 北沙滩桥", 1_700_000_000_000L);
        Intent started = Shadows.shadowOf(card).getNextStartedActivity();
        assertEquals(FullMediaActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<FullMediaActivity> controller = Robolectric.buildActivity(FullMediaActivity.class, started).setup();
        FullMediaActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        MediaCoverVideoPlayer player = activity.findViewById(R.id.video_view);
        assertEquals(2, player.getCurrentState()); // playing
        assertEquals("京藏高速 北沙滩桥", ((TextView) activity.findViewById(R.id.tv_media_title_content)).getText().toString());
        assertEquals(StringUitlKt.formatDate(1_700_000_000_000L),
                ((TextView) activity.findViewById(R.id.tv_media_title_time)).getText().toString());

        player.onAutoCompletion();
        assertTrue(activity.isFinishing());
    }
}
