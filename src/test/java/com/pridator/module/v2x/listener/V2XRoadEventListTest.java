package com.pridator.module.v2x.listener;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.pridator.module.common.entity.MarkerCardResult;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerResponse;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.testing.WithStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The road-event list refresh (401011): only road events are kept, nearest to the car first. */
@RunWith(RobolectricTestRunner.class)
public class V2XRoadEventListTest extends WithStandInServer {

    private static MarkerExploreWay way(String id, String poiType, double lat) {
        MarkerLocation where = new MarkerLocation();
        where.setLat(lat);
        where.setLon(116.4000);
        MarkerExploreWay way = new MarkerExploreWay();
        way.setInfoId(id);
        way.setPoiType(poiType);
        way.setLocation(where);
        return way;
    }

    @Test
    public void roadEventsAreKeptNearestFirst() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        V2XUtils.init(app);
        V2XServiceManager.init(app);
        MogoLocation car = new MogoLocation();
        car.setLatitude(39.9000);
        car.setLongitude(116.4000);
        V2XServiceManager.getV2XStatusManager().setLocation(car);

        MarkerCardResult result = new MarkerCardResult();
        result.setExploreWay(Arrays.asList(way("works", "10006", 39.9030), way("park", "99992", 39.9001),
                way("jam", "10002", 39.9010)));
        MarkerResponse refresh = new MarkerResponse();
        refresh.setResult(result);
        new V2XMessageListener_401011().onMsgReceived(refresh);

        List<V2XRoadEventEntity> events = null;
        for (int i = 0; i < 50 && (events == null || events.size() < 2); i++) {
            Thread.sleep(50); // analysed on the work thread
            events = V2XServiceManager.getMoGoV2XMarkerManager().getV2XRoadEventEntityList();
        }
        assertEquals(2, events.size());
        assertEquals("jam", events.get(0).getNoveltyInfo().getInfoId());
        assertEquals("works", events.get(1).getNoveltyInfo().getInfoId());
        assertEquals(111, events.get(0).getDistance(), 2);
    }
}
