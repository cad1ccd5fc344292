package com.fentavan.radio.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.fentavan.radio.service.data.Frequency;
import com.fentavan.radio.service.data.RadioPoint;
import com.pridator.testing.WithStandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Calls to the radio service cross the binder through the proxy and the stub with their beans intact. */
@RunWith(RobolectricTestRunner.class)
public class RadioFeatureTest extends WithStandInServer {

    @Test
    public void frequenciesAndCallsCrossTheBinder() throws RemoteException {
        List<String> calls = new ArrayList<>();
        RadioFeature.Stub stub = new RadioFeature.Stub() {
            @Override public void setCurrentFrequency(int f, byte v, int t) { calls.add(f + "/" + v + "/" + t); }
            @Override public Frequency getCurrentFrequency() { return new Frequency(RadioConstant.BandType.FM1, 8750, "87.50"); }
            @Override public void seek(boolean s) {}
            @Override public void search(boolean s) {}
            @Override public void changeBand() {}
            @Override public void AMS() {}
            @Override public void INTRO() {}
            @Override public void setNearOn(boolean on) {}
            @Override public boolean isNearOn() { return true; }
            @Override public boolean isHasStrero() { return false; }
            @Override public void setStreroOn(boolean on) {}
            @Override public boolean isStreroOn() { return false; }
            @Override public void saveCurrentFrequency(byte v) {}
            @Override public Frequency[] getPrefabFrequency() {
                return new Frequency[]{new Frequency(RadioConstant.BandType.AM1, 531, "531"), null};
            }
            @Override public RadioPoint[] getRadioPoint() { return null; }
            @Override public byte getRadioState() { return 0; }
            @Override public void registCallback(RadioCallback c) {}
            @Override public void unRegistCallback(RadioCallback c) {}
            @Override public void prefeb(boolean f) {}
            @Override public void sendRadioCommand(byte t, byte v) {}
            @Override public void setRDSState(byte t, boolean f) {}
            @Override public boolean getRDSState(int t) { return false; }
            @Override public void setPTYType(byte t) {}
            @Override public byte getPTYType() { return 0; }
            @Override public byte getPrefabPTYType() { return 0; }
            @Override public String getRtMessage() { return null; }
        };
        // a binder of another process: no local interface, every call goes through transact
        RadioFeature remote = RadioFeature.Stub.asInterface(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return stub.transact(code, data, reply, flags);
            }
        });

        Frequency current = remote.getCurrentFrequency();
        assertEquals(RadioConstant.BandType.FM1, current.getBand());
        assertEquals(8750, current.getFrequency());
        assertEquals("87.50", current.getFrequencyView());
        Frequency[] presets = remote.getPrefabFrequency();
        assertEquals(2, presets.length);
        assertEquals("531", presets[0].getFrequencyView());
        assertNull(presets[1]);
        assertNull(remote.getRadioPoint());
        assertEquals(true, remote.isNearOn());
        remote.setCurrentFrequency(10110, (byte) 3, 1);
        assertEquals("[10110/3/1]", calls.toString());
    }
}
