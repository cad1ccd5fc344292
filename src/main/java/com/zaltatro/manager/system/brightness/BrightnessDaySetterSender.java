/*
 * Applies the daytime backlight level to the platform chosen by CAR_SERIES and stores it as an
 * integer setting. Storing happens through send, which calls setValue, and only while the cached
 * mode is DAYTIME. Callers must push the current mode and auto flag in through setBrightnessMode
 * and setBrightnessAuto. Until they do, these fields default to DAYTIME and TRUE.
 */
package com.zaltatro.manager.system.brightness;

import android.content.Context;
import android.provider.Settings;

import com.zaltatro.manager.constent.SystemConfig;
import com.zaltatro.manager.system.base.sender.ISender;
import com.zaltatro.manager.system.setter.SettingsConfig;
import com.zaltatro.manager.system.setter.SettingsIntListener;
import com.zaltatro.manager.system.state.BooleanState;
import com.zaltatro.manager.system.state.BrightnessMode;
import com.zaltatro.manager.system.thrpart.nwd.NWDSettingService;
import com.zaltatro.manager.system.thrpart.reglink.ReglinkSettings;

public class BrightnessDaySetterSender extends SettingsIntListener implements ISender<Integer> {

	public static final String TAG = "BrightnessDaySetter";

	private BrightnessMode mBrightnessMode = BrightnessMode.DAYTIME;
	private BooleanState mAutoBrightness = BooleanState.TRUE;
	public BrightnessDaySetterSender(Context context) {
		super(context, SettingsConfig.SETTINGS_BRIGHTNESS_DAY);
	}

	@Override
	public void send(Integer data) {

		setValue(data);
	}

	public void setBrightness(int brightness) {

		if (SystemConfig.CAR_SERIES == 30) {

			Settings.System.putInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
		} else if (SystemConfig.CAR_SERIES == 40) {
			// With auto set to FALSE, series 40 skips the Reglink write but can still store the
			// value below.
			if (mAutoBrightness == BooleanState.TRUE) {
				ReglinkSettings.setDayBrightness(mContext, brightness);
			}
		} else if(SystemConfig.isNwdCar()){
			NWDSettingService.getInstance().setDayBackLight(brightness);
			// NWD cars return before the DAYTIME check, so the integer setting is never updated
			// for them.
			return;
		}
		// For example, in night mode, setBrightness(80) on series 30 changes the screen at once
		// but leaves the stored day value unchanged.
		if (mBrightnessMode == BrightnessMode.DAYTIME) {
			send(brightness);
		}
	}

	public int getBrightness(int defValue) {

		return getValue(defValue);
	}

	public void setBrightnessMode(BrightnessMode mode) {

		mBrightnessMode = mode;
	}

	public void setBrightnessAuto(BooleanState auto) {

			mAutoBrightness = auto;
	}
}
