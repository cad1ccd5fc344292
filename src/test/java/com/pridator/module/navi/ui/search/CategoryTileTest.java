package com.pridator.module.navi.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pridator.module.main.MainActivity;
import com.pridator.module.navi.R;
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
 * A category tile of the search screen (停车场), with the car in Beijing north of Tian'anmen: the category's places
 * of the AMap stand-in, nearest the car first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class CategoryTileTest extends WithStandInServer {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aTileListsItsPlacesNearestTheCarFirstAndItsPageClosedEarlyDropsTheLateAnswer() {
        MainScreen.placeCar(app, 39.912, 116.405);
        MainActivity screen = MainScreen.start(app, MainScreen.launcher()).get();
        MainScreen.withText(screen, screen.getString(com.pridator.module.extensions.R.string.module_ext_str_search_hint)).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tile(screen).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        RecyclerView places = screen.findViewById(R.id.rv_search_result);
        assertEquals("王府井地下停车场", MainScreen.rowText(places, 0, R.id.tv_position));
        assertEquals("国家博物馆停车场", MainScreen.rowText(places, 1, R.id.tv_position));
        assertEquals("西单停车场", MainScreen.rowText(places, 2, R.id.tv_position));

        // back to the tiles; the tile again, and its page closed before the places arrive: the late answer is dropped
        back(screen);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tile(screen).performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        back(screen);
        screen.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CategorySearchFragment));
    }

    /** The 停车场 tile of the search screen. */
    private static View tile(MainActivity screen) {
        View tile = MainScreen.withText(screen, "停车场");
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        return tile;
    }

    /** The back arrow of the category's page. */
    private static void back(MainActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategorySearchFragment) {
                f.requireView().findViewById(R.id.iv_navi_back).performClick();
            }
        }
    }
}
