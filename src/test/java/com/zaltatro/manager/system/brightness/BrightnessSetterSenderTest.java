package com.zaltatro.manager.system.brightness;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.pridator.testing.WithStandInServer;
import com.zaltatro.manager.system.state.BooleanState;
import com.zaltatro.manager.system.state.BrightnessMode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Off the Reglink and NWD series, the day brightness is kept only in day mode, and the automatic
 * brightness (on until set) is kept in the settings, its changes told to the listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class BrightnessSetterSenderTest extends WithStandInServer {

    @Test
    public void dayBrightnessKeptInDayModeAndAutoChangesReachListeners() {
        Context context = RuntimeEnvironment.getApplication();
        BrightnessDaySetterSender day = new BrightnessDaySetterSender(context);
        day.setBrightness(120);
        day.setBrightnessMode(BrightnessMode.NIHGT);
        day.setBrightness(40);
        assertEquals(120, day.getBrightness(-1));

        BrightnessAutoSetterSender auto = new BrightnessAutoSetterSender(context);
        List<BooleanState> heard = new ArrayList<>();
        auto.registerOnChangedListener(heard::add);
        assertEquals(BooleanState.TRUE, auto.getBrightnessAuto());
        auto.setBrightnessAudo(BooleanState.FALSE);
        ShadowLooper.idleMainLooper();
        assertEquals(BooleanState.FALSE, auto.getBrightnessAuto());
        assertEquals(1, heard.size());
        assertEquals(BooleanState.FALSE, heard.get(0));
    }
}
