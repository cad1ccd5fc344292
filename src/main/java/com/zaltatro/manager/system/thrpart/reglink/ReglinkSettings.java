/*
 * Reads and writes display brightness settings in the reglink Preferences and SharedVar stores,
 * and passes reglink messages about them to one listener. All of this happens only when
 * SystemConfig.CAR_SERIES is 40. The static setters and getters convert between the BrightnessMode
 * and BooleanState enums and stored booleans. An instance subscribes to message codes 202 and 201
 * and, when a message names the matching key, re-reads that setting through its getter and hands
 * the result to the listener.
 */
package com.zaltatro.manager.system.thrpart.reglink;

import android.content.Context;
import android.util.Log;

import com.reglink.common.Preferences;
import com.reglink.common.SharedVar;
import com.reglink.parcel.Message;
import com.zaltatro.manager.constent.SystemConfig;
import com.zaltatro.manager.system.state.BooleanState;
import com.zaltatro.manager.system.state.BrightnessMode;

public class ReglinkSettings {
	public static final String TAG="ReglinkSettings";
	private static final String BRIGHTNESS_DAY_PARAM="day_brightness";
	private static final String BRIGHTNESS_NIGHT_PARAM="night_brightness";
	private static final String BRIGHTNESS_MODE_PARAM="day_mode";
	private static final String BRIGHTNESS_AUTO_PARAM="brightness_mode";
	private ReglinkMsgManager mReglinkMsgManager;
	public ReglinkSettings(final Context context) {
		// On any other series no message manager is created, so the listener is never called.
		if(SystemConfig.CAR_SERIES==40){
			try
			{
				mReglinkMsgManager = new ReglinkMsgManager();
				// Only codes 202 and 201 are subscribed, which matches the two branches in the
				// callback.
				mReglinkMsgManager.setReglinkMessageListener(new ReglinkMsgManager.ReglinkMessageListener() {

					@Override
					public void onReglinkMessage(Message msg) {
						if(msg.what()==202){
							// A 202 message acts only when its paramString is day_mode, and the
							// value passed on comes from getBrightnessMode rather than from the
							// message itself.
							if(BRIGHTNESS_MODE_PARAM.equals(msg.paramString())){
								if(mOnReglinkBrightnessListener!=null){
									mOnReglinkBrightnessListener.OnReglinkBrightnessModeChange(getBrightnessMode(context));
								}
							}
						}else if(msg.what()==201){
							// A 201 message is filtered on brightness_mode in the same way.
							if(BRIGHTNESS_AUTO_PARAM.equals(msg.paramString())){
								if(mOnReglinkBrightnessListener!=null){
									mOnReglinkBrightnessListener.OnReglinkBrightnessAutoChange(getBrightnessAuto(context));
								}
							}
						}

					}
				}, new int[]{
						202,
						201});
			}catch (Exception e) {
				// A failure while setting up the manager is only printed, and the constructor
				// still returns normally.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Day and night brightness levels go to Preferences and have no getters here, and other series
	 * ignore the call.
	 */
	public static void setNightBrightness(Context context, int value){
		if(SystemConfig.CAR_SERIES==40){
			Log.i(TAG, "setNightBrightness "+value+"");
			Preferences.putInt(context, BRIGHTNESS_NIGHT_PARAM, value);
		}
	}
	public static void setDayBrightness(Context context, int value){
		if(SystemConfig.CAR_SERIES==40){
			Log.i(TAG, "setDayBrightness "+value+"");
			Preferences.putInt(context, BRIGHTNESS_DAY_PARAM, value);
		}
	}
	/**
	 * Day mode is stored in SharedVar, unlike the other settings, which use Preferences; any mode
	 * other than DAYTIME, including null, is stored as false.
	 */
	public static void setBrightnessMode(Context context, BrightnessMode brightnessMode){
		if(SystemConfig.CAR_SERIES==40){
			boolean isDayTime=BrightnessMode.DAYTIME==brightnessMode;
			Log.i(TAG, "setBrightnessMode "+isDayTime);
			SharedVar.putBoolean(context, BRIGHTNESS_MODE_PARAM, isDayTime);
		}
	}
	public static void setBrightnessAuto(Context context, BooleanState booleanState){
		if(SystemConfig.CAR_SERIES==40){
			// A null state stores false, since only TRUE maps to true.
			boolean isAuto=BooleanState.TRUE==booleanState;
			Log.i(TAG, "setBrightnessAuto "+booleanState);
			Preferences.putBoolean(context, BRIGHTNESS_AUTO_PARAM, isAuto);
		}
	}
	public static BooleanState getBrightnessAuto(Context context){
		if(SystemConfig.CAR_SERIES==40){
			// An unset key reads as auto on, and off series 40 the result is always FALSE.
			boolean isAuto=Preferences.getBoolean(context, BRIGHTNESS_AUTO_PARAM, true);
			Log.i(TAG, "getBrightnessAuto "+isAuto);
			return isAuto?BooleanState.TRUE:BooleanState.FALSE;
		}
		return BooleanState.FALSE;
	}
	public static BrightnessMode getBrightnessMode(Context context){
		if(SystemConfig.CAR_SERIES==40){
			// An unset key reads as daytime, which is also the fixed result off series 40.
			boolean isDayTime=SharedVar.getBoolean(context, BRIGHTNESS_MODE_PARAM, true);
			Log.i(TAG, "getBrightnessMode "+isDayTime);
			return isDayTime?BrightnessMode.DAYTIME:BrightnessMode.NIHGT;
		}
		return BrightnessMode.DAYTIME;
	}
	
	public static interface OnReglinkBrightnessListener {
		/**日夜自动切换改变*/
		public void OnReglinkBrightnessAutoChange(BooleanState newValue);
		/**白天黑夜发生改变*/
		public void OnReglinkBrightnessModeChange(BrightnessMode newValue);
	}
	/**
	 * Only one listener is held, so a new one replaces the old, and messages that arrive while it
	 * is null are dropped.
	 */
	private OnReglinkBrightnessListener mOnReglinkBrightnessListener;
	public void setOnReglinkBrightnessListener(OnReglinkBrightnessListener l) {
		this.mOnReglinkBrightnessListener=l;
	}
}
