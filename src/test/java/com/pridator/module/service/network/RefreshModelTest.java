package com.pridator.module.service.network;

import static com.pridator.testing.MainThreadWait.waitFor;
import static com.pridator.testing.RoadEventUpload.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.app.Application;

import com.pridator.commons.data.BaseData;
import com.pridator.commons.network.ParamsProvider;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerOnlineCar;
import com.pridator.module.common.entity.MarkerResponse;
import com.pridator.module.navi.network.SearchNetworkModel;
import com.pridator.module.navi.network.bean.LatLngBean;
import com.pridator.module.service.network.bean.HomeCompanyDistanceForPushData;
import com.pridator.module.tanlu.callback.UploadShareCallback;
import com.pridator.module.tanlu.model.TanluModelData;
import com.pridator.module.v2x.entity.net.V2XLiveCarRes;
import com.pridator.module.v2x.entity.net.V2XLivePushVoRes;
import com.pridator.module.v2x.network.V2XRefreshCallback;
import com.pridator.module.v2x.network.V2XRefreshModel;
import com.pridator.service.connection.IMogoSocketManager;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.testing.WithStandInServer;
import com.pridator.testing.MainThreadWait;
import com.pridator.utils.network.utils.GsonUtil;
import com.zaltatro.socket.SocketConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * A road event that one car captures and posts (the road-condition upload) is on the other car's map refresh: the
 * launcher snapshot answers it, with its distance, through the service module's RefreshModel; it is on the other car's
 * route choice, its "still there" counts in the sharer's enthusiasm, and once reported as wrong data it is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshModelTest extends WithStandInServer {

    @Test
    public void aRoadEventPostedByOneCarIsInTheOtherCarsSnapshot() {

        post("RCSN-A", "10007", 39.9, 116.4);

        ShadowSystemProperties.override("zhidao.serial", "RCSN-B");
        List<MarkerExploreWay> ways = roadEventsNear(39.905, 116.4);
        assertEquals(1, ways.size());
        MarkerExploreWay way = ways.get(0);
        assertEquals("10007", way.getPoiType());
        assertEquals("RCSN-A", way.getUserInfo().getSn());
        assertEquals(39.9, way.getLocation().getLat(), 1e-9);
        assertEquals(556, way.getDistance(), 1);
        assertEquals("http://cos.example/p.jpg", way.getItems().get(0).getUrl());
        assertEquals("前方555米道路拥堵，请注意躲避。", way.getTts());

        // the other car's route choice: the route that passes it (200 m) has it, one 2 km away has none
        assertEquals(way.getInfoId(), SearchNetworkModel.getInstance(RuntimeEnvironment.getApplication())
                .getV2xEvent(route(39.901, 116.39, 116.41)).blockingFirst().getResult().get(0).getInfoId());
        assertTrue(SearchNetworkModel.getInstance(RuntimeEnvironment.getApplication())
                .getV2xEvent(route(39.92, 116.39, 116.41)).blockingFirst().getResult().isEmpty());

        // the other car says it is still there (the card's "有用"): the sharer's enthusiasm grows by a like
        UserInfoModel users = new UserInfoModel(RuntimeEnvironment.getApplication());
        assertEquals(0.5, users.queryEnthusiasmIndex("RCSN-A").blockingFirst().getResult().getEnthusiasmIndex().getEnthusiasmIndex(), 1e-6);
        AtomicReference<BaseData> liked = new AtomicReference<>();
        V2XRefreshModel.getInstance(RuntimeEnvironment.getApplication()).addPoiInfoFabulous(callback(liked),
                way.getInfoId(), way.getPoiType(), 2);
        waitFor(() -> liked.get() != null);
        assertEquals(0.7, users.queryEnthusiasmIndex("RCSN-A").blockingFirst().getResult().getEnthusiasmIndex().getEnthusiasmIndex(), 1e-6);
        // the sharer's car is not logged in on the connection server
        assertFalse(users.isOnLine("RCSN-A").blockingFirst().getResult().isOnLine());

        // reported as wrong data (tanlu's report), the event is no longer on the snapshot
        AtomicReference<BaseData> reported = new AtomicReference<>();
        new TanluModelData(RuntimeEnvironment.getApplication()).uploadDeleteErrorDataInfo(way.getInfoId(), way.getPoiType(), "1",
                new UploadShareCallback() {
                    @Override
                    public void onSuccess(BaseData result) {
                        reported.set(result);
                    }

                    @Override
                    public void onFail(String msg, int code) {
                    }
                });
        waitFor(() -> reported.get() != null);
        assertTrue(roadEventsNear(39.905, 116.4).isEmpty());
    }

    @Test
    public void aCarLoggedInOnTheConnectionServerIsAnOnlineCarWhereItLastPosted() {
        Application app = RuntimeEnvironment.getApplication();
        // car OC-B logs in on the long connection (as the program starts it) and posts a road event where it is
        post("OC-B", "10007", 39.95, 116.45);
        SocketConfig.instance().setSn(null).setAuthPubKey(server.connsvr().authPublicKey());
        IMogoSocketManager socket = MogoApisHandler.getInstance().getApis().getSocketManagerApi(app);
        socket.init(app);
        try {
            assertTrue(MainThreadWait.runUntil(socket::isConnected, 100, 10_000));

            // car OC-A: the online-car panel's query 10 km around its destination, 1 km from OC-B
            ShadowSystemProperties.override("zhidao.serial", "OC-A");
            AtomicReference<MarkerResponse> answer = new AtomicReference<>();
            new RefreshModel(app).queryOnLineCarWithRoute(new MogoLatLng(39.959, 116.45), false, false, 10000, 20, true,
                    new RefreshCallback<MarkerResponse>() {
                        @Override
                        public void onSuccess(MarkerResponse data) {
                            answer.set(data);
                        }
                    });
            waitFor(() -> answer.get() != null);
            List<MarkerOnlineCar> cars = answer.get().getResult().getOnlineCar();
            assertEquals(1, cars.size());
            assertEquals("OC-B", cars.get(0).getUserInfo().getSn());
            assertEquals(39.95, cars.get(0).getLocation().getLat(), 1e-9);
            assertEquals(1, new UserInfoModel(app).isOnLine("OC-B").blockingFirst().getResult().getCarOnLine());

            // its live video near a road event, and where it plays
            AtomicReference<V2XLiveCarRes> live = new AtomicReference<>();
            V2XRefreshModel.getInstance(app).queryNearbyVehicleLiveByLocation(callback(live), 116.451, 39.951);
            waitFor(() -> live.get() != null);
            assertEquals("OC-B", live.get().getResult().getInfo().get(0).getSn());
            AtomicReference<V2XLivePushVoRes> stream = new AtomicReference<>();
            V2XRefreshModel.getInstance(app).livePush(callback(stream), "OC-B", 0);
            waitFor(() -> stream.get() != null);
            assertTrue(stream.get().getResult().getPlayUrl().getRtmp().endsWith("/live/OC-B_C_1"));

            // the destination push: OC-B is 1 km from the first destination, 11 km from the second
            ShadowSystemProperties.override("zhidao.serial", "OC-B");
            assertFalse(pushFor(app, 39.959, 116.45));
            assertTrue(pushFor(app, 40.05, 116.45));
        } finally {
            socket.stopSocket();
        }
    }

    /** The home/company distance push's answer for this car's navigation destination. */
    private static boolean pushFor(Application app, double lat, double lon) {
        HomeCompanyDistanceForPushData destination = new HomeCompanyDistanceForPushData();
        destination.lat = lat;
        destination.lon = lon;
        Map<String, Object> params = new ParamsProvider.Builder(app).build();
        params.put("data", GsonUtil.jsonFromObject(destination));
        return new RefreshModel(app).getRefreshApiService().calculationNotHomeCompanyDistanceForPush(params)
                .blockingFirst().result.pushFlag;
    }

    private static <T> V2XRefreshCallback<T> callback(AtomicReference<T> into) {
        return new V2XRefreshCallback<T>() {
            @Override
            public void onSuccess(T data) {
                into.set(data);
            }

            @Override
            public void onFail(String errorMessage) {
            }
        };
    }

    /** The road events of this car's map refresh at the point (1 km, at most 50). */
    private static List<MarkerExploreWay> roadEventsNear(double lat, double lon) {
        AtomicReference<MarkerResponse> answer = new AtomicReference<>();
        new RefreshModel(RuntimeEnvironment.getApplication())
                .refreshExplorerWayData(new MogoLatLng(lat, lon), 1000, 50, new RefreshCallback<MarkerResponse>() {
                    @Override
                    public void onSuccess(MarkerResponse data) {
                        answer.set(data);
                    }
                });
        waitFor(() -> answer.get() != null);
        return answer.get().getResult().getExploreWay();
    }

    /** A route's points along latitude LAT from LON1 to LON2, one about every 100 m. */
    private static List<LatLngBean> route(double lat, double lon1, double lon2) {
        List<LatLngBean> points = new ArrayList<>();
        for (double lon = lon1; lon <= lon2; lon += 0.001) {
            LatLngBean point = new LatLngBean();
            point.setLat(lat);
            point.setLon(lon);
            points.add(point);
        }
        return points;
    }
}
