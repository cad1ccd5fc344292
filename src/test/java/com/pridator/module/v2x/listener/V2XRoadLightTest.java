package com.pridator.module.v2x.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Looper;

import com.amap.api.navi.AMapNaviView;
import com.pridator.map.mapview.AMapNaviViewHandler;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XRoadLightPb;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.testing.WithStandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

/** Traffic lights pushed over the socket (503002, protobuf): the light facing the car, if near, becomes a marker (J16). */
@RunWith(RobolectricTestRunner.class)
public class V2XRoadLightTest extends WithStandInServer {

    private AMapNaviView view;

    @After
    public void tearDown() {
        view.onDestroy();
        AMapNaviViewHandler.getInstance().release();
    }

    private static V2XRoadLightPb.LightData light(int id, int direction, double lat) {
        V2XRoadLightPb.LightDetail red = V2XRoadLightPb.LightDetail.newBuilder().setColor("R").setRemain(12).build();
        V2XRoadLightPb.LightDetail green = V2XRoadLightPb.LightDetail.newBuilder().setColor("G").setRemain(30).build();
        return V2XRoadLightPb.LightData.newBuilder().setLightId(id).setCrossId(7).setDirection(direction)
                .setLat(lat).setLon(116.4000).setLeft(red).setMid(green).setRight(green).build();
    }

    @Test
    public void theNearLightFacingTheCarIsDrawnTheOthersAreNot() {
        Application app = RuntimeEnvironment.getApplication();
        view = new AMapNaviView(app);
        view.layout(0, 0, 1280, 720);
        view.onCreate(null);
        AMapNaviViewHandler.getInstance().init(view);
        V2XUtils.init(app);
        V2XServiceManager.init(app);
        MogoLocation car = new MogoLocation();
        car.setLatitude(39.9000);
        car.setLongitude(116.4000);
        car.setBearing(10); // heading north
        V2XServiceManager.getV2XStatusManager().setLocation(car);

        // 501 faces east (not the car), 502 faces the car 55 m ahead, 503 faces the car but 330 m ahead
        V2XRoadLightPb.LightResp push = V2XRoadLightPb.LightResp.newBuilder()
                .addResult(light(501, 270, 39.9005)).addResult(light(502, 190, 39.9005)).build();
        new V2XMessageListener_503002().onMsgReceived(push.toByteString());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, V2XServiceManager.getMarkerManager().getMarkers("502").size());
        assertNull(V2XServiceManager.getMarkerManager().getMarkers("501"));

        new V2XMessageListener_503002().onMsgReceived(
                V2XRoadLightPb.LightResp.newBuilder().addResult(light(503, 190, 39.9030)).build().toByteString());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(V2XServiceManager.getMarkerManager().getMarkers("503"));
    }
}
