package com.pridator.module.v2x.listener;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Point;
import android.os.Looper;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNaviView;
import com.pridator.map.mapview.AMapNaviViewHandler;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes;
import com.pridator.module.v2x.utils.V2XUtils;
import com.pridator.service.map.marker.IMogoMarker;
import com.pridator.testing.WithStandInServer;
import com.pridator.utils.network.utils.GsonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

/** Special vehicles pushed over the socket (401005) become car markers on the map; a tap opens the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class V2XSpecialCarMarkerTest extends WithStandInServer {

    private AMapNaviView view;

    @After
    public void tearDown() {
        view.onDestroy();
        AMapNaviViewHandler.getInstance().release();
    }

    @Test
    public void policeAndAmbulanceBecomeMarkersAndAnotherPushReplacesThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as MapFragment: the map view bound to the UI controller
        view = new AMapNaviView(app);
        view.layout(0, 0, 1280, 720);
        view.onCreate(null);
        AMapNaviViewHandler.getInstance().init(view);
        // as V2XModuleProvider.init
        V2XUtils.init(app);
        V2XServiceManager.init(app);

        V2XMessageListener_401005 listener = new V2XMessageListener_401005();
        listener.onMsgReceived(GsonUtil.objectFromJson("{\"coordinates\":["
                + "{\"targetId\":10003,\"lat\":39.901,\"lon\":116.401},"
                + "{\"targetId\":10002,\"lat\":39.902,\"lon\":116.402}]}", V2XSpecialCarRes.class));
        assertEquals(2, waitForMarkers(2));

        // A tap on the police car reaches the listener the push handed over: it opens that marker only.
        view.getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.9015, 116.4015)));
        view.getMap().moveCamera(CameraUpdateFactory.zoomTo(18));
        Point police = view.getMap().getProjection().toScreenLocation(new LatLng(39.901, 116.401));
        view.getMap().click(police.x, police.y - 5); // on the car's icon, which stands on its place
        for (IMogoMarker marker : V2XServiceManager.getMarkerManager().getMarkers("V2X_MARKER_SPECIAL_CAR")) {
            assertEquals(marker.getPosition().lat == 39.901, ((MarkerShowEntity) marker.getObject()).isChecked());
        }

        listener.onMsgReceived(GsonUtil.objectFromJson("{\"coordinates\":["
                + "{\"targetId\":10004,\"lat\":39.903,\"lon\":116.403}]}", V2XSpecialCarRes.class));
        assertEquals(1, waitForMarkers(1));
    }

    /** The markers are drawn on the work thread. */
    private static int waitForMarkers(int wanted) throws InterruptedException {
        int n = -1;
        for (int i = 0; i < 50 && n != wanted; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            java.util.List<?> markers = V2XServiceManager.getMarkerManager().getMarkers("V2X_MARKER_SPECIAL_CAR");
            n = markers == null ? 0 : markers.size();
        }
        return n;
    }
}
