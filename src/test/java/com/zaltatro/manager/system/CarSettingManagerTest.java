package com.zaltatro.manager.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zaltatro.manager.system.volume.VolumeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Without the car's settings service the volume model stays on its not-connected path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarSettingManagerTest {

    @Test
    public void withoutTheSettingsServiceTheVolumeReadsZeroAndSettingsAreDropped() {
        Application app = RuntimeEnvironment.getApplication();
        CarSettingManager manager = CarSettingManager.getInstance(app);
        assertNull(manager.getModel("brightnessModel"));
        VolumeModel volume = (VolumeModel) manager.getModel("volumeModel");
        List<Integer> heard = new ArrayList<>();
        volume.registerOnChangedListener(heard::add);

        volume.setVolume(60, VolumeModel.FLAG_SHOW_IU);

        assertEquals(0, volume.getVolume());
        assertTrue(heard.isEmpty());
    }
}
