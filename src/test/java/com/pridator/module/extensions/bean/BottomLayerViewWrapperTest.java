package com.pridator.module.extensions.bean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridator.testing.WithStandInServer;
import android.view.View;


import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomLayerViewWrapperTest extends WithStandInServer {

    /** EntranceViewHolder queues a view once per offset: List.contains relies on this equality. */
    @Test
    public void sameViewAndOffsetIsQueuedOnce() {
        View view = new View(RuntimeEnvironment.getApplication());
        List<BottomLayerViewWrapper> queue = new ArrayList<>();
        queue.add(new BottomLayerViewWrapper(view, 10, 20));
        assertTrue(queue.contains(new BottomLayerViewWrapper(view, 10, 20)));
        assertFalse(queue.contains(new BottomLayerViewWrapper(view, 10, 0)));
        assertFalse(queue.contains(new BottomLayerViewWrapper(
                new View(RuntimeEnvironment.getApplication()), 10, 20)));
    }
}
