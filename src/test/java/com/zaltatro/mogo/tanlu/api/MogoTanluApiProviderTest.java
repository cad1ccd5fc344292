package com.zaltatro.mogo.tanlu.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.share.IMogoTanluProvider;
import com.pridator.service.share.TanluUploadParams;
import com.pridator.testing.MainThreadWait;
import com.pridator.testing.WithStandInServer;
import com.zaltatro.roadcondition.service.MainService;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The route "/tanlulib/api" starts the road-condition capture service with an upload request: the
 * service asks the dash cam for a clip, and the dash cam's answer (the clip's file) ends in the clip
 * and its thumbnail stored in COS (the stand-in's object store) and the road event posted to the road
 * server (the stand-in) with their URLs.
 */
@RunWith(RobolectricTestRunner.class)
public class MogoTanluApiProviderTest extends WithStandInServer {

    @Test
    public void anUploadRequestAsksTheDashCamForAClipAndItsAnswerReachesTheRoadServer() throws Exception {
        ShadowSystemProperties.override("zhidao.serial", "RCSN0002");
        Application app = RuntimeEnvironment.getApplication();
        // The dash-cam app, in a version that records clips on request.
        PackageInfo dashCam = new PackageInfo();
        dashCam.packageName = "com.draderix.carcorder";
        dashCam.versionCode = 20;
        dashCam.applicationInfo = new ApplicationInfo();
        dashCam.applicationInfo.packageName = dashCam.packageName;
        shadowOf(app.getPackageManager()).installPackage(dashCam);

        IMogoTanluProvider tanlu = (IMogoTanluProvider) ARouter.getInstance().build("/tanlulib/api").navigation();
        tanlu.init(app);
        TanluUploadParams params = new TanluUploadParams("10013", IMogoTanluProvider.UPLOAD_FROM_USER, 7L, new MogoLatLng(39.9, 116.4));
        params.setDuration(10);
        tanlu.uploadRoadCondition(params);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MainService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MainService.class, started).create().startCommand(0, 1);

        Intent ask = lastBroadcast(app, "com.zaltatro.carcorder.takevideo");
        assertEquals(1, ask.getIntExtra("extra_camera", -1));
        assertEquals(10, ask.getIntExtra("extra_video_duration", -1));

        File clip = File.createTempFile("clip", ".mp4", app.getCacheDir());
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        app.sendBroadcast(new Intent("com.zaltatro.carcorder.takevideo.result")
                .putExtra("extra_result", 1).putExtra("extra_camera", 1).putExtra("extra_path", clip.getPath()));
        assertTrue("road event posted", MainThreadWait.runUntil(() -> !server.roads().informations().isEmpty(), 0, 20_000));
        List<JsonObject> kept = server.roads().informations();
        JsonObject event = kept.get(kept.size() - 1);
        assertEquals("10013", event.get("poiType").getAsString());
        assertEquals(7L, event.get("mainInfoId").getAsLong());
        assertEquals(1, event.get("infoType").getAsInt()); // the user's own event
        JsonObject media = JsonParser.parseString(event.get("data").getAsString()).getAsJsonArray().get(0).getAsJsonObject();
        String video = media.get("url").getAsString();
        String store = server.baseUrl() + "/cos/";
        assertTrue(video, video.startsWith(store));
        assertTrue(media.get("thumbnail").getAsString().startsWith(store));
        // The clip went to the store unchanged (the re-encoding stand-in copies it).
        assertArrayEquals(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}, server.objects().object(video.substring(store.length())));
    }

    private static Intent lastBroadcast(Application app, String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        throw new AssertionError("no broadcast " + action);
    }
}
