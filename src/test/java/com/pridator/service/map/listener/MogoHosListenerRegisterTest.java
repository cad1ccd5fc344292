package com.pridator.service.map.listener;

import static org.junit.Assert.assertEquals;

import com.pridator.service.map.model.MogoLatLng;
import com.pridator.testing.WithStandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MogoHosListenerRegisterTest extends WithStandInServer {

    private static class Recorder implements IMogoMapListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onMapChanged(MogoLatLng latLng, float zoom, float tilt, float bearing) {
            events.add("changed " + latLng.lat + "," + latLng.lon + " z" + zoom);
        }

        @Override
        public void onLockMap(boolean isLock) {
            events.add("lock " + isLock);
        }
    }

    @After
    public void tearDown() {
        MogoHosListenerRegister.getInstance().unregisterHostMapListener();
    }

    @Test
    public void mapEventsReachOnlyTheLatestRegisteredHost() {
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        MogoHosListenerRegister.getInstance().registerHostMapListener(first);
        MogoMapListenerHandler.getInstance().onMapChanged(new MogoLatLng(39.9, 116.4), 16f, 0f, 0f);

        MogoHosListenerRegister.getInstance().registerHostMapListener(second);
        MogoMapListenerHandler.getInstance().onLockMap(true);

        assertEquals(List.of("changed 39.9,116.4 z16.0"), first.events);
        assertEquals(List.of("lock true"), second.events);
    }

    @Test
    public void eventsAfterUnregisterAreDropped() {
        Recorder host = new Recorder();
        MogoHosListenerRegister.getInstance().registerHostMapListener(host);
        MogoHosListenerRegister.getInstance().unregisterHostMapListener();

        MogoMapListenerHandler.getInstance().onLockMap(false);
        MogoMapListenerHandler.getInstance().onMapLoaded();

        assertEquals(0, host.events.size());
    }
}
