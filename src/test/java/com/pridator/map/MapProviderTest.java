package com.pridator.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNaviView;
import com.pridator.commons.AbsMogoApplication;
import com.pridator.map.mapview.AMapNaviViewHandler;
import com.pridator.service.map.listener.IMogoMapListener;
import com.pridator.service.map.location.IMogoLocationClient;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.marker.IMogoMarker;
import com.pridator.service.map.marker.MogoMarkerOptions;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.model.MogoPoi;
import com.pridator.service.map.navi.IMogoNavi;
import com.pridator.service.map.navi.IMogoNaviListener;
import com.pridator.service.map.navi.MogoCalculatePath;
import com.pridator.testing.WithStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The map jobs through MapProvider, as the program reaches them ("/map/api"), on the AMap stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AbsMogoApplication.class)
public class MapProviderTest extends WithStandInServer {

    private Application app;
    private MapProvider provider;
    private final List<String> events = new ArrayList<>();
    private AMapNaviView view;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        provider = new MapProvider();
        provider.init(app);
    }

    @After
    public void tearDown() {
        provider.getHostListenerRegister().unregisterHostMapListener();
        provider.getHostListenerRegister().unregisterHostNaviListener();
        provider.getHostListenerRegister().unregisterMarkerClickListener();
        if (view != null) {
            // as MapFragment.onDestroyView
            view.onDestroy();
            AMapNaviViewHandler.getInstance().release();
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void gpsFix(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /** As MapFragment.onViewCreated: the map view bound to the UI controller. */
    private AMapNaviView showMap() {
        view = new AMapNaviView(app);
        view.layout(0, 0, 1280, 720);
        view.onCreate(null);
        ((AMapNaviViewHandler) provider.getMapUIController()).init(view);
        return view;
    }

    @Test
    public void aGpsFixReachesTheLocationListenerWithItsAddressAlsoAfterDestroyAndRestart() {
        List<MogoLocation> fixes = new ArrayList<>();
        IMogoLocationClient client = provider.getSingletonLocationClient(app);
        client.addLocationListener(fixes::add);
        client.start(1000);
        gpsFix(31.2304, 121.4737);
        idle(1500);

        assertFalse(fixes.isEmpty());
        MogoLocation fix = fixes.get(fixes.size() - 1);
        assertEquals(31.2304, fix.getLatitude(), 1e-9);
        assertEquals(121.4737, fix.getLongitude(), 1e-9);
        // no address in the fix: the reverse geocode filled it in before dispatch (the place there: 人民广场)
        assertEquals("上海市黄浦区人民大道人民广场", fix.getAddress());

        client.destroy();
        List<MogoLocation> later = new ArrayList<>();
        client.start(1000);
        client.addLocationListener(later::add);
        gpsFix(30.0, 120.0);
        idle(1500);
        assertFalse(later.isEmpty());
        assertEquals(30.0, later.get(later.size() - 1).getLatitude(), 1e-9);
        client.destroy();
    }

    @Test
    public void aClickedMarkerReachesItsOwnListenerAndTheHost() {
        showMap();
        IMogoMarker marker = provider.getMarkerManager(app).addMarker("owner",
                new MogoMarkerOptions().position(new MogoLatLng(39.9, 116.4))
                        .icon(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)).anchor(0.5f, 0.5f));
        marker.setOnMarkerClickListener(m -> events.add("own " + (m == marker)));
        provider.getHostListenerRegister().registerMarkerClickListener(m -> {
            events.add("host " + (m == marker));
            return true;
        });

        AMap map = view.getMap();
        Point p = map.getProjection().toScreenLocation(new LatLng(39.9, 116.4));
        map.click(p.x, p.y);

        assertEquals(List.of("own true", "host true"), events);
        assertEquals(1, provider.getMarkerManager(app).getMarkers("owner").size());
    }

    @Test
    public void mapClickPoiClickAndTouchReachTheHostMapListener() {
        showMap();
        provider.getHostListenerRegister().registerHostMapListener(new IMogoMapListener() {
            @Override
            public void onMapClick(MogoLatLng latLng) {
                events.add("click " + Math.round(latLng.lat * 100) + "," + Math.round(latLng.lon * 100));
            }

            @Override
            public void onPOIClick(MogoPoi poi) {
                events.add("poi " + poi.getName() + " " + poi.getCoordinate().lat);
            }

            @Override
            public void onTouch(MotionEvent event) {
                events.add("touch " + event.getActionMasked());
            }
        });
        AMap map = view.getMap();
        map.moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLng(new LatLng(39.9, 116.4)));
        Point centre = map.getProjection().toScreenLocation(new LatLng(39.9, 116.4));
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, centre.x, centre.y, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, centre.x, centre.y, 0));
        map.clickPoi(new Poi("天安门", new LatLng(39.908, 116.397), "B000A60DA1"));

        assertEquals(List.of("touch 0", "touch 1", "click 3990,11640", "poi 天安门 39.908"), events);
    }

    @Test
    public void aRouteIsCalculatedDrawnAndDrivenThenStopped() {
        showMap();
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
                location(39.90, 116.40));
        provider.getHostListenerRegister().registerHostNaviListener(new IMogoNaviListener() {
            @Override
            public void onCalculateSuccess() {
                events.add("calculated");
            }

            @Override
            public void onStartNavi() {
                events.add("start");
            }

            @Override
            public void onStopNavi() {
                events.add("stop");
            }
        });
        IMogoNavi navi = provider.getNavi(app);
        navi.naviTo(new MogoLatLng(39.95, 116.45));
        idle(500);

        assertEquals(List.of("calculated"), events);
        List<MogoCalculatePath> paths = navi.getCalculatedStrategies();
        assertFalse(paths.isEmpty());
        assertTrue(paths.get(0).getDistance() > 6000);
        assertEquals(39.95, paths.get(0).getCoordList().get(paths.get(0).getCoordList().size() - 1).lat, 1e-6);
        assertEquals(paths.size(), navi.getCalculatedStrategies().size());

        navi.startNavi(false);
        idle(1500);
        assertTrue(navi.isNaviing());
        navi.stopNavi();
        assertFalse(navi.isNaviing());
        assertEquals(List.of("calculated", "start", "stop"), events);
        assertTrue(navi.getCalculatedStrategies().isEmpty());
    }

    private static Location location(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        return l;
    }
}
