package com.pridator.module.service.network;

import static com.pridator.testing.MainThreadWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerResponse;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.testing.WithStandInServer;
import com.zaltatro.roadcondition.service.MainServiceController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * A road event that one car captures and posts (the road-condition upload) is on the other car's map refresh: the
 * launcher snapshot answers it, with its distance, through the service module's RefreshModel.
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshModelTest extends WithStandInServer {

    @Test
    public void aRoadEventPostedByOneCarIsInTheOtherCarsSnapshot() throws Exception {

        ShadowSystemProperties.override("zhidao.serial", "RCSN-A");
        Map<String, String> urls = new HashMap<>();
        urls.put("pic", "http://cos.example/p.jpg");
        AtomicReference<Boolean> sent = new AtomicReference<>();
        new MainServiceController().sendInformationMessage(0, urls, true, "", true, "10007", 0L, 116.4, 39.9, ok -> {
            sent.set(ok);
            return Unit.INSTANCE;
        });
        waitFor(() -> sent.get() != null);
        assertTrue(sent.get());

        ShadowSystemProperties.override("zhidao.serial", "RCSN-B");
        AtomicReference<MarkerResponse> answer = new AtomicReference<>();
        new RefreshModel(RuntimeEnvironment.getApplication())
                .refreshExplorerWayData(new MogoLatLng(39.905, 116.4), 1000, 50, new RefreshCallback<MarkerResponse>() {
                    @Override
                    public void onSuccess(MarkerResponse data) {
                        answer.set(data);
                    }
                });
        waitFor(() -> answer.get() != null);

        List<MarkerExploreWay> ways = answer.get().getResult().getExploreWay();
        assertEquals(1, ways.size());
        MarkerExploreWay way = ways.get(0);
        assertEquals("10007", way.getPoiType());
        assertEquals("RCSN-A", way.getUserInfo().getSn());
        assertEquals(39.9, way.getLocation().getLat(), 1e-9);
        assertEquals(556, way.getDistance(), 1);
        assertEquals("http://cos.example/p.jpg", way.getItems().get(0).getUrl());
        assertEquals("前方555米道路拥堵，请注意躲避。", way.getTts());
    }
}
