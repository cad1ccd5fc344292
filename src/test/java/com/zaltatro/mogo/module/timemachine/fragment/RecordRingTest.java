package com.zaltatro.mogo.module.timemachine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import com.pridator.module.common.view.ProgressRing;
import com.pridator.module.main.MainActivity;
import com.pridator.testing.MainScreen;
import com.pridator.testing.WithStandInServer;
import com.zaltatro.mogo.module.timemachine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The time machine's first recording (left panel → 记录) fills its ring over the 60 s limit; playing it back takes the
 * music focus and gives it back when it stops.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class RecordRingTest extends WithStandInServer {

    @Test
    public void theFirstRecordingFillsTheRingOverTheMinute() {
        MainActivity main = MainScreen.start().get();

        main.findViewById(R.id.tv_record).performClick();
        main.findViewById(R.id.iv_recording).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        ProgressRing ring = main.findViewById(R.id.progress_ring);
        // 3 s of the minute: a twentieth of the ring.
        assertEquals(0.05, ring.getProgress() / (double) ring.getTotalProgress(), 0.01);
    }

    @Test
    public void aPlaybackInterruptedForAMomentStillGivesTheFocusBackWhenItStops() {
        MainActivity main = MainScreen.start().get();
        main.findViewById(R.id.tv_record).performClick();
        main.findViewById(R.id.iv_recording).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        main.findViewById(R.id.iv_recording).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        main.findViewById(R.id.fl_play).performClick();
        ShadowAudioManager audio = shadowOf((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE));
        ShadowAudioManager.AudioFocusRequest request = audio.getLastAudioFocusRequest();
        assertNotNull(request);
        // Another app's prompt takes the focus for a moment.
        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        main.findViewById(R.id.fl_play).performClick();
        assertSame(request.listener, audio.getLastAbandonedAudioFocusListener());
    }
}
