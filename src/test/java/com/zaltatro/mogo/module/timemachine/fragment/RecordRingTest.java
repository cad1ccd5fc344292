package com.zaltatro.mogo.module.timemachine.fragment;

import static org.junit.Assert.assertEquals;

import com.pridator.module.common.view.ProgressRing;
import com.pridator.module.main.MainActivity;
import com.pridator.testing.MainScreen;
import com.pridator.testing.WithStandInServer;
import com.zaltatro.mogo.module.timemachine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The time machine's first recording (left panel → 记录) fills its ring over the 60 s limit. */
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
}
