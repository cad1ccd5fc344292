package com.pridator.commons.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.pridator.testing.WithStandInServer;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ParamsProviderTest extends WithStandInServer {

    @Test
    public void buildGivesTheAppsParamsWithTheAppendedOnesOnTop() {
        Application app = RuntimeEnvironment.getApplication();
        ParamsProvider.Builder builder = new ParamsProvider.Builder(app)
                .append("data", "{\"lat\":1}")
                .append("pkgName", "override")
                .append("city", "Beijing")
                .append("city", null);
        Map<String, Object> params = builder.build();

        assertEquals("{\"lat\":1}", params.get("data"));
        // Appended values win over the app's own.
        assertEquals("override", params.get("pkgName"));
        assertTrue(params.containsKey("versionCode"));
        // A null value takes the key out: form maps reject nulls.
        assertFalse(params.containsKey("city"));

        // Each build is a fresh map the caller may change.
        Map<String, Object> again = builder.build();
        assertNotSame(params, again);
        params.put("extra", 1);
        assertFalse(again.containsKey("extra"));
        assertEquals(app.getPackageName(), new ParamsProvider.Builder(app).build().get("pkgName"));
    }
}
