package com.zaltatro.auto.carcorder.controller.zhangrui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.draderix.carcordersdk.CarcorderDef;
import com.zaltatro.auto.carcorder.callback.TakePhotoCallback;
import com.zaltatro.auto.carcorder.controller.ZdCarCoderController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A photo from both cameras on a dash cam that publishes only a front camera: the back half fails
 * at once, the front one is asked of the dash-cam app and its answer comes back as the photo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZhangruiCarCoderControllerTest {

    @Test
    public void bothCamerasOnAFrontOnlyDashCamGiveTheFrontPhotoAndABackFailure() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.System.putInt(app.getContentResolver(), CarcorderDef.DEVICE_VALID_ID, 1); // front only
        List<String> answers = new ArrayList<>();
        ZdCarCoderController dashCam = ZdCarCoderController.getInstance(app);
        dashCam.addCallback(new TakePhotoCallback() {
            @Override
            public void onTakePhotoSuccess(int photoType, int camera, String photoPath) {
                answers.add("photo " + photoType + " " + camera + " " + photoPath);
            }

            @Override
            public void onTakePhotoFail(int photoType, int camera) {
                answers.add("fail " + photoType + " " + camera);
            }

            @Override
            public void onTakePhotoCancel(int photoType, int camera) {
                answers.add("cancel " + photoType + " " + camera);
            }
        });
        dashCam.init();

        dashCam.takePhoto(1, 3, false);
        assertEquals(Arrays.asList("fail 1 2"), answers);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent ask = sent.get(sent.size() - 1);
        assertEquals(CarcorderDef.CONTROLLER_ACTION, ask.getAction());
        assertEquals(CarcorderDef.TAKEPICTURE_CTRL, ask.getStringExtra(CarcorderDef.CONTROLLER_CTRL_TYPE));
        assertEquals(1, ask.getIntExtra(CarcorderDef.CARCORDER_CTRL_CODE, -1));
        assertEquals(1, ask.getIntExtra(CarcorderDef.TAKEPICTURE_CTRL_CAMERA_ID, -1));

        app.sendBroadcast(new Intent(CarcorderDef.TAKEPICTURE_RESPONSE_ACTION)
                .putExtra(CarcorderDef.TAKEPICTURE_RETRUN_PATH, "/sdcard/DCIM/front.jpg")
                .putExtra(CarcorderDef.TAKEPICTURE_RETRUN_CAMERA_ID, 1)
                .putExtra(CarcorderDef.TAKEPICTURE_RETURN_PHOTO_TYPE, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("fail 1 2", "photo 1 1 /sdcard/DCIM/front.jpg"), answers);
    }
}
