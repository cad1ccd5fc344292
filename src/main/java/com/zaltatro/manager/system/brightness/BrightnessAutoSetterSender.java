/*
 * Reads, writes and watches the automatic-brightness on/off flag. On car series 40, reads and
 * writes go through ReglinkSettings static calls. Reglink auto-state callbacks are forwarded to
 * this listener's subscribers through dispatchOnChanged. On every other series, the state kept by
 * the SettingStateListener base for SETTINGS_BRIGHTNESS_AUTO is used directly.
 */
package com.zaltatro.manager.system.brightness;

import android.content.Context;

import com.zaltatro.manager.constent.SystemConfig;
import com.zaltatro.manager.system.setter.SettingStateListener;
import com.zaltatro.manager.system.setter.SettingsConfig;
import com.zaltatro.manager.system.state.BooleanState;
import com.zaltatro.manager.system.state.BrightnessMode;
import com.zaltatro.manager.system.thrpart.reglink.ReglinkSettings;

public class BrightnessAutoSetterSender extends SettingStateListener<BooleanState> {

    /**
     * Only assigned on series 40 and stays null elsewhere; the getter and setter below never touch
     * it.
     */
    ReglinkSettings mReglinkSettings;

    public BrightnessAutoSetterSender(Context context) {

        super(context, SettingsConfig.SETTINGS_BRIGHTNESS_AUTO, BooleanState.TRUE);
        if (SystemConfig.CAR_SERIES == 40) {
            mReglinkSettings =new ReglinkSettings(context);
            mReglinkSettings.setOnReglinkBrightnessListener(new ReglinkSettings.OnReglinkBrightnessListener() {
                @Override
                public void OnReglinkBrightnessAutoChange(BooleanState autoState) {
                    dispatchOnChanged(autoState);
                }

                // Mode changes from Reglink are deliberately not forwarded; this class only
                // reports the auto flag.
                @Override
                public void OnReglinkBrightnessModeChange(BrightnessMode mode) {

                }
            });
        }
    }

    public BooleanState getBrightnessAuto(){

        if (SystemConfig.CAR_SERIES == 40) {
            return ReglinkSettings.getBrightnessAuto(mContext);
        } else {
            return getState();
        }
    }

    public void setBrightnessAudo(BooleanState auto) {

        if (SystemConfig.CAR_SERIES == 40) {
            ReglinkSettings.setBrightnessAuto(mContext,auto);
        } else {
            setState(auto);
        }
    }
}
