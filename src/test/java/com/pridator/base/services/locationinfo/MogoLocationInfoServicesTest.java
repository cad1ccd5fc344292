package com.pridator.base.services.locationinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.pridator.service.map.location.MogoLocation;
import com.zaltatro.locupload.location.Location;
import com.zaltatro.locupload.location.LocationDelegateManager;
import com.zaltatro.locupload.service.UploadDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The location report feeds the fixes it is given to the upload, which runs between start and stop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MogoLocationInfoServicesTest {

    @Test
    public void aProvidedFixIsWhatTheUploadSamplesWhileStarted() {
        Application app = RuntimeEnvironment.getApplication();
        MogoLocationInfoServices service = MogoLocationInfoServices.getInstance();
        service.init(app);
        MogoLocation fix = new MogoLocation();
        fix.setLatitude(39.9);
        fix.setLongitude(116.3);
        fix.setTime(1000L);
        service.provideLocation(fix);

        assertNull(LocationDelegateManager.getInstance().getLocation());
        service.start();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UploadDataService.class.getName(), started.getComponent().getClassName());
        Location sampled = LocationDelegateManager.getInstance().getLocation();
        assertEquals(39.9, sampled.getLatitude(), 1e-9);
        assertEquals(116.3, sampled.getLongitude(), 1e-9);

        service.stop();
        assertNull(LocationDelegateManager.getInstance().getLocation());
    }
}
