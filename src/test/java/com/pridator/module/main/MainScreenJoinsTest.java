package com.pridator.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.module.main.windowview.FloatingViewHandler;
import com.pridator.service.main.IMainViewManagerProvider;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.listener.IMogoMapListener;
import com.pridator.service.module.IMogoRegisterCenter;
import com.pridator.service.windowview.IMogoWindowManager;
import com.pridator.testing.WithStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's joins, fetched by their routes as the modules fetch them: the listener registry
 * with the event fan-out, the left/right panel switch and the floating views by priority.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJoinsTest extends WithStandInServer {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void mapEventsFanOutToEachListenerUnderItsKey() {
        IMogoRegisterCenter center = (IMogoRegisterCenter) ARouter.getInstance().build("/registercenter/api").navigation();
        List<String> got = new ArrayList<>();
        center.registerMogoMapListener("a", new IMogoMapListener() {
            @Override
            public void onMapClick(MogoLatLng latLng) {
                got.add("a " + latLng.lat);
            }
        });
        center.registerMogoMapListener("b", new IMogoMapListener() {
            @Override
            public void onMapClick(MogoLatLng latLng) {
                throw new IllegalStateException("one listener's failure stops no other");
            }
        });
        // A second listener under the same key replaces the first.
        center.registerMogoMapListener("c", new IMogoMapListener() {
            @Override
            public void onMapClick(MogoLatLng latLng) {
                got.add("lost");
            }
        });
        center.registerMogoMapListener("c", new IMogoMapListener() {
            @Override
            public void onMapClick(MogoLatLng latLng) {
                got.add("c " + latLng.lon);
            }
        });
        EventDispatchCenter.getInstance().onMapClick(new MogoLatLng(39.9, 116.4));
        center.unregisterMogoMapListener("a");
        EventDispatchCenter.getInstance().onMapClick(new MogoLatLng(1, 2));

        got.sort(null);
        assertEquals(List.of("a 39.9", "c 116.4", "c 2.0"), got);
    }

    @Test
    public void oneLeftAndOneRightPanelShowAtATime() {
        IMainViewManagerProvider panels = (IMainViewManagerProvider) ARouter.getInstance().build("/main/view").navigation();
        View history = new View(context);
        View room = new View(context);
        View team = new View(context);
        panels.addRightPanel("/history/record", history);
        panels.addRightPanel("/roomnum/input", room);
        panels.addLeftPanel("/left/panel", team);
        assertThrows(IllegalArgumentException.class, () -> panels.addRightPanel("/roomnum/input", new View(context)));

        panels.showRightPanel("/history/record");
        panels.showLeftPanel("/left/panel");
        panels.showRightPanel("/roomnum/input");
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(View.VISIBLE, room.getVisibility());
        assertEquals(View.VISIBLE, team.getVisibility());

        panels.hideAllPanel();
        assertEquals(View.GONE, room.getVisibility());
        assertEquals(View.GONE, team.getVisibility());
    }

    @Test
    public void aFloatingViewIsReplacedOnlyByAnEqualOrHigherPriority() {
        FrameLayout layer = new FrameLayout(context);
        FloatingViewHandler.init(layer);
        IMogoWindowManager windows = (IMogoWindowManager) ARouter.getInstance().build("/windowmanger/api").navigation();
        View alarm = new View(context);
        View tip = new View(context);
        View warning = new View(context);
        FrameLayout.LayoutParams corner = new FrameLayout.LayoutParams(10, 10);
        corner.leftMargin = 300;

        windows.addView(5, alarm, corner, false);
        windows.addView(3, tip, 0, 0, false);
        assertSame(alarm, layer.getChildAt(0));
        assertNull(tip.getParent());

        // The new view takes its own x/y, not the params of the view it replaces.
        windows.addView(5, warning, 40, 60, false);
        assertEquals(1, layer.getChildCount());
        FrameLayout.LayoutParams placed = (FrameLayout.LayoutParams) warning.getLayoutParams();
        assertEquals(40, placed.leftMargin);
        assertEquals(60, placed.topMargin);

        // Removing the tracked view lets any priority in again.
        windows.removeView(warning);
        windows.addView(0, tip, 0, 0, false);
        assertSame(tip, layer.getChildAt(0));
        windows.removeView(tip);
        FloatingViewHandler.clear();
    }
}
