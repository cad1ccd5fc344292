package com.pridator.module.v2x.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.v2x.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.utils.TimeUtils;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.testing.WithStandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

/** The front road-event warning: only an event ahead of the car, facing its way, and once in 5 minutes. */
@RunWith(RobolectricTestRunner.class)
public class V2XAlarmServerTest extends WithStandInServer {

    private final MogoLocation car = new MogoLocation();

    @Before
    public void setUp() {
        V2XAlarmServer.mAlertRoadEventList.clear();
        car.setLatitude(39.9000);
        car.setLongitude(116.4000);
        car.setBearing(90); // heading east
    }

    private static V2XRoadEventEntity event(String id, double lat, double lon, double angle, double distance) {
        MarkerLocation where = new MarkerLocation();
        where.setLat(lat);
        where.setLon(lon);
        where.setAngle(angle);
        MarkerExploreWay way = new MarkerExploreWay();
        way.setInfoId(id);
        V2XRoadEventEntity e = new V2XRoadEventEntity();
        e.setPoiType("10006");
        e.setLocation(where);
        e.setNoveltyInfo(way);
        e.setDistance(distance);
        return e;
    }

    @Test
    public void anEventAheadIsWarnedOnceAndOneBehindOrFacingAnotherWayNever() {
        V2XRoadEventEntity behind = event("behind", 39.9000, 116.3977, 90, 200);
        V2XRoadEventEntity otherWay = event("other-way", 39.9000, 116.4023, 270, 200);
        V2XRoadEventEntity ahead = event("ahead", 39.9001, 116.4023, 90, 200);
        V2XRoadEventEntity far = event("far", 39.9000, 116.4100, 90, 850);
        CopyOnWriteArrayList<V2XRoadEventEntity> list = new CopyOnWriteArrayList<>(Arrays.asList(behind, otherWay, far, ahead));

        assertSame(ahead, V2XAlarmServer.getDriveFrontAlarmEvent(list, car));
        // alerted less than 5 minutes ago
        assertNull(V2XAlarmServer.getDriveFrontAlarmEvent(list, car));
        // alerted 6 minutes ago: warned again
        V2XAlarmServer.mAlertRoadEventList.put(ahead,
                TimeUtils.millis2String(TimeUtils.getNowMills() - 6 * 60000, TimeUtils.DEFAULT_PATTERN));
        assertSame(ahead, V2XAlarmServer.getDriveFrontAlarmEvent(list, car));
        assertNull(V2XAlarmServer.getDriveFrontAlarmEvent(new CopyOnWriteArrayList<>(Arrays.asList(behind, far)), car));
    }

    @Test
    public void aTimeSpanIsTheDistanceBetweenTwoTimesInTheUnitWhicheverComesFirst() {
        String now = TimeUtils.getNowString();
        String before = TimeUtils.millis2String(TimeUtils.getNowMills() - 7 * 60000 - 5000, TimeUtils.DEFAULT_PATTERN);
        assertEquals(7, TimeUtils.getTimeSpan(now, before, 60000));
        assertEquals(7, TimeUtils.getTimeSpan(before, now, 60000));
        assertEquals(7, TimeUtils.getTimeSpanByNow(before, 60000));
    }
}
