package com.pridator.module.v2x.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.amap.api.navi.AMapNaviView;
import com.pridator.map.mapview.AMapNaviViewHandler;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XRoadLightPb;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.connection.IMogoSocketManager;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.testing.MainThreadWait;
import com.pridator.testing.WithStandInServer;
import com.zaltatro.socket.SocketConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * Traffic lights pushed by the connection server (503002, protobuf bytes): the light facing the car, if near, becomes
 * a marker.
 */
@RunWith(RobolectricTestRunner.class)
public class V2XRoadLightTest extends WithStandInServer {

    private static final String SN = "SNCAR0602";
    private AMapNaviView view;
    private IMogoSocketManager socket;

    @After
    public void tearDown() {
        socket.stopSocket();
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
        ShadowSystemProperties.override("zhidao.serial", SN);
        SocketConfig.instance().setSn(null).setAuthPubKey(server.connsvr().authPublicKey());
        socket = MogoApisHandler.getInstance().getApis().getSocketManagerApi(app);
        socket.init(app);
        V2XUtils.init(app);
        V2XServiceManager.init(app);
        // what the V2X module does when it loads: its socket messages' listeners
        V2XServiceManager.getV2XSocketManager().registerSocketMessage();
        assertTrue(MainThreadWait.runUntil(socket::isConnected, 100, 10_000));
        MogoLocation car = new MogoLocation();
        car.setLatitude(39.9000);
        car.setLongitude(116.4000);
        car.setBearing(10); // heading north
        V2XServiceManager.getV2XStatusManager().setLocation(car);

        // 501 faces east (not the car), 502 faces the car 55 m ahead, 503 faces the car but 330 m ahead
        V2XRoadLightPb.LightResp push = V2XRoadLightPb.LightResp.newBuilder()
                .addResult(light(501, 270, 39.9005)).addResult(light(502, 190, 39.9005)).build();
        long first = server.connsvr().push(SN, 503002, push.toByteArray());
        MainThreadWait.waitFor(() -> server.connsvr().acked(first) && V2XServiceManager.getMarkerManager().getMarkers("502") != null);
        assertEquals(1, V2XServiceManager.getMarkerManager().getMarkers("502").size());
        assertNull(V2XServiceManager.getMarkerManager().getMarkers("501"));

        long second = server.connsvr().push(SN, 503002,
                V2XRoadLightPb.LightResp.newBuilder().addResult(light(503, 190, 39.9030)).build().toByteArray());
        MainThreadWait.waitFor(() -> server.connsvr().acked(second));
        MainThreadWait.runUntil(() -> false, 0, 300);
        assertNull(V2XServiceManager.getMarkerManager().getMarkers("503"));
    }
}
