package com.zaltatro.locupload.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pridator.testing.WithStandInServer;
import com.zaltatro.locupload.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The upload batch keeps only newer fixes and hands them out when full. */
@RunWith(RobolectricTestRunner.class)
public class LocationBatchTest extends WithStandInServer {

    private static Location at(long time) {
        Location location = new Location();
        location.setTime(time);
        return location;
    }

    @Test
    public void aFullBatchIsHandedOutOnceAndARepeatedFixIsNotKept() {
        LocationBatch batch = new LocationBatch();
        assertNull(batch.add(at(1), 3));
        assertNull(batch.add(at(1), 3));
        assertNull(batch.add(null, 3));
        assertNull(batch.add(at(2), 3));
        List<Location> full = batch.add(at(3), 3);
        assertEquals(3, full.size());
        assertEquals(3, full.get(2).getTime());
        assertNull(batch.add(at(2), 3));
        assertNull(batch.add(at(4), 3));
    }
}
