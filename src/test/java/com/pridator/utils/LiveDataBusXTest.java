package com.pridator.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import com.pridator.testing.WithStandInServer;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveDataBusXTest extends WithStandInServer {

    private static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void postedValueReachesObserverOfSameKey() {
        // As AuthorizeDialog posts "banner" and MainActivity observes it.
        Owner owner = new Owner();
        List<Boolean> got = new ArrayList<>();
        LiveDataBusX.getInstance().with("banner-test", Boolean.class).observe(owner, got::add);
        LiveDataBusX.getInstance().with("banner-test", Boolean.class).postValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        assertSame(Boolean.TRUE, got.get(0));
    }

    @Test
    public void valuePostedBeforeObservingIsNotReplayed() {
        LiveDataBusX.getInstance().with("cancel-test", String.class).postValue("取消");
        shadowOf(Looper.getMainLooper()).idle();
        Owner owner = new Owner();
        List<String> got = new ArrayList<>();
        LiveDataBusX.getInstance().with("cancel-test", String.class).observe(owner, got::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, got.size());
        LiveDataBusX.getInstance().with("cancel-test", String.class).postValue("again");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        assertEquals("again", got.get(0));
    }

    @Test
    public void destroyedOwnerGetsNothingMore() {
        Owner owner = new Owner();
        List<String> got = new ArrayList<>();
        LiveDataBusX.getInstance().with("text-test", String.class).observe(owner, got::add);
        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
        LiveDataBusX.getInstance().with("text-test", String.class).postValue("late");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, got.size());
    }
}
