package com.pridator.base.services.locationinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.main.MainActivity;
import com.pridator.module.main.service.MogoMainService;
import com.pridator.service.connection.IMogoSocketManager;
import com.pridator.testing.MainThreadWait;
import com.pridator.testing.WithStandInServer;
import com.zaltatro.locupload.service.UploadDataService;
import com.zaltatro.socket.SocketConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The location upload (/locationinfo/api) runs with the program's services: the car's fixes go to the connection
 * server five at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class MogoLocationInfoServicesTest extends WithStandInServer {

    private static final String SN = "SNCAR0603";

    @Test
    public void fiveFixesOfTheCarReachTheConnectionServerAsOneBatch() {
        ShadowSystemProperties.override("zhidao.serial", SN);
        SocketConfig.instance().setSn(null).setAuthPubKey(server.connsvr().authPublicKey());
        Application app = RuntimeEnvironment.getApplication();
        IMogoSocketManager socket = MogoApisHandler.getInstance().getApis().getSocketManagerApi(app);
        socket.init(app);
        assertTrue(MainThreadWait.runUntil(socket::isConnected, 100, 10_000));

        // The program's start: the main screen starts the main service, which starts the upload (Android runs them).
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        Intent main = shadowOf(app).getAllStartedServices().stream()
                .filter(i -> i.getComponent() != null && MogoMainService.class.getName().equals(i.getComponent().getClassName()))
                .findFirst().orElseThrow(() -> new AssertionError("the main service was not started"));
        Robolectric.buildService(MogoMainService.class, main).create().startCommand(0, 1);
        Intent upload = shadowOf(app).getAllStartedServices().stream()
                .filter(i -> i.getComponent() != null && UploadDataService.class.getName().equals(i.getComponent().getClassName()))
                .findFirst().orElseThrow(() -> new AssertionError("the upload was not started"));
        Robolectric.buildService(UploadDataService.class, upload).create().startCommand(0, 1);

        LocationManager gps = app.getSystemService(LocationManager.class);
        long now = System.currentTimeMillis();
        for (int i = 0; i < 5; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(39.900 + i * 0.001);
            fix.setLongitude(116.400);
            fix.setTime(now + i * 2000L);
            shadowOf(gps).simulateLocation(fix);
            // the location client's 2 s tick, then the upload's 1 s sampling on its own thread
            MainThreadWait.runUntil(() -> false, 100, 1_000);
        }

        assertTrue(MainThreadWait.runUntil(() -> !batches().isEmpty(), 100, 10_000));
        JsonArray batch = batches().get(0);
        assertEquals(5, batch.size());
        assertEquals(39.900, batch.get(0).getAsJsonObject().get("latitude").getAsDouble(), 1e-9);
        assertEquals(39.904, batch.get(4).getAsJsonObject().get("latitude").getAsDouble(), 1e-9);
        socket.stopSocket();
    }

    /** The car's upstream messages at the connection server that are lists of fixes. */
    private static List<JsonArray> batches() {
        return server.connsvr().upstream(SN).stream().filter(c -> c.startsWith("["))
                .map(c -> JsonParser.parseString(c).getAsJsonArray()).collect(Collectors.toList());
    }
}
