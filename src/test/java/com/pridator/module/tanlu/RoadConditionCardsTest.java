package com.pridator.module.tanlu;

import static com.pridator.testing.RoadEventUpload.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNaviView;
import com.google.gson.JsonObject;

import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.main.MainActivity;
import com.pridator.module.service.receiver.MogoReceiver;
import com.pridator.service.map.marker.IMogoMarker;
import com.pridator.service.map.marker.IMogoMarkerManager;
import com.pridator.testing.ChatCar;
import com.pridator.testing.MainScreen;
import com.pridator.testing.MainThreadWait;
import com.pridator.testing.WithStandInServer;
import com.pridator.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Road events that two other cars posted near the car, on the running main screen: the map's auto refresh keeps one
 * marker an event under the road-condition owner; a tap on one opens the card window, the road-condition search link
 * fills it, the assistant's next/previous move through the cards (a tip at either end), a card's chat icon rings the car that
 * posted it and its heart likes the event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class RoadConditionCardsTest extends WithStandInServer {

    private static final String OWNER = "CARD_TYPE_ROAD_CONDITION";

    @Test
    public void roadEventMarkersStayOneAnEventAndOpenTheCardsThatTheAssistantAndTheChatIconDrive() throws Exception {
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
        ActivityController<MainActivity> started = MainScreen.start(app, MainScreen.launcher());
        MainActivity main = started.get();
        MainScreen.withText(main, "跳过").performClick(); // the first-run guide
        IMogoMarkerManager markers = MogoApisHandler.getInstance().getApis().getMapServiceApi().getMarkerManager(app);

        // the first fix refreshes the map, then the auto refresh every 30 s: one marker an event throughout
        check("markers", () -> count(markers) == 3, 100);
        int refreshes = refreshes();
        check("refreshes", () -> refreshes() >= refreshes + 3, 1000);
        assertEquals(3, count(markers));

        // a tap on a road event's marker opens the card window; the road-condition search link fills it with the three
        AMap map = ((AMapNaviView) main.findViewById(com.pridator.module.map.R.id.module_map_id_map)).getMap();
        IMogoMarker first = markers.getMarkers(OWNER).get(0);
        Point p = map.getProjection().toScreenLocation(new LatLng(first.getPosition().lat, first.getPosition().lon));
        assertTrue("marker hit at " + p, map.click(p.x, p.y - 5)); // the icon stands above its point
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView cards = main.findViewById(R.id.tanlu_rloop_recycleview);
        assertTrue("window" + diag(), cards != null && cards.isAttachedToWindow());
        started.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("mogo://launcher/main/switch2?type=search-road-condition"
                + "&intentStr=com.zaltatro.pathfinder.specifiedroad.search&city=&keywords=&data="
                + Uri.encode("{\"op\":\"\",\"location\":\"附近\",\"obj\":\"拥堵\"}"))).setPackage(main.getPackageName()));
        check("cards", () -> searches() == 1 && cards.getAdapter().getItemCount() == 3, 100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("shown", cards.isShown());

        // the assistant's previous, next, next, next, previous: cards 1 (a tip: the first), 2, 3, 3 (a tip: the last), 2
        String previous = "com.zaltatro.desk.previous";
        String next = "com.zaltatro.desk.next";
        String[] commands = {previous, next, next, next, previous};
        int[] shown = {0, 1, 2, 2, 1};
        String[] tips = {"已经是第一条", null, null, "已经是最后一条", null};
        for (int i = 0; i < commands.length; i++) {
            main.sendBroadcast(new Intent(MogoReceiver.VOICE_ACTION).putExtra(MogoReceiver.PARAM_COMMAND, commands[i]));
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(i + " " + commands[i] + diag(), shown[i], cards.getChildAdapterPosition(inView(cards)));
            if (tips[i] != null) {
                assertNotNull(tips[i], MainScreen.withText(ShadowToast.getLatestToast().getView(), tips[i]));
            }
        }

        // the chat icon of card 2 (car C's event) rings car C
        ChatCar carC = new ChatCar("CARDS-C");
        assertEquals(0, carC.next().get("msgType").getAsInt());
        try {
            assertTrue("user", await(() -> !PreferencesUtils.instance().getUserInfo().isEmpty(), 100));
            inView(cards).findViewById(R.id.tanlu_chat_imageView).performClick();
            JsonObject call = carC.next();
            assertEquals(-1, call.get("msgType").getAsInt());
            assertEquals("CARDS-A", call.get("snSender").getAsString());

            // the heart of card 2 likes car C's event on the road server
            inView(cards).findViewById(R.id.tanlu_like_layout).performClick();
            check("liked", () -> MainScreen.withText(ShadowToast.getLatestToast().getView(), "点赞成功") != null, 100);

            // the window hides itself after 30 s; a tap on the marker opens it again, and the assistant still drives it
            ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
            assertFalse("hidden", cards.isAttachedToWindow());
            IMogoMarker again = markers.getMarkers(OWNER).get(0); // the auto refresh draws the markers anew
            p = map.getProjection().toScreenLocation(new LatLng(again.getPosition().lat, again.getPosition().lon));
            assertTrue("marker hit again at " + p, map.click(p.x, p.y - 5));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            main.sendBroadcast(new Intent(MogoReceiver.VOICE_ACTION).putExtra(MogoReceiver.PARAM_COMMAND, previous));
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertNotNull("reopened" + diag(), MainScreen.withText(ShadowToast.getLatestToast().getView(), "已经是第一条"));
        } finally {
            carC.closeBlocking();
            started.pause().stop();
        }
    }

    /** The card that the cards' list shows: the one nearest the list's middle. */
    private static View inView(RecyclerView cards) {
        View best = null;
        int middle = cards.getHeight() / 2;
        for (int i = 0; i < cards.getChildCount(); i++) {
            View c = cards.getChildAt(i);
            if (best == null || Math.abs((c.getTop() + c.getBottom()) / 2 - middle) < Math.abs((best.getTop() + best.getBottom()) / 2 - middle)) {
                best = c;
            }
        }
        return best;
    }

    /** The road-condition searches answered so far, as the log tells them. */
    private static int searches() {
        return (int) ShadowLog.getLogsForTag("TanluListWindow").stream().filter(l -> l.msg.startsWith("onQueryRoadInfoSuccess")).count();
    }

    /** The road-event markers on the map. */
    private static int count(IMogoMarkerManager markers) {
        List<IMogoMarker> drawn = markers.getMarkers(OWNER);
        return drawn == null ? 0 : drawn.size();
    }

    private static String diag() {
        StringBuilder b = new StringBuilder();
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) {
            if (l.tag.equals("MogoServices") || l.tag.equals("MapMarkerManager") || l.tag.equals("TanluListWindow") || l.tag.equals("TanluCardViewProvider") || l.tag.equals("TopViewAnimHelper") || l.tag.equals("TanluSlideAdapterNew")) {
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
