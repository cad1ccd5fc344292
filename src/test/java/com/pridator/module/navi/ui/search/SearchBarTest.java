package com.pridator.module.navi.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pridator.module.main.MainActivity;
import com.pridator.module.navi.R;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.testing.MainScreen;
import com.pridator.testing.WithStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The entrance's search bar, with the car in Beijing north of Tian'anmen: each typed keyword lists the AMap
 * stand-in's tips for it (nearest the car first), and the picked tip opens the route choice to its point.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SearchBarTest extends WithStandInServer {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void typedKeywordsListTipsAndThePickedOneOpensItsRouteChoice() {
        MainScreen.placeCar(app, 39.912, 116.405);
        MainActivity screen = MainScreen.start(app, MainScreen.launcher()).get();
        MainScreen.withText(screen, screen.getString(com.pridator.module.extensions.R.string.module_ext_str_search_hint)).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        EditText box = screen.findViewById(R.id.et_navi_search);
        RecyclerView tips = screen.findViewById(R.id.rv_navi_search);

        box.setText("加油站");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("中国石化加油站(东单)", MainScreen.rowText(tips, 0, R.id.tv_position));
        box.setText("天安门广场");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("天安门广场", MainScreen.rowText(tips, 0, R.id.tv_position));
        assertEquals("天安门广场东侧公共卫生间", MainScreen.rowText(tips, 1, R.id.tv_position));

        MainScreen.row(tips, 0).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ChoosePathFragment route = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            route = f instanceof ChoosePathFragment ? (ChoosePathFragment) f : route;
        }
        assertNotNull(route);
        MogoLatLng to = route.requireArguments().getParcelable("key_Parcelable");
        assertEquals(39.903179, to.lat, 1e-6);
        assertEquals(116.397755, to.lon, 1e-6);
    }
}
