package com.pridator.module.extensions.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.pridator.module.extensions.R;
import com.pridator.module.main.MainActivity;
import com.pridator.testing.MainScreen;
import com.pridator.testing.WithStandInServer;
import com.pridator.testing.MainThreadWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The entrance's weather badge with the car in Beijing: the car's fix names no city, so the city comes from reverse
 * geocoding (北京市), then its live weather from the AMap stand-in (晴, 3°C).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class WeatherBadgeTest extends WithStandInServer {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theBadgeShowsTheWeatherOfTheCarsCity() {
        MainScreen.placeCar(app, 39.912, 116.405);
        MainActivity screen = MainScreen.start(app, MainScreen.launcher()).get();
        TextView temperature = screen.findViewById(R.id.module_ext_id_weather_temp);
        assertTrue(MainThreadWait.runUntil(() -> "3°".equals(temperature.getText().toString()), 200, 20_000));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.module_ext_id_weather_container).getVisibility());
    }
}
