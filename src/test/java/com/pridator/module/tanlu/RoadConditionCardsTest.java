package com.pridator.module.tanlu;

import static com.pridator.testing.RoadEventUpload.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;


import com.pridator.module.common.MogoApisHandler;
import com.pridator.service.map.marker.IMogoMarker;
import com.pridator.service.map.marker.IMogoMarkerManager;
import com.pridator.testing.MainScreen;
import com.pridator.testing.MainThreadWait;
import com.pridator.testing.WithStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Road events that two other cars posted near the car, on the running main screen: the map's auto refresh keeps one
 * marker an event under the road-condition owner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class RoadConditionCardsTest extends WithStandInServer {

    private static final String OWNER = "CARD_TYPE_ROAD_CONDITION";

    @Test
    public void theMapsAutoRefreshKeepsOneMarkerARoadEvent() {
        Application app = RuntimeEnvironment.getApplication();
        // nearest first: 55 m (car B), 170 m (car C), 330 m (car B)
        post("CARDS-B", "10007", 39.9092, 116.3995);
        post("CARDS-C", "10007", 39.9102, 116.3995);
        post("CARDS-B", "10007", 39.9117, 116.3995);
        ShadowSystemProperties.override("zhidao.serial", "CARDS-A");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9087);
        here.setLongitude(116.3995);
        Shadows.shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ActivityController<?> started = MainScreen.start(app, MainScreen.launcher());
        IMogoMarkerManager markers = MogoApisHandler.getInstance().getApis().getMapServiceApi().getMarkerManager(app);

        // the first fix refreshes the map, then the auto refresh every 30 s: one marker an event throughout
        check("markers", () -> count(markers) == 3, 100);
        int refreshes = refreshes();
        check("refreshes", () -> refreshes() >= refreshes + 3, 1000);
        assertEquals(3, count(markers));

        started.pause().stop();
    }

    /** The road-event markers on the map. */
    private static int count(IMogoMarkerManager markers) {
        List<IMogoMarker> drawn = markers.getMarkers(OWNER);
        return drawn == null ? 0 : drawn.size();
    }

    private static String diag() {
        StringBuilder b = new StringBuilder();
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) {
            if (l.tag.equals("MogoServices") || l.tag.equals("MapMarkerManager") || l.tag.equals("TanluListWindow") || l.tag.equals("TanluCardViewProvider")) {
                b.append('\n').append(l.tag).append(": ").append(l.msg);
            }
        }
        return b.length() > 8000 ? b.substring(b.length() - 8000) : b.toString();
    }

    /** The map's auto refreshes answered so far, as the log tells them. */
    private static int refreshes() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MogoServices");
        return (int) logs.stream().filter(l -> "request Success.".equals(l.msg)).count();
    }

    private static void check(String what, BooleanSupplier done, long step) {
        boolean ok = await(done, step);
        assertTrue(what + diag(), ok);
    }

    /** Runs the main looper (its clock stepping STEP ms a round) until DONE, at most 30 s of real time. */
    private static boolean await(BooleanSupplier done, long step) {
        return MainThreadWait.runUntil(done, step, 30_000);
    }
}
