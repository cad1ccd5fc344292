package com.pridator.testing;

import static com.pridator.testing.MainThreadWait.waitFor;
import static org.junit.Assert.assertTrue;

import com.zaltatro.roadcondition.service.MainServiceController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.robolectric.shadows.ShadowSystemProperties;

/** A car's road-condition upload, as its capture ends: the car SN posts a picture road event at a point. */
public final class RoadEventUpload {

    private RoadEventUpload() {
    }

    /** The car SN (its serial from now on) posts a road event of POI_TYPE at LAT, LON and the server takes it. */
    public static void post(String sn, String poiType, double lat, double lon) {
        ShadowSystemProperties.override("zhidao.serial", sn);
        Map<String, String> urls = new HashMap<>();
        urls.put("pic", "http://cos.example/p.jpg");
        AtomicReference<Boolean> sent = new AtomicReference<>();
        new MainServiceController().sendInformationMessage(0, urls, true, "", true, poiType, 0L, lon, lat, ok -> {
            sent.set(ok);
            return Unit.INSTANCE;
        });
        waitFor(() -> sent.get() != null);
        assertTrue(sent.get());
    }
}
