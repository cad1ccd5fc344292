package com.zaltatro.mogo.tanlu.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.share.IMogoTanluProvider;
import com.pridator.service.share.TanluUploadParams;
import com.pridator.testing.MainThreadWait;
import com.pridator.testing.WithStandInServer;
import com.zaltatro.roadcondition.service.MainService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The route "/tanlulib/api" starts the road-condition capture service with an upload request: the
 * service asks the dash cam for a clip, and the dash cam's answer (here: it could not record) ends
 * in the road event posted to the road server (the stand-in) without its video.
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

        app.sendBroadcast(new Intent("com.zaltatro.carcorder.takevideo.result")
                .putExtra("extra_result", 0).putExtra("extra_camera", 1));
        MainThreadWait.runUntil(() -> !server.roads().informations().isEmpty(), 0, 10_000);
        List<JsonObject> kept = server.roads().informations();
        assertEquals(1, kept.size());
        JsonObject event = kept.get(0);
        assertEquals("10013", event.get("poiType").getAsString());
        assertEquals(7L, event.get("mainInfoId").getAsLong());
        assertEquals(1, event.get("infoType").getAsInt()); // the user's own event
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
