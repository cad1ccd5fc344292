package com.amap.api.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The AMap stand-in's location client hands the host's GPS fixes to its listener until stopped. */
@RunWith(RobolectricTestRunner.class)
public class AMapLocationClientTest {
    @Test
    public void aFixSetOnTheLocationManagerReachesTheListenerUntilStopped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<AMapLocation> fixes = new ArrayList<>();
        AMapLocationClient client = new AMapLocationClient(app);
        client.setLocationListener(fixes::add);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setInterval(1000);
        client.setLocationOption(option);
        client.startLocation();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setSpeed(12.5f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertFalse(fixes.isEmpty());
        AMapLocation last = fixes.get(fixes.size() - 1);
        assertEquals(31.2304, last.getLatitude(), 1e-9);
        assertEquals(121.4737, last.getLongitude(), 1e-9);
        assertEquals(12.5f, last.getSpeed(), 1e-6f);
        assertEquals(0, last.getErrorCode());

        client.stopLocation();
        int delivered = fixes.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(delivered, fixes.size());
    }
}
