package com.pridator.module.v2x;

import static com.pridator.testing.MainThreadWait.waitFor;
import static com.pridator.testing.RoadEventUpload.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.module.common.entity.MarkerCardResult;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerLocation;
import com.pridator.module.common.entity.MarkerUserInfo;
import com.pridator.module.v2x.entity.V2XHistoryScenarioData;
import com.pridator.module.v2x.fragment.V2XEventPanelFragment;
import com.pridator.module.v2x.listener.V2XLocationListener;
import com.pridator.module.v2x.listener.V2XMessageListener_401012;
import com.pridator.module.v2x.receiver.SceneBroadcastReceiver;
import com.pridator.module.v2x.utils.V2XSQLiteUtils;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.IMogoServiceApis;
import com.pridator.service.eventpanel.IEventPanelProvider;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.module.IMogoModuleProvider;
import com.pridator.testing.WithStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/**
 * The event panel as the program reaches it ("/event/panel", also looked up as IEventPanelProvider), and a road
 * event pushed over the socket (401012) becoming a row of its history tab; its surrounding and my-shares tabs show the
 * road events that cars posted to the stand-in server; an illegal parking posted where the car stops is kept in its history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class V2XEventPanelTest extends WithStandInServer {

    @Test
    public void thePanelsTabsShowAPushedRoadEventAndTheRoadEventsThatCarsPosted() {
        post("PANEL-B", "10002", 39.909, 116.401); // another car's, 200 m away
        post("PANEL-A", "10007", 39.9087, 116.3995); // this car's, here
        post("PANEL-A", "10003", 40.10, 116.50); // this car's, 23 km away
        post("PANEL-B", "10016", 39.9088, 116.3996); // an illegal parking, 15 m away
        ShadowSystemProperties.override("zhidao.serial", "PANEL-A");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9087);
        here.setLongitude(116.3995);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // the car's location client, as the program's start starts it
        ((IMogoServiceApis) ARouter.getInstance().build("/mogoservice/apis").navigation())
                .getMapServiceApi().getSingletonLocationClient(RuntimeEnvironment.getApplication()).start();

        // the route answers both as a module and as the event-panel provider; the fragment has four pages
        Object route = ARouter.getInstance().build("/event/panel").navigation();
        assertTrue(route instanceof IEventPanelProvider);
        Fragment panel = ((IMogoModuleProvider) route).createFragment(RuntimeEnvironment.getApplication(), null);
        assertTrue(panel instanceof V2XEventPanelFragment);
        // as V2XModuleProvider.init: the module's context and the scene bus
        V2XUtils.init(RuntimeEnvironment.getApplication());
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(
                new SceneBroadcastReceiver(), new IntentFilter("com.v2x.scene_handler_broadcast"));
        V2XSQLiteUtils.clearScenarioHistoryData();

        MarkerLocation where = new MarkerLocation();
        where.setLat(39.9087);
        where.setLon(116.3995);
        where.setAddress("长安街");
        MarkerExploreWay event = new MarkerExploreWay();
        event.setInfoId("road-1");
        event.setPoiType("10006");
        event.setLocation(where);
        event.setDistance(180);
        MarkerUserInfo reporter = new MarkerUserInfo();
        reporter.setUserName("reporter");
        event.setUserInfo(reporter);
        MarkerCardResult push = new MarkerCardResult();
        push.setMessageTime(System.currentTimeMillis());
        push.setExploreWay(Collections.singletonList(event));
        new V2XMessageListener_401012().onMsgReceived(push);
        idle(100);

        List<V2XHistoryScenarioData> rows = V2XSQLiteUtils.getScenarioHistoryData();
        assertEquals(1, rows.size());
        assertEquals(1000, (int) rows.get(0).getScenarioType());
        assertTrue(rows.get(0).getEventJsonData().contains("road-1"));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        ViewPager2 pages = panel.getView().findViewById(R.id.vpEventPanel);
        assertEquals(4, pages.getAdapter().getItemCount());
        RecyclerView history = null;
        for (int i = 0; i < 50 && (history == null || history.getAdapter().getItemCount() < 2); i++) {
            idle(100); // the history is read on the work thread, then shown on the main thread
            history = panel.getView().findViewById(R.id.recyclerView);
        }
        assertEquals("the pushed event and the footer", 2, history.getAdapter().getItemCount());

        // the car stops there: the illegal parking that another car posted is told and kept in the history (1008)
        MogoLocation stop = new MogoLocation();
        stop.setLatitude(39.9087);
        stop.setLongitude(116.3995);
        V2XServiceManager.getV2XStatusManager().setLocation(stop);
        V2XLocationListener.getInstance().onCarDriving2Stop(stop);
        waitFor(() -> V2XSQLiteUtils.getScenarioHistoryData().stream().anyMatch(row -> row.getScenarioType() == 1008));

        // surrounding tab: the posted events within 5 km of the car
        ((RadioButton) panel.getView().findViewById(R.id.rbSurroundingEvent)).setChecked(true);
        assertEquals(1, pages.getCurrentItem());
        waitFor(() -> textOf(panel, R.id.tv_brief).equals("周边5公里内有2个交通事件"));

        // my shares: this car's two events, with its share count in the header
        ((RadioButton) panel.getView().findViewById(R.id.rbShareEvents)).setChecked(true);
        waitFor(() -> textOf(panel, R.id.share_num).equals("2"));
        assertEquals("0", textOf(panel, R.id.share_approve));
    }

    /** The text of the shown view ID in the panel, "" while there is none. */
    private static String textOf(Fragment panel, int id) {
        View view = panel.getView().findViewById(id);
        return view instanceof TextView && view.isShown() ? ((TextView) view).getText().toString() : "";
    }

    private static void idle(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
