/*
 * Static helpers that let app code talk to the kernel and MCU side. Most of them send broadcast
 * intents with fixed actions and extras. Others read or write integer flags in the setting table
 * through SettingTableKey. A few build KernelProtocal frames, which are either sent through an
 * IKernelFeature service or wrapped in a broadcast. Remote calls catch RemoteException and only
 * print it, so a failed request is silently dropped.
 */
package com.fentavan.kernel.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.RemoteException;
import android.view.View;

import com.android.utils.log.JLog;
import com.fentavan.kernel.aidl.IKernelFeature;
import com.fentavan.kernel.source.DeviceState;
import com.fentavan.kernel.source.SettingTableKey;
import com.fentavan.kernel.source.protocal.ActionProtocalUtil;
import com.fentavan.kernel.source.protocal.PublicProtocalUtil;

import java.io.FileOutputStream;
import java.util.Properties;

public class KernelUtils {

	public final static JLog LOG = new JLog(KernelUtils.class.getSimpleName(), true, 3);

	public final static void appStart(Context context, int app) {
		// Shorthand with operation 1 and event 0.
		appStart(context, app, 1, 0);
	}

	/**
	 * 发送广播通知有应用启动或退出  [共通][调用]
	 * @param context
	 * @param app - 应用ID
	 * @param operation - 应用操作
	 * @param event - 应用事件
	 */
	public final static void appStart(Context context, int app, int operation, int event) {
		Intent intent = new Intent("com.fentavan.action.ACTION_APP_IN_OUT");
		intent.putExtra("extra_app_id", app);
		intent.putExtra("extra_app_operation", operation);
		intent.putExtra("extra_app_event", event);
		context.sendBroadcast(intent);
	}

	/**
	 * 获取MCU触摸屏坐标数值方法(用于生成触摸屏命令的坐标字段),将坐标换算到0-65535范围
	 * @param coord - 待处理的坐标
	 * @param pixel - 对应方向的像素总数
	 * @return mcu可识别的坐标点
	 */
	public final static int getMcuCoordinate(int coord, int pixel) {
		// Scales a pixel coordinate to 0..65535, e.g. coord 400 of 800 pixels gives 32767. The
		// product is computed in int, so coord must stay below 32769 to avoid overflow, and a
		// pixel of 0 throws ArithmeticException.
		return (65535 * coord) / pixel;
	}

	public final static void home(Context context) {
		Intent intentHome = new Intent(Intent.ACTION_MAIN);
		intentHome.addCategory(Intent.CATEGORY_HOME);
		// The NEW_TASK flag lets a non-Activity context start the home activity.
		intentHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intentHome);
	}

	public final static boolean isHave3gVolume(ContentResolver contentResolver) {

		// The masks tested on arm_volume equal 1 << type for the type numbers the matching setters
		// pass to setArmVolumeState; here 0x0020 is bit 5, the 3g type.
		int intValue = SettingTableKey.getIntValue(contentResolver, "arm_volume");
		return (intValue & 0x0020) == 0x0020;
	}

	public static final boolean isBackCarOn(ContentResolver contentResolver) {

		int intValue = SettingTableKey.getIntValue(contentResolver, "mcu_backcar_state");
		return intValue != 0;
	}

	public static final boolean isBackLightSwitchOn(ContentResolver contentResolver) {
		int intValue = SettingTableKey.getIntValue(contentResolver, "mcu_back_light_state");
		return intValue != 0;
	}

	public static final boolean isHandBreakOff(ContentResolver contentResolver) {
		int intValue = SettingTableKey.getIntValue(contentResolver, "mcu_hand_break");
		// Inverted test: a stored 0 means the hand brake is off.
		return intValue == 0;
	}

	public static final boolean isHave4gVolume(ContentResolver contentResolver) {

		int intValue = SettingTableKey.getIntValue(contentResolver, "arm_volume");
		return (intValue & 0x0200) == 0x0200;
	}

	public final static boolean isHaveBtVolume(ContentResolver contentResolver) {
		int intValue = SettingTableKey.getIntValue(contentResolver, "arm_volume");
		return (intValue & 0x0002) == 0x0002;
	}


	public final static boolean isHaveCanBtVolume(ContentResolver contentResolver) {
		int intValue = SettingTableKey.getIntValue(contentResolver, "arm_volume");
		return (intValue & 0x0040) == 0x0040;
	}

	public final static boolean isHaveCanOnStarVolume(ContentResolver contentResolver) {
		int intValue = SettingTableKey.getIntValue(contentResolver, "arm_volume");
		return (intValue & 0x0080) == 0x0080;
	}

	public final static boolean isHaveSdcard(ContentResolver contentResolver) {
		int intValue = SettingTableKey.getIntValue(contentResolver, "arm_device_state");
		// True when any bit of the SD device mask is set in arm_device_state.
		return (intValue & DeviceState.ARM_DEVICE_TYPE_SD) != 0x00000000;
	}

	public final static void notifySystemValueChange(Context context, int type, int value) {
		Intent intent = new Intent("com.fentavan.action.ACTION_SYSTEM_VALUE_CHANGE");
		intent.putExtra("extra_type", type);
		intent.putExtra("extra_value", value);
		context.sendBroadcast(intent);
	}

	/** 向MCU请求ACK */
	public final static void requestACK(IKernelFeature service, byte type, byte frameType) {

		byte[] packet;
		try {
			packet = PublicProtocalUtil.generateACK(type, frameType);
			// The checksum is written into the packet's last byte before it is sent.
			KernelProtocal.calCheckSumAndWriteEndOfData(packet);//计算校验位
			service.request(packet);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public final static void requestARMVolumeState(IKernelFeature service, int state) {
		try {
			// The packet from ActionProtocalUtil is sent as returned, with no checksum step here.
			service.request(ActionProtocalUtil.generateARMVolumeState(state));
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/** 向MCU请求返回到Android源 */
	public final static void requestBack2AndroidSource(Context context) {
		// Same pop-source frame as requestPopSource, with a different "where" code in the data
		// byte.
		requestPopSource(context, ActionProtocalUtil.ActionCallback.WHERE_LAUNCHER_CHANGE_SOURCE_TO_ANDROID);
	}

	/** 向MCU请求返回当前源 */
	public final static void requestBack2CurrentSource(Context context) {
		context.sendBroadcast(new Intent("com.fentavan.action.ACTION_REQUEST_GOTO_CURRENT_SOURCE"));
	}

	/** 向MCU请求返回上一应用并切换到对应源 */
	public final static void requestBack2LastAppAndChangeSource(Context context) {
		requestPopSource(context, ActionProtocalUtil.ActionCallback.WHERE_LAST_APP_CHANGE_SOURCE);
	}

	/** 请求蜂鸣器鸣响(蜂鸣开关打开时) */
	public final static void requestBee(Context context) {
		// No beep intent is sent when arm_bee_switch reads 0.
		if(SettingTableKey.getIntValue(context.getContentResolver(), "arm_bee_switch") != 0){
			context.sendBroadcast(new Intent("com.fentavan.action.ACTION_BEEP"));
		}
	}

	/** 向MCU请求直接切换到某源 */
	public final static void requestChangeSourceDirect(Context context, byte sourceID) {
		Intent intent = new Intent("com.fentavan.action.ACTION_REQUEST_CHANGE_SOURCE");
		intent.putExtra("extra_source_id", sourceID);
		context.sendBroadcast(intent);
	}

	/** 向MCU请求弹出源 */
	public final static void requestPopSource(Context context) {
		requestPopSource(context, ActionProtocalUtil.ActionCallback.WHERE_LAST_SOURCE);
	}

	/** 生成弹出源协议并以广播发送 */
	private final static void requestPopSource(Context context, byte sourceID) {
		// With 4 data bytes this is a 7-byte frame: [0]=0xF0, [1]=4, [2]=TYPE_ACTION,
		// [3]=TYPE_AUX. The source code goes to [5] and the checksum to [6].
		byte[] packet = KernelProtocal.generateNullProtocal(4, KernelProtocal.TYPE_ACTION, KernelProtocal.TYPE_AUX);
		packet[KernelProtocal.getProtocalDataStartOffset(packet)] = sourceID;
		// The checksum must follow the source-ID write, or it would cover the old 0 in that slot.
		KernelProtocal.calCheckSumAndWriteEndOfData(packet);//计算校验位

		Intent intent = new Intent("com.fentavan.action.EMU_RECEIVER_MCU_PROTOCAL");
		// The built frame is broadcast under the "protocal" extra instead of being sent to the
		// service directly.
		intent.putExtra("protocal", packet);
		context.sendBroadcast(intent);
	}

	/** 请求设置背光开关状态 */
	public final static void requestSetBackLightSwitch(Context context, boolean isOn) {
		Intent intent = new Intent("com.fentavan.action.ACTION_SET_BACKLIGHT_SWITCH");
		intent.putExtra("extra_backlight_switch", isOn);
		context.sendBroadcast(intent);
	}

	/** 请求设置系统静音状态 */
	public final static void requestSetMute(Context context, boolean isMute) {
		Intent intent = new Intent("com.fentavan.action.ACTION_SET_MUTE");
		intent.putExtra("extra_mute", isMute);
		context.sendBroadcast(intent);
	}

	/** 向MCU发送屏幕触摸坐标 <br/>
	 *  @param eventType - 触摸事件类型
	 *  @param x - 发生MotionEvent的x坐标
	 *  @param y - 发生MotionEvent的y坐标
	*/
	public final static void requestTouchCoordinate(IKernelFeature service, byte eventType, int x, int y) {
		try {
			service.request(ActionProtocalUtil.generateTouchCoordinate(eventType, x, y));
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/** 设置3g语音提示音音量 */
	public static final void set3gVolumeState(Context context, int volumeState) {
		// The type numbers passed by these setters are navi 0, BT 1, TTS 2, cloud record 4, 3g 5,
		// CAN BT 6, OnStar 7, RDS 8 and 4g 9.
		setArmVolumeState(context, volumeState, 5);
	}

	/** 设置4g语音提示音音量 */
	public static final void set4gVolumeState(Context context, int volume4GState) {
		setArmVolumeState(context, volume4GState, 9);
	}

	private final static void setArmVolumeState(Context context, int volumState, int type) {
		Intent intent = new Intent("com.fentavan.ACTION_SET_ARM_VOLUME_STATE");
		intent.putExtra("extra_volume_type", type);
		intent.putExtra("extra_volume_state", volumState);
		context.sendBroadcast(intent);
	}

	public final static void setArmVolumeType(ContentResolver contentResolver, int flag, int state) {
		
		String key = "nwd_arm_volume_type";
		// This is an unsynchronised read-modify-write of a bit mask. For example, stored 0x05 with
		// flag 0x04 and state 0 writes back 0x01, and any state other than 1 clears the flag.
		int intValue = SettingTableKey.getIntValue(contentResolver, key);
		if (state == 1) {
			intValue |= flag;
		}else {
			intValue &= ~flag;
		}
		SettingTableKey.writeDataToTable(contentResolver, key, intValue);
	}

	/** 设置蓝牙语音提示音音量 */
	public static final void setBtVolumeState(Context context, int volumeState) {
		setArmVolumeState(context, volumeState, 1);
	}

	/** 设置CAN蓝牙提示音音量 */
	public static final void setCanBtVolumeState(Context context, int volumeState) {
		setArmVolumeState(context, volumeState, 6);
	}

	/** 设置CAN ONSTAR 提示音 音量 */
	public static final void setCanOnStarVolumeState(Context context, int volumeState) {
		setArmVolumeState(context, volumeState, 7);
	}

	public static final void setCloudRecordVolume(Context context, int volumeState) {
		setArmVolumeState(context, volumeState, 4);
	}

	public static final synchronized void setCvbsOutState(Context context, int type, int state) {
		// The synchronized keyword locks the class object only for the duration of this broadcast.
		Intent intent = new Intent("com.fentavan.ACTION_SET_CVBS_STATE");
		intent.putExtra("extra_cvbs_type", type);
		intent.putExtra("extra_cvbsout_state", state);
		context.sendBroadcast(intent);
	}

	public static final void setMcuCanTranslateVideo(Context context, boolean canTranslate) {
		Intent intent = new Intent("com.fentavan.action.ACTION_SET_MCU_CAN_TRANSLATE_VIDEO");
		intent.putExtra("extra_can_translate_video", canTranslate);
		context.sendBroadcast(intent);
	}

	/** 将收音机类型配置保存到配置文件(如果不存在则创建) */
	public final static void setRadioType(int radioType, String packageName, String className) {
		try {
			LOG.print("setRadioType = " + radioType + ",canRadioPackageName = " + packageName + ",canRadioClassName = " + className);
			Properties properties = new Properties();
			properties.setProperty("radio_type", String.valueOf(radioType));
			// Null names are stored as empty strings, because Properties rejects null values.
			properties.setProperty("can_radio_package_name", packageName == null ? "" : packageName);
			properties.setProperty("can_radio_class_name", className == null ? "" : className);
			// Each call replaces the whole file, and try-with-resources closes the stream before
			// sync runs, so the written bytes reach the file first.
			try (FileOutputStream out = new FileOutputStream("/mnt/sdcard/backups/can.txt")) {
				properties.store(out, null);
			}
			// Any failure here, from the write or from starting the sync process, is caught and
			// printed; callers are never told.
			Runtime.getRuntime().exec("sync");//将数据更新到文件系统中
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 设置RDS语音提示音音量 */
	public static final void setRdsVolume(Context context, int volumeState) {
		setArmVolumeState(context, volumeState, 8);
	}

	/** 设置导航声音提示音音量 */
	public static final void setNaviVolumeState(Context context, int volumeState) {
		setArmVolumeState(context, volumeState, 0);
	}

	/** 设置TTS语音提示音音量 */
	public static final void setTtsVolumeState(Context context, int volumeState) {
		setArmVolumeState(context, volumeState, 2);
	}

	public final static void showSystemUI(Context context, View activityRootView) {
		LOG.print("showSystemUI");
		// The view flags are used only when a root view is given on API 16 or later. Otherwise a
		// broadcast asks another component to show the status bar.
		if (activityRootView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// 当系统为16或更高的时候，恢复系统栏显示
			int uiOptions = activityRootView.getSystemUiVisibility();
			// The view is updated only when its current flags are not already plain visible.
			if (uiOptions != View.SYSTEM_UI_FLAG_VISIBLE) {
				activityRootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			}
		} else {
			context.sendBroadcast(new Intent("action_display_statis_bar"));
		}
		// The stored state is written on both branches: 1 means the system UI is shown, and
		// hideSystemUI writes 0.
		SettingTableKey.writeDataToTable(context.getContentResolver(), "system_ui_visibility", 1);
	}

	public final static void hideSystemUI(Context context, View activityRootView) {
		LOG.print("hideSystemUI");
		if (activityRootView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// 当系统为16或更高的时候，全屏隐藏状态栏
			activityRootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
		} else {
			context.sendBroadcast(new Intent("action_hide_statis_bar"));
		}
		SettingTableKey.writeDataToTable(context.getContentResolver(), "system_ui_visibility", 0);
	}
}
