package com.android.utils.ui.picker;

import static org.junit.Assert.assertEquals;

import com.pridator.testing.WithStandInServer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CycleListViewTest extends WithStandInServer {

    @Test
    public void dragWrapsRoundTheListAndTellsTheListenerOnLift() {
        CycleListView wheel = new CycleListView(RuntimeEnvironment.getApplication());
        ArrayList<CycleListView.Item> hours = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            CycleListView.Item item = new CycleListView.Item();
            item.setNumber(i);
            hours.add(item);
        }
        wheel.setList(hours);
        wheel.setCurrIndex(13);
        assertEquals(1, wheel.getShowCurrent().getNumber());

        wheel.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 100, 500); // 5 rows of 100
        int[] changes = {0};
        wheel.setOnChangeListener(view -> changes[0]++);
        touch(wheel, MotionEvent.ACTION_DOWN, 100);
        touch(wheel, MotionEvent.ACTION_MOVE, 320); // two rows down: back past 0 to 11
        assertEquals(0, changes[0]);
        touch(wheel, MotionEvent.ACTION_UP, 320);
        assertEquals(11, wheel.getShowCurrent().getNumber());
        assertEquals(1, changes[0]);
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 50, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }
}
