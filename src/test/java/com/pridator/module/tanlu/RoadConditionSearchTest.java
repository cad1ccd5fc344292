package com.pridator.module.tanlu;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.service.map.IMapProvider;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.testing.MainScreen;
import com.pridator.testing.WithStandInServer;
import com.pridator.testing.MainThreadWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The road-condition search of a named place (the voice assistant's deep link): the place is looked up by its name
 * in the AMap stand-in's places, and the road server is asked for the road events there; none has been shared, so
 * the map is moved to the place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class RoadConditionSearchTest extends WithStandInServer {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aSearchLinkLooksUpThePlaceByItsName() {
        ShadowSystemProperties.override("zhidao.serial", "RCSN0003");
        MainScreen.placeCar(app, 39.912, 116.405);
        MainScreen.start(app, new Intent(Intent.ACTION_VIEW, Uri.parse("mogo://launcher/main/switch2?type=search-road-condition"
                + "&intentStr=com.zaltatro.pathfinder.specifiedroad.search&city=&keywords="
                + "&data=" + Uri.encode("{\"op\":\"查询\",\"location\":\"天安门广场\",\"obj\":\"拥堵\"}"))));
        IMapProvider map = (IMapProvider) ARouter.getInstance().build("/map/api").navigation();
        assertTrue(MainThreadWait.runUntil(() -> {
            MogoLatLng centre = map.getMapUIController().getWindowCenterLocation();
            return Math.abs(centre.lat - 39.903179) < 1e-4 && Math.abs(centre.lon - 116.397755) < 1e-4;
        }, 200, 20_000));
    }
}
