package com.zaltatro.mogo.module.timemachine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pridator.module.main.MainActivity;
import com.pridator.testing.MainScreen;
import com.pridator.testing.WithStandInServer;
import com.pridator.testing.MainThreadWait;
import com.zaltatro.mogo.module.timemachine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * A time machine post from the main screen's left panel (记录 → record → stop → confirm): the recording goes to COS
 * (the stand-in's object store), the record is posted to the time machine server with its object, and the history
 * card lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class TimeMachinePostTest extends WithStandInServer {

    @Test
    public void aRecordingIsStoredPostedAndListed() {
        ShadowSystemProperties.override("zhidao.serial", "TMSN0001");
        Application app = RuntimeEnvironment.getApplication();
        MainActivity screen = MainScreen.start(app, MainScreen.launcher()).get();

        screen.findViewById(R.id.tv_record).performClick();
        screen.findViewById(R.id.iv_recording).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        screen.findViewById(R.id.iv_recording).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_time_machine_result).getVisibility());
        screen.findViewById(R.id.iv_record_result_confirm).performClick();

        // Posted: the screen goes back from the result to a new recording.
        View result = screen.findViewById(R.id.cl_time_machine_result);
        boolean posted = MainThreadWait.runUntil(() -> result.getVisibility() == View.GONE, 200, 20_000);
        assertTrue("toast " + ShadowToast.getTextOfLatestToast() + ", stored " + server.objects().keys(), posted);
        assertEquals(1, server.objects().keys().size());
        String stored = server.objects().keys().iterator().next();
        assertTrue(stored, stored.contains("/time-machine/TMSN0001/") && stored.endsWith(".mp3"));

        screen.findViewById(R.id.tv_history).performClick();
        RecyclerView cards = screen.findViewById(R.id.recyclerView);
        assertTrue(MainThreadWait.runUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1, 200, 20_000));
        assertEquals("记录类型：语音", MainScreen.rowText(cards, 0, R.id.tv_record_type));
    }
}
