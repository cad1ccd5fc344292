package com.pridator.module.navi.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pridator.module.main.MainActivity;
import com.pridator.module.navi.R;
import com.pridator.testing.MainScreen;
import com.pridator.testing.WithStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The map mode picked in the navigation settings (search bar → 更多设置) turns the map at once and opens the next start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapModeSettingTest extends WithStandInServer {

    /** The ground colour that the map stand-in draws at night. */
    private static final int NIGHT = 0xFF1D2733;

    @Test
    public void thePickedModeShowsAtOnceAndAtTheNextStart() {
        ActivityController<MainActivity> first = MainScreen.start();
        MainActivity main = first.get();
        MainScreen.withText(main.getWindow().getDecorView(), "你要去哪儿").performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((View) MainScreen.withText(main.getWindow().getDecorView(), "更多设置").getParent()).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        main.findViewById(R.id.rb_navi_night).performClick();
        assertEquals(NIGHT, ground(main));
        main.findViewById(R.id.rb_navi_day).performClick();
        assertNotEquals(NIGHT, ground(main));

        main.findViewById(R.id.rb_navi_night).performClick();
        first.pause().stop();
        // The next start (Android would have ended the process with the screen).
        assertEquals(NIGHT, ground(MainScreen.start().get()));
    }

    /** The colour of the map's corner as drawn. */
    private static int ground(MainActivity main) {
        View map = main.findViewById(com.pridator.module.map.R.id.module_map_id_map);
        Bitmap shot = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(shot));
        return shot.getPixel(1, 1);
    }
}
