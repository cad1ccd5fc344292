package com.zaltatro.roadcondition.service;

import static com.pridator.testing.MainThreadWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitador.analytics.AnalyticsConfig;
import com.mitador.analytics.UploadMode;
import com.pridator.testing.MainThreadWait;
import com.pridator.testing.WithStandInServer;
import com.zaltatro.roadcondition.util.StrategyPreferenceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The road-condition jobs of MainService's controller against the road server's stand-in: the city's capture
 * strategy is fetched and kept, and a captured road event is posted. One server for the class: the road
 * HttpClient keeps its base URL for the process.
 */
@RunWith(RobolectricTestRunner.class)
public class MainServiceControllerTest extends WithStandInServer {

    @Test
    public void cityStrategyIsFetchedAndKeptBeforeTheCallback() {
        ShadowSystemProperties.override("zhidao.serial", "RCSN0001");
        AnalyticsConfig.getInstance(RuntimeEnvironment.getApplication()).setUploadMode(UploadMode.instant);
        AtomicBoolean finished = new AtomicBoolean();
        new MainServiceController().initStrategies(() -> {
            finished.set(true);
            return Unit.INSTANCE;
        });
        waitFor(finished::get);
        Context ctx = RuntimeEnvironment.getApplication();
        StrategyPreferenceUtil.Companion prefs = StrategyPreferenceUtil.Companion;
        // The car has no city code yet: the server's default strategy (type 1).
        assertEquals(1, prefs.getStrategyType("video", ctx));
        assertEquals(2, prefs.getStrategyFrequency(ctx, "video", 1));
        assertEquals(10 * 60 * 1000L, prefs.getStrategyInterval(ctx, "video", 1));
        assertEquals(5, prefs.getStrategyMinSpeed(ctx, "pic", 1));
        // maxSpeed 0 (none) is kept as -1.
        assertEquals(-1, prefs.getStrategyMaxSpeed(ctx, "pic", 1));
        // The fetch is tracked with the car's common fields.
        waitFor(() -> server.trackedEvents("CarNet_Get_Strategy").stream().anyMatch(e -> e.toString().contains("\"sn\":\"RCSN0001\"")));
    }

    @Test
    public void aRefusedStrategyRequestIsAskedAgainAndTheCallbackRunsOnceOneIsAnswered() {
        // No serial number: the server refuses the request, and the controller asks again a while later.
        for (String key : new String[]{"zhidao.serial", "gsm.serial", "ro.serialno"}) {
            ShadowSystemProperties.override(key, "");
        }
        AtomicBoolean finished = new AtomicBoolean();
        new MainServiceController().initStrategies(() -> {
            finished.set(true);
            return Unit.INSTANCE;
        });
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("initStrategies onError")));
        // It waits before it asks again: no second refusal within two seconds.
        MainThreadWait.runUntil(() -> false, 0, 2000);
        assertEquals(1, ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith("initStrategies onError")).count());
        ShadowSystemProperties.override("zhidao.serial", "RCSN0001");
        waitFor(finished::get);
    }

    @Test
    public void roadEventIsPostedWithTheGeocodedAddress() {
        ShadowSystemProperties.override("zhidao.serial", "RCSN0001");
        Map<String, String> urls = new HashMap<>();
        urls.put("video", "http://cos.example/v.mp4");
        urls.put("thumb", "http://cos.example/t.jpg");
        AtomicReference<Boolean> sent = new AtomicReference<>();
        new MainServiceController().sendInformationMessage(1, urls, true, "", false, "10013", 7L, 116.4, 39.9, ok -> {
            sent.set(ok);
            return Unit.INSTANCE;
        });
        waitFor(() -> sent.get() != null);
        assertTrue(sent.get());
        List<JsonObject> kept = server.roads().informations();
        JsonObject event = kept.get(kept.size() - 1);
        assertEquals("10013", event.get("poiType").getAsString());
        assertEquals(39.9, event.get("lat").getAsDouble(), 1e-9);
        assertEquals(7L, event.get("mainInfoId").getAsLong());
        assertEquals(1, event.get("infoType").getAsInt()); // a custom (user) event
        // No address was known: it is reverse-geocoded first (the stand-in's address is the point's "lat,lon").
        assertEquals("0.000000,0.000000", event.get("addr").getAsString());
        JsonArray files = JsonParser.parseString(event.get("data").getAsString()).getAsJsonArray();
        assertEquals("http://cos.example/v.mp4", files.get(0).getAsJsonObject().get("url").getAsString());
        assertEquals("http://cos.example/t.jpg", files.get(0).getAsJsonObject().get("thumbnail").getAsString());
    }
}
