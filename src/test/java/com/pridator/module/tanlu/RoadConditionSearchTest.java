package com.pridator.module.tanlu;

import static com.pridator.testing.RoadEventUpload.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.module.main.MainActivity;
import com.pridator.service.map.IMapProvider;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.testing.MainScreen;
import com.pridator.testing.WithStandInServer;
import com.pridator.testing.MainThreadWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.List;

/**
 * The road-condition search of a named place (the voice assistant's deep link): the place is looked up by its name
 * in the AMap stand-in's places, and the road server is asked for the road events there; none has been shared, so
 * the map is moved to the place. The assistant's road-info query names the city before the place: once two cars have
 * shared events there, they are listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class RoadConditionSearchTest extends WithStandInServer {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aSearchLinkLooksUpThePlaceByItsName() {
        ShadowSystemProperties.override("zhidao.serial", "RCSN0003");
        MainScreen.placeCar(app, 39.912, 116.405);
        ActivityController<MainActivity> main = MainScreen.start(app, new Intent(Intent.ACTION_VIEW, Uri.parse("mogo://launcher/main/switch2?type=search-road-condition"
                + "&intentStr=com.zaltatro.pathfinder.specifiedroad.search&city=&keywords="
                + "&data=" + Uri.encode("{\"op\":\"查询\",\"location\":\"天安门广场\",\"obj\":\"拥堵\"}"))));
        IMapProvider map = (IMapProvider) ARouter.getInstance().build("/map/api").navigation();
        assertTrue(MainThreadWait.runUntil(() -> {
            MogoLatLng centre = map.getMapUIController().getWindowCenterLocation();
            return Math.abs(centre.lat - 39.903179) < 1e-4 && Math.abs(centre.lon - 116.397755) < 1e-4;
        }, 200, 20_000));

        // "天安门堵不堵": the assistant names the city and the place apart; the two events posted near 天安门 are listed
        post("RCSN0004", "10007", 39.9092, 116.3975);
        post("RCSN0005", "10007", 39.9100, 116.3980);
        ShadowSystemProperties.override("zhidao.serial", "RCSN0003");
        assertEquals("onQueryRoadInfoSuccess roadInfoList.size() = 2", askRoadInfo(main, "天安门"));
        // a place that the map does not know: nothing is listed
        assertEquals("onQueryRoadInfoFail ----- msg = 没有根据地址查询到对应的经纬度", askRoadInfo(main, "颐和园"));
        main.pause().stop();
    }

    /** The assistant's road-info query for the place in 北京, warm; what the card window logs of its answer. */
    private static String askRoadInfo(ActivityController<MainActivity> main, String place) {
        int before = ShadowLog.getLogsForTag("TanluListWindow").size();
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("mogo://launcher/main/switch2?type=search-road-condition"
                + "&intentStr=com.zaltatro.roadcondition.roadinfo&city=" + Uri.encode("北京") + "&keywords=" + Uri.encode(place)))
                .setPackage(main.get().getPackageName()));
        String[] answer = new String[1];
        assertTrue(place, MainThreadWait.runUntil(() -> {
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TanluListWindow");
            logs.subList(before, logs.size()).stream().filter(l -> l.msg.startsWith("onQueryRoadInfo")).findFirst()
                    .ifPresent(l -> answer[0] = l.msg.replaceAll("  >>.*", ""));
            return answer[0] != null;
        }, 200, 20_000));
        return answer[0];
    }
}
