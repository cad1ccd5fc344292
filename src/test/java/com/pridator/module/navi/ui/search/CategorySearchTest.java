package com.pridator.module.navi.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.navi.AMapNaviView;
import com.pridator.commons.voice.AIAssist;
import com.pridator.map.mapview.AMapNaviViewHandler;
import com.pridator.module.navi.R;
import com.pridator.module.navi.constants.SearchApisHolder;
import com.pridator.service.fragmentmanager.FragmentDescriptor;
import com.pridator.service.fragmentmanager.IMogoFragmentManager;
import com.pridator.testing.MainScreen;
import com.pridator.testing.WithStandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * A category search (N2) opened as MogoSearchManagerImpl.categorySearch opens it: the POI search of the map
 * service (AMap stand-in over its place data) answers with the places of the category nearest the car first, the
 * result card shows them and the count is spoken.
 */
@RunWith(RobolectricTestRunner.class)
public class CategorySearchTest extends WithStandInServer {

    private AMapNaviView map;
    private IMogoFragmentManager fragments;

    @After
    public void tearDown() {
        fragments.clearAll();
        map.onDestroy();
        AMapNaviViewHandler.getInstance().release();
        AIAssist.getInstance(null).release();
    }

    @Test
    public void categorySearchShowsAndSpeaksTheResultCount() {
        Application app = RuntimeEnvironment.getApplication();
        AIAssist.getInstance(app).flush();
        // The car's GPS fix, near Tian'anmen, and the location client the map screen starts.
        MainScreen.placeCar(app, 39.905, 116.405);
        SearchApisHolder.getLocationClientApis().start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(android.R.id.custom);
        activity.setContentView(container);
        // the map screen, as MapFragment binds it to the UI controller
        map = new AMapNaviView(app);
        map.layout(0, 0, 1280, 720);
        map.onCreate(null);
        ((AMapNaviViewHandler) SearchApisHolder.getUiControllerApis()).init(map);
        fragments = SearchApisHolder.getFragmentManager();
        fragments.init(activity, android.R.id.custom);

        fragments.push(new FragmentDescriptor.Builder()
                .fragment(CategorySearchFragment.Companion.newInstance("加油站"))
                .tag("PATH_FRAGMENT_SEARCH_CATEGORY")
                .notifyMainModule(true)
                .build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("加油站", ((EditText) activity.findViewById(R.id.et_navi_search)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_search_result).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pb_path).getVisibility());
        List<String> spoken = MainScreen.spoken(app);
        assertEquals("搜索到5个位置，请选择", spoken.get(spoken.size() - 1));
        RecyclerView list = activity.findViewById(R.id.rv_search_result);
        assertEquals("中国石化加油站(东单)", MainScreen.rowText(list, 0, R.id.tv_position));
        assertEquals("中国石油加油站(西单)", MainScreen.rowText(list, 1, R.id.tv_position));
    }
}
