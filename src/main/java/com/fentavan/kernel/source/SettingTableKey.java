/*
 * Reads and writes integer and string rows of Android's Settings.System table, turning any
 * exception into a log line plus a fallback value, and names the row keys in nested constant
 * interfaces grouped by area: shared state, system settings, audio, CAN bus, OS and DSP. Getters
 * fall back to 0, the caller's default or null, and writers log the key, the value and the boolean
 * result of the put. The constants only name rows. The code that writes each row decides what the
 * stored number means and its valid range, and the table enforces neither.
 */
package com.fentavan.kernel.source;

import android.content.ContentResolver;
import android.provider.Settings;

import com.android.utils.log.JLog;

/**
 * Has only static members, so callers use it without an instance; a class can also implement the
 * nested interfaces to use the key names unqualified.
 */
public class SettingTableKey {
	/**
	 * Every helper below logs through this one logger tagged SettingTableKey.
	 */
	private static final JLog LOG = new JLog("SettingTableKey", true, 3);

	/**
	 * 读取系统设置表中的整型值，读取失败时返回 0
	 */
	public static final int getIntValue(ContentResolver resolver, String key) {
		// Without a default, getInt throws SettingNotFoundException when the row is missing or
		// does not parse as an integer; the catch turns that into 0, so a stored 0 and a missing
		// row look the same to the caller.
		try {
			return Settings.System.getInt(resolver, key);
		} catch (Exception e) {
			LOG.print("no " + key + " found");
			return 0;
		}
	}

	/**
	 * 读取系统设置表中的整型值，读取失败时返回默认值
	 */
	public static final int getIntValue(ContentResolver resolver, String key, int defValue) {
		try {
			// With a default, getInt already returns defValue for a missing or non-numeric row
			// instead of throwing, so the catch only covers other failures; both paths yield
			// defValue, e.g. getIntValue(r, "mcu_max_volume", 30) gives 30 when that row has never
			// been written.
			return Settings.System.getInt(resolver, key, defValue);
		} catch (Exception e) {
			LOG.print("no " + key + " found");
			return defValue;
		}
	}

	/**
	 * 读取系统设置表中的字符串值，读取失败时返回 null
	 */
	public static final String getStringValue(ContentResolver resolver, String key) {
		try {
			// getString returns null for an absent row without throwing, so a null here means
			// either the row is missing or the read failed, and callers must null-check.
			return Settings.System.getString(resolver, key);
		} catch (Exception e) {
			LOG.print("no " + key + " found");
			return null;
		}
	}

	/**
	 * 向系统设置表写入整型值
	 */
	public static final void writeDataToTable(ContentResolver resolver, String key, int value) {
		try {
			// putInt stores the number as its decimal string, so getStringValue on the same key
			// returns text such as "5"; a false result means the provider did not apply the write.
			boolean result = Settings.System.putInt(resolver, key, value);
			LOG.print("key = " + key + ",value = " + value + ",result = " + result);
		} catch (Exception e) {
			// Writing Settings.System from an app without the write-settings permission throws,
			// typically a SecurityException; it lands here, so the caller gets no signal beyond
			// the log line.
			LOG.print("key = " + key + ",value = " + value + " error");
		}
	}

	/**
	 * 向系统设置表写入字符串值
	 */
	public static final void writeDataToTable(ContentResolver resolver, String key, String value) {
		try {
			// Same flow as the int writer; the string is stored as given, and the log line
			// includes the full value.
			boolean result = Settings.System.putString(resolver, key, value);
			LOG.print("key = " + key + ",value = " + value + ",result = " + result);
		} catch (Exception e) {
			LOG.print("key = " + key + ",value = " + value + " error");
		}
	}

	/**
	 * public 设置项：用于多个页面使用的
	 * 
	 */
	public static interface PublicSettingTable {

		/**
		 * App禁止接收通话记录
		 */
		public static final String DISABLE_REPORT_IMCOMMING_CALL_INFO = "nwd_disable_report_imcomming_call_info";

		/**
		 * 当前系统默认控制对象 1=mcu;2=canbus ;3=arm
		 */
		public final static String CURRENT_CONTROLLER = "mcu_current_controller";

		/**
		 * 车辆状态 0=发动机关闭 1=发动机开启,启动导航等
		 */
		public final static String DEVICE_STATE = "mcu_device_state";

		/**
		 * 车辆设备状态
		 */
		public final static String ARM_DEVICE_STATE = "arm_device_state";

		/**
		 * 当前触屏状态, 0=允许, 1=禁止
		 */
		public final static String CURRENT_TOUCU = "mcu_current_touch";

		/**
		 * 当前源设置
		 */
		public final static String CURRENT_SOURCE = "mcu_current_source";
		/**
		 * ARM 音量
		 */
		public final static String ARM_VOLUME = "arm_volume";

		/**
		 * 当前arm系统音量类型
		 */
		public final static String ARM_VOLUME_TYPE = "nwd_arm_volume_type";

		/**
		 * 当前mcu 无源AUX 状态 0x00=媒体模式, 0x01=语音模式
		 */
		public final static String AUX_STATE = "mcu_aux_state";

		/** 当前没有声源时的车辆状态 */
		public final static String NO_SOURCE_DEVICE_STATE = "mcu_no_source_device_state";

		/**
		 * MCU 当前状态
		 */
		public final static String MCU_STATE = "mcu_state";

		// ******************************功能特征************************
		public final static String FEATURE_DATA_0 = "mcu_feature_data_0";
		/**
		 * The eight feature keys differ only in their trailing digit 0 to 7, so the key for index
		 * n is "mcu_feature_data_" + n, and each is its own row written separately.
		 */
		public final static String FEATURE_DATA_1 = "mcu_feature_data_1";
		public final static String FEATURE_DATA_2 = "mcu_feature_data_2";
		public final static String FEATURE_DATA_3 = "mcu_feature_data_3";
		public final static String FEATURE_DATA_4 = "mcu_feature_data_4";
		public final static String FEATURE_DATA_5 = "mcu_feature_data_5";
		public final static String FEATURE_DATA_6 = "mcu_feature_data_6";
		public final static String FEATURE_DATA_7 = "mcu_feature_data_7";

		/**
		 * 语言特征
		 */
		public final static String LANGUAGE_DATA_1 = "mcu_language_data_1";

		/**
		 * GPS的包名
		 */
		public final static String GPS_PACKAGE_NAME = "navigation_packagename";
		/**
		 * GPS的类名
		 */
		public final static String GPS_CLASS_NAME = "navigation_classname";

		/**
		 * GPS的App别名
		 */
		public static final String GPS_APP_NAME = "navigation_appname";

		/**
		 * 是否需要使用MCU切换视频的控制指令
		 */
		public static final String IS_ALLOW_MCU_SWITCH_VIDEO = "is_allow_mcu_switch_video";

		/**
		 * GPS 同步时间开关
		 */
		public final static String GPS_SYNC_TIME_SWITCH = "gps_sync_time_switch";

		/**
		 * MCU版本
		 */
		public static final String MCU_VERSION = "mcu_version";

		/**
		 * CAN 版本
		 */
		public static final String CAN_VERSION = "can_version";
		/**
		 * DVD 版本
		 */
		public static final String DVD_VERSION = "dvd_version";
		/**
		 * BT 版本
		 */
		public static final String BT_VERSION = "nwd_bt_version";

		/**
		 * 系统视频被遮盖状态 1=遮盖 0=无遮盖
		 */
		public final static String MCU_VIDEO_STATE = "mcu_video_state";

		/**
		 * MHL 视频遮盖状态
		 */
		public final static String MCU_MHL_VIDEO_STATE = "mcu_mhl_video_state";

		/**
		 * 自动感应是否连接了视频
		 */
		public final static String VIDEO_SIGNAL = "mcu_video_signal";

		/**
		 * 手刹状态
		 */
		public final static String HAND_BREAK = "mcu_hand_break";

		/**
		 * 车灯状态
		 */
		public final static String LIGHT_STATE = "mcu_light_state";

		/**
		 * 锁屏状态
		 */
		public final static String LOCK_SCREEN_STATE = "lock_screen_state";

		/**
		 * 驻车雷达状态
		 */
		public final static String PARKING_RADAR_STATE = "can_parking_radar_state";

		/**
		 * bee音提示声音
		 */
		public final static String SETTING_KEY_BEE = "os_setting_key_bee";
		/**
		 * These os_setting_ rows are separate from the mcu_hand_break and mcu_light_state rows
		 * above, so writing a check switch here leaves the stored brake and light state untouched.
		 */
		public final static String SETTING_BRAKE_CHECK = "os_setting_brake_check";
		public final static String SETTING_LIGHT_CHECK = "os_setting_light_check";

		/**
		 * 是否CVBS输出
		 */
		public final static String CVBS_OUT_TYPE = "nwd_cvbs_out_type";
		/**
		 * 倒车是否切视频
		 */
		public final static String BACKCAR_STATE = "mcu_backcar_state";
		/**
		 * 自动休眠关闭方式
		 */
		public final static String AUTO_WAKEUP_DEFAULE = "mcu_auto_wakeup_default";

		/**
		 * 是否需要播放吐司提示框
		 */
		public static final String IS_NEEDED_SHOW_TOASTPANEL = "show_toast_panel";

		/**
		 * 系统默认的UI框属性
		 */
		public static final String SYSTEM_UI_VISIBILITY = "system_ui_visibility";

		/**
		 * 蓝牙通话状态
		 */
		public final static String BT_PHONE_STATUS = "bt_phone_status";

		/**
		 * The stored key nwd_voice_analyze_switch does not contain the word wakeup, so search the
		 * table by this string, not by the constant's name.
		 */
		public static final String WAKEUP_VOICE_ANALYZE_SWITCH = "nwd_voice_analyze_switch";

	}

	/**
	 * 系统设置项
	 * 
	 */
	public static interface SystemSettingTable {
		/**
		 * MCU FM 对应频段
		 */
		public final static String RADIO_AREA_FEATURE = "mcu_radio_area_feature";

		/**
		 * MCU FM 当前频段
		 */
		public final static String RADIO_AREA_CURRENT = "mcu_radio_area_current";

		// ************************************* 方向盘状态
		// ***********************************************
		public final static String STEERING_WHEEL_STATE = "mcu_steering_wheel_state";
		/**
		 * The _ex row is a separate key from STEERING_WHEEL_STATE; reading one never returns data
		 * stored under the other.
		 */
		public final static String STEERING_WHEEL_STATE_EX = "mcu_steering_wheel_state_ex";

		/**
		 * MCU 时间同步开关
		 */
		public static final String TIME_SYNC = "mcu_time_sync";

		/**
		 * 功放开关 1=开; 0=关
		 */
		public static final String AMPLIFIER_SWITCH = "mcu_amplifier_switch";

		/**
		 * 系统设置界面的值
		 */
		public static final String SYSTEM_STATE = "mcu_System_setting_state";

		/**
		 * 倒车开关接入 1=开; 0=关
		 */
		public static final String BACK_CAR_STATE = "arm_back_car_state";

		/**
		 * 显示屏三色背光灯
		 */
		public static final String TRICOLOR_RED = "mcu_tricolor_red";
		/**
		 * Red, green and blue each have their own row, so a colour change takes three separate
		 * writes, and a reader between them can see a mix of old and new channels.
		 */
		public static final String TRICOLOR_GREEN = "mcu_tricolor_green";
		public static final String TRICOLOR_BLUE = "mcu_tricolor_blue";
		/**
		 * 智能风扇开关
		 */
		public static final String SMART_FAN_SWITCH = "mcu_smart_fan_switch";

		/**
		 * 车辆操作台按键bee音提示
		 */
		public static final String BEE_SWITCH = "arm_bee_switch";
		/**
		 * 点火时是否自动启动导航
		 */
		public static final String AUTO_START_NAVI_WHEN_ACC_ON = "arm_auto_start_navi_when_acc_on";

		/**
		 * 驻车制动状态
		 */
		public static final String HAND_BREAK_STATE = "arm_hand_break_state";

		/**
		 * 背光亮度状态
		 */
		public static final String BACKLIGTH_STATE = "mcu_back_light_state";

		/**
		 * 背光亮度
		 */
		public static final String BACKLIGTH_DAY = "mcu_back_light_day";
		/**
		 * Day, night and max brightness are independent rows; nothing in these helpers checks that
		 * the day or night value stays at or below the max row.
		 */
		public static final String BACKLIGTH_NIGHT = "mcu_back_light_night";
		public static final String BACKLIGTH_MAX = "mcu_back_light_max";

		/**
		 * 其它设置 AVT 模拟值
		 */
		public static final String OTHER_SETTING_AVT_TYPE = "mcu_other_setting_atv_type";

		/**
		 * 其它设置 GPS 音量类型
		 */
		public static final String OTHER_SETTING_GPS_VOLUME_TYPE = "mcu_other_setting_gps_setting_type";

		/**
		 * 其它设置 音量混合
		 */
		public static final String OTHER_SETTING_VOLUME_MIX = "mcu_other_setting_volume_mix";

		/**
		 * 其它设置 启车音量
		 */
		public static final String OTHER_SETTING_DEFAULT_VOLUME = "mcu_other_setting_default_volume";

		/**
		 * 视频设置
		 */
		public static final String VIDEO_BRIGTHNESS = "mcu_video_setting_brigthness";
		public static final String VIDEO_COLOR = "mcu_video_setting_color";
		public static final String VIDEO_CONTRAST = "mcu_video_setting_contrast";
		/**
		 * VIDEO_MAX is stored beside the brightness, colour and contrast rows; the helpers write
		 * each value as is, with no clamping against it.
		 */
		public static final String VIDEO_MAX = "mcu_video_setting_max";
		public static final String VIDEO_MODE = "mcu_video_setting_mode";
	}

	/**
	 * 音频设置项：用于多个页面使用的
	 * 
	 */
	public static interface AudioSettingTable {
		/**
		 * Max 音量最大档位
		 */
		public static final String MAX_VOLUME = "mcu_max_volume";

		/**
		 * 当前系统音量大小
		 */
		public static final String SYSTEM_VOLUME = "mcu_system_volume";

		/**
		 * 蜂鸣音
		 */
		public final static String BEE = "mcu_bee";
		/**
		 * 蜂鸣器最大值
		 */
		public final static String MAX_BEE = "mcu_max_bee";

		/**
		 * Mute 静音.0x00=静音ON ,0x01=静音OFF
		 */
		public final static String MUTE_STATE = "mcu_mute_state";

		/**
		 * 静音前的系统音量大小
		 */
		public final static String LAST_SYSTEM_VOLUME = "mcu_last_mute_system_volume";

		/**
		 * 音效类型
		 */
		public final static String EQUAL = "mcu_state_equal";
		/**
		 * EQTYPE uses the row mcu_eq, distinct from EQUAL's mcu_state_equal, so the two are read
		 * and written independently.
		 */
		public final static String EQTYPE = "mcu_eq";

		/**
		 * 前后平衡 左右平衡
		 */
		public final static String FADER = "mcu_fader";
		// 平衡 ，这是配置的每个音量档位时前平衡值和后平衡的最大差值
		public final static String MAX_BALANCE_FADER = "mcu_max_balance_fader";
		public final static String BALANCE = "mcu_balance";

		/**
		 * 中置声道
		 */
		public final static String CENTER_CHANNEL = "mcu_center_channel";

		/**
		 * 蓝牙、GPS 音量
		 */
		public final static String BT_VOLUME = "mcu_bt_volume";
		/**
		 * The audio GPS volume row mcu_gps_volume is a different key from
		 * SystemSettingTable.OTHER_SETTING_GPS_VOLUME_TYPE, so changing one does not change the
		 * other.
		 */
		public final static String GPS_VOLUME = "mcu_gps_volume";

		/**
		 * 重低音
		 */
		public static final String HEAVY_BASS = "mcu_heavy_bass";
		/**
		 * Tenor 中音
		 */
		public static final String TENOR = "mcu_tenor";
		/**
		 * BASS, HEAVY_BASS and the dsp_ heavy-bass keys in DspSettingTable are three separate rows
		 * with different prefixes.
		 */
		public static final String BASS = "mcu_bass";
		public static final String TREBLE = "mcu_treble";

		// 这是配置的每个音量档位时 高低中
		public final static String MAX_TREBLE_TENOR_BASS_VOLUME = "mcu_max_treble_tenor_bass_volume";
		/**
		 * These max rows sit next to MAX_TREBLE_TENOR_BASS_VOLUME and, like it, are plain integers
		 * the helpers store without checking them against the current values.
		 */
		public final static String MAX_HORN_VOLUME = "mcu_max_horn_volume";
		public final static String MAX_GAIN_VOLUME = "mcu_max_gain_volume";

		/**
		 * 系统音效主控状态
		 */
		public final static String AUDIO_STATE = "mcu_audio_state";

		/**
		 * DSP Trubass 量最小跟大值
		 */
		public final static String DSP_TRUBASS = "mcu_dsp_trubass";
		/**
		 * The mcu_dsp_ keys here are a different set of rows from the dsp_ keys in
		 * DspSettingTable; each value except DSP_SRS has its own max row beside it.
		 */
		public final static String DSP_MAX_TRUBASS = "mcu_dsp_max_trubass";
		/**
		 * DSP Definition 量最小跟大值
		 */
		public final static String DSP_DEFINITION = "mcu_dsp_definition";
		public final static String DSP_MAX_DEFINITION = "mcu_dsp_max_definition";
		/**
		 * DSP SPEAKER 量最小跟大值
		 */
		public final static String DSP_SPEAKER = "mcu_dsp_speaker";
		public final static String DSP_MAX_SPEAKER = "mcu_dsp_max_speaker";

		/**
		 * DSP space 量最小跟大值
		 */
		public final static String DSP_SPACE = "mcu_dsp_space";
		public final static String DSP_MAX_SPACE = "mcu_dsp_max_space";

		/**
		 * DSP center 量最小跟大值
		 */
		public final static String DSP_CENTER = "mcu_dsp_center";
		public final static String DSP_MAX_CENTER = "mcu_dsp_max_center";

		/**
		 * DSP focus 量最小跟大值
		 */
		public final static String DSP_FOCUS = "mcu_dsp_focus";
		public final static String DSP_MAX_FOCUS = "mcu_dsp_max_focus";
		/**
		 * DSP SRS
		 */
		public final static String DSP_SRS = "mcu_dsp_srs";

		// ****************** 各声源增益 **************************
		public static final String GAIN_DVD = "mcu_gain_dvd";
		/**
		 * Each audio source has its own gain row named mcu_gain_ plus the source suffix; a source
		 * with no constant here has no named gain row in this table.
		 */
		public static final String GAIN_RADIO = "mcu_gain_radio";
		public static final String GAIN_BT = "mcu_gain_bt";
		public static final String GAIN_IPOD = "mcu_gain_ipod";
		public static final String GAIN_CANBUS_USB = "mcu_gain_canbus_usb";
		public static final String GAIN_AUX = "mcu_gain_aux";
		/** 第三方应用 **/
		public static final String GAIN_AUX2 = "mcu_gain_aux2";
		public static final String GAIN_GPS = "mcu_gain_gps";
		public static final String GAIN_MP5 = "mcu_gain_mp5";
		public static final String GAIN_TV = "mcu_gain_tv";
		public static final String GAIN_CDC = "mcu_gain_cdc";
	}

	/**
	 * CANBUS 公用表项值
	 * 
	 */
	public static interface CANBUSSettingTable {
		/**
		 * 车门显示状态
		 */
		public final static String DOOR_SHOW_STATE = "can_door_show_state";

		/**
		 * canbus 版本信息
		 */
		public static final String CANBUS_VERSION = "canbus_version";

		/**
		 * 倒车显示开关状态
		 */
		public final static String BACK_CAR_VIDEO_SWITCH = "can_back_car_video_switch";
	}

	/**
	 * OS 公用表项值
	 * 
	 */
	public static interface OsSettingTable {
		/**
		 * 硬件版本
		 */
		public static final String HARDWARE_VERSION = "nwd_hardware_version";

		/**
		 * 加速度传感器是否开启
		 */
		public final static String GSENSOR_FEATURE_ENABLE = "nwd_gsensor_feature_enable";
		/**
		 * 是否支持ipod
		 */
		public final static String HAVE_IPOD = "nwd_have_ipod";

	}

	/**
	 * DSP 公用表项值
	 * 
	 */
	public static interface DspSettingTable {
		// 均衡
		/** 配置DSP_EQ的最大值 */
		public static final String DSP_MAX_EQ = "dsp_max_eq";
		/**
		 * Band keys are named by frequency from 32 Hz up to 16 kHz; the 2 to 16 kHz keys use an
		 * upper-case K while 1 kHz and below use lower case, so always pass these constants rather
		 * than building the string.
		 */
		public static final String DSP_EQ_16KHZ = "dsp_eq_16Khz";
		public static final String DSP_EQ_8KHZ = "dsp_eq_8Khz";
		public static final String DSP_EQ_4KHZ = "dsp_eq_4Khz";
		public static final String DSP_EQ_2KHZ = "dsp_eq_2Khz";
		public static final String DSP_EQ_1KHZ = "dsp_eq_1khz";
		public static final String DSP_EQ_500HZ = "dsp_eq_500hz";
		public static final String DSP_EQ_250HZ = "dsp_eq_250hz";
		public static final String DSP_EQ_125HZ = "dsp_eq_125hz";
		public static final String DSP_EQ_64HZ = "dsp_eq_64hz";
		public static final String DSP_EQ_32HZ = "dsp_eq_32hz";
		/**
		 * Bands 11 to 13 are keyed by index rather than by frequency.
		 */
		public static final String DSP_EQ_13 = "dsp_eq_13";
		public static final String DSP_EQ_12 = "dsp_eq_12";
		public static final String DSP_EQ_11 = "dsp_eq_11";
		// Treble Strengthen
		public static final String DSP_TREBLE_STRENGTHEN = "dsp_treble_strengthen";
		/**
		 * The adjustable DSP values from here on come with companion rows for their step, minimum
		 * and maximum, so range and step live in the settings table beside the value rather than
		 * in code.
		 */
		public static final String DSP_TREBLE_STRENGTHEN_STEP = "dsp_treble_strengthen_step";
		public static final String DSP_MIN_TREBLE_STRENGTHEN_GAIN = "dsp_min_treble_strengthen_gain";
		public static final String DSP_MAX_TREBLE_STRENGTHEN_GAIN = "dsp_max_treble_strengthen_gain";

		// Loudness 响度
		public static final String DSP_LOUDNESS_SWITCH = "dsp_loudness_switch";
		public static final String DSP_LOUDNESS_GAIN = "dsp_loudness_gain";
		/**
		 * The loudness step row is keyed dsp_loudness_step, without the word gain that the
		 * constant name carries.
		 */
		public static final String DSP_LOUDNESS_GAIN_STEP = "dsp_loudness_step";
		public static final String DSP_MIN_LOUDNESS_GAIN = "dsp_min_loudness_gain";
		/**
		 * The stored key reads dsp_max_londness_gain, spelled differently from the constant name,
		 * so tools inspecting the table must look for that exact string.
		 */
		public static final String DSP_MAX_LOUDNESS_GAIN = "dsp_max_londness_gain";

		// 音场
		public static final String DSP_DC_SWITCH = "dsp_dc_switch";

		// 高音增强
		public static final String DSP_DC_TREBLE_STRENGTHEN_SWITCH = "dsp_dc_treble_strengthen_switch";
		/**
		 * Treble strengthening has two adjustable axes, gain and frequency, each with its own
		 * value, step, min and max rows.
		 */
		public static final String DSP_DC_TREBLE_GAIN = "dsp_dc_treble_gain";
		public static final String DSP_DC_TREBLE_GAIN_STEP = "dsp_dc_treble_gain_step";
		public static final String DSP_MIN_DC_TREBLE_GAIN = "dsp_min_dc_treble_gain";
		public static final String DSP_MAX_DC_TREBLE_GAIN = "dsp_max_dc_treble_gain";
		public static final String DSP_DC_TREBLE_FREQUENCY = "dsp_dc_treble_frequency";
		public static final String DSP_DC_TREBLE_FREQUENCY_STEP = "dsp_dc_treble_frequency_step";
		public static final String DSP_MIN_DC_TREBLE_FREQUENCY = "dsp_min_dc_treble_frequency";
		public static final String DSP_MAX_DC_TREBLE_FREQUENCY = "dsp_max_dc_treble_frequency";

		// 重低音
		public static final String DSP_HEAVYBASS_SWITCH = "dsp_heavy_bass_switch";
		/**
		 * The heavy-bass rows use generic keys such as dsp_gain and dsp_phase with no heavy-bass
		 * word, so a lookup of dsp_gain reaches this heavy-bass gain.
		 */
		public static final String DSP_HEAVYBASS_GAIN = "dsp_gain";
		public static final String DSP_HEAVYBASS_GAIN_STEP = "dsp_gain_step";
		public static final String DSP_HEAVYBASS_MIN_GAIN = "dsp_min_gain";
		public static final String DSP_HEAVYBASS_MAX_GAIN = "dsp_max_gain";
		public static final String DSP_HEAVYBASS_CUTOFF_FREQUENCY = "dsp_cutoff_frequency";
		public static final String DSP_HEAVYBASS_CUTOFF_FREQUENCY_STEP = "dsp_cutoff_frequency_step";
		public static final String DSP_HEAVYBASS_MIN_CUTOFF_FREQUENCY = "dsp_min_cutoff_frequency";
		public static final String DSP_HEAVYBASS_MAX_CUTOFF_FREQUENCY = "dsp_max_cutoff_frequency";
		/**
		 * Phase follows the same value, step, min and max pattern as gain and cutoff.
		 */
		public static final String DSP_HEAVYBASS_PHASE = "dsp_phase";
		public static final String DSP_HEAVYBASS_PHASE_STEP = "dsp_phase_step";
		public static final String DSP_HEAVYBASS_MIN_PHASE = "dsp_min_phase";
		public static final String DSP_HEAVYBASS_MAX_PHASE = "dsp_max_phase";

		// 高音补偿
		public static final String DSP_DC_HIGH_FREQUENCY_EXTENTION = "dsp_dc_high_frequency_extention";
		public static final String DSP_DC_HIGH_FREQUENCY_EXTENTION_STEP = "dsp_dc_high_frequency_extention_step";
		public static final String DSP_MIN_DC_HIGH_FREQUENCY_EXTENTION = "dsp_min_dc_high_frequency_extention";
		public static final String DSP_MAX_DC_HIGH_FREQUENCY_EXTENTION = "dsp_max_dc_high_frequency_extention";
		// 重低音补偿
		public static final String DSP_DC_BASS_GAIN = "dsp_dc_bass_gain";
		/**
		 * Bass compensation mirrors treble strengthening: a gain axis and a frequency axis, each
		 * with value, step, min and max rows.
		 */
		public static final String DSP_DC_BASS_GAIN_STEP = "dsp_dc_bass_gain_step";
		public static final String DSP_MIN_DC_BASS_GAIN = "dsp_min_dc_bass_gain";
		public static final String DSP_MAX_DC_BASS_GAIN = "dsp_max_dc_bass_gain";
		public static final String DSP_DC_BASS_FREQUENCY = "dsp_dc_bass_frequency";
		public static final String DSP_DC_BASS_FREQUENCY_STEP = "dsp_dc_bass_frequency_step";
		public static final String DSP_MIN_DC_BASS_FREQUENCY = "dsp_min_dc_bass_frequency";
		public static final String DSP_MAX_DC_BASS_FREQUENCY = "dsp_max_dc_bass_frequency";

		// 低频压缩
		public static final String DSP_DC_LOW_FREQUENCY_COMPRESSION = "dsp_dc_low_frequency_compression";
		/**
		 * Low-frequency compression is one value with its range rows; unlike loudness or heavy
		 * bass it has no separate switch key here.
		 */
		public static final String DSP_DC_LOW_FREQUENCY_COMPRESSION_STEP = "dsp_dc_low_frequency_compression_step";
		public static final String DSP_MIN_DC_LOW_FREQUENCY_COMPRESSION = "dsp_min_dc_low_frequency_compression";
		public static final String DSP_MAX_DC_LOW_FREQUENCY_COMPRESSION = "dsp_max_dc_low_frequency_compression";

		// 3D环绕
		public static final String DSP_3D_SURROUND_SWITCH = "dsp_3d_surround_switch";
	}
}
