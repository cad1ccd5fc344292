package com.zaltatro.roadcondition.util;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.pridator.testing.WithStandInServer;
import com.zaltatro.roadcondition.model.InformationBody;
import com.zaltatro.roadcondition.model.LocationInfo;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The road-event body: a picture or a video with its thumbnail, the event's own point or else the car's. */
@RunWith(RobolectricTestRunner.class)
public class PdUtilKtTest extends WithStandInServer {

    private final LocationInfo car = new LocationInfo("北京", "北京", "010", "朝阳", "110105", "东三环", 116.46, 39.92, "国贸", 1L, 90f);

    @Test
    public void pictureEventUsesTheCarsPointWhenItHasNone() {
        Map<String, String> urls = new HashMap<>();
        urls.put("pic", "http://cos.example/p.jpg");
        InformationBody body = PdUtilKtKt.getInformationBody(0, urls, car, false, "", false, "10007", 0L, 0.0, 0.0);
        assertEquals(0, body.getType());
        assertEquals(0, body.getInfoType());
        assertEquals(39.92, body.getLat(), 1e-9);
        assertEquals(116.46, body.getLon(), 1e-9);
        assertEquals("东三环", body.getStreet());
        assertEquals("国贸", body.getAddr());
        JsonArray files = JsonParser.parseString(body.getData()).getAsJsonArray();
        assertEquals("http://cos.example/p.jpg", files.get(0).getAsJsonObject().get("url").getAsString());
    }

    @Test
    public void videoEventKeepsItsOwnPointAndThumbnail() {
        Map<String, String> urls = new HashMap<>();
        urls.put("video", "http://cos.example/v.mp4");
        urls.put("thumb", "http://cos.example/t.jpg");
        InformationBody body = PdUtilKtKt.getInformationBody(1, urls, car, true, "", true, "10013", 3L, 121.5, 31.2);
        assertEquals(1, body.getType());
        assertEquals(1, body.getInfoType());
        assertEquals(31.2, body.getLat(), 1e-9);
        assertEquals(121.5, body.getLon(), 1e-9);
        assertEquals(90f, body.getDirection(), 0f);
        assertEquals("http://cos.example/t.jpg",
                JsonParser.parseString(body.getData()).getAsJsonArray().get(0).getAsJsonObject().get("thumbnail").getAsString());
    }
}
