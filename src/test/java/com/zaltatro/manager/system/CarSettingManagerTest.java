package com.zaltatro.manager.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;

import com.fentavan.setting.service.AudioSettingCallback;
import com.fentavan.setting.service.SettingCallback;
import com.fentavan.setting.service.SettingFeature;
import com.zaltatro.manager.system.volume.VolumeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The volume goes through the car's settings service app, bound in its package as the manifest's queries allow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarSettingManagerTest {

    /** The head unit's settings service: it keeps the volume (audio parameter 14) and tells its audio callback. */
    private static final class CarSettingsService extends SettingFeature.Stub {
        private int volume = 30;
        private AudioSettingCallback audio;

        @Override
        public int getAudioParam(int type) {
            return type == 14 ? volume : 0;
        }

        @Override
        public void setAudioParam(int type, int value) throws RemoteException {
            if (type == 14) {
                volume = value;
                audio.notifyAudioParam(type, value);
            }
        }

        @Override
        public void registAudioCallback(AudioSettingCallback callback) {
            audio = callback;
        }

        @Override
        public void unRegistAudioCallback(AudioSettingCallback callback) {
        }

        @Override
        public void registCallback(SettingCallback callback) {
        }

        @Override
        public void unRegistCallback(SettingCallback callback) {
        }

        @Override
        public void setDayBackLight(int value) {
        }

        @Override
        public void setBackLightSwitch(boolean close) {
        }

        @Override
        public void setMute(boolean mute) {
        }
    }

    @Test
    public void theVolumeSetReachesTheCarsSettingsServiceAndItsChangeComesBack() {
        Application app = RuntimeEnvironment.getApplication();
        // The service app answers only a bind in its own package (Android refuses an implicit service intent).
        Intent bind = new Intent("com.fentavan.setting.service.ACTION_SETTING_SERVICE").setPackage("com.fentavan.setting.service");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.fentavan.setting.service", "com.fentavan.setting.service.SettingService"),
                new CarSettingsService());
        CarSettingManager manager = CarSettingManager.getInstance(app);
        assertNull(manager.getModel("brightnessModel"));
        VolumeModel volume = (VolumeModel) manager.getModel("volumeModel");
        List<Integer> heard = new ArrayList<>();
        volume.registerOnChangedListener(heard::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, volume.getVolume());

        volume.setVolume(160, VolumeModel.FLAG_SHOW_IU);

        assertEquals(100, volume.getVolume());
        assertEquals(List.of(30, 100), heard);
    }
}
