/*
 * Lazily reads two switches from UartConfig.ini that tell whether the MCU controls backlight and
 * volume. The first call to either getter loads the file once. The defaults are false for
 * backlight and true for volume. A key, when present, becomes true only when its value is exactly
 * "1".
 */
package com.fentavan.kernel.utils;

import com.android.utils.utils.NwdConfigUtils;

import java.io.FileInputStream;
import java.util.Properties;

public class SettingConfigUtils {

	/** 背光是否由MCU控制 */
	private static boolean BACKLIGHT_CONTROL_BY_MCU = false;
	private static final String        KEY_MCU_SET_BACKLIGHT = "mcu_set_backLight";
	private static final String        KEY_MCU_SET_VOLUME = "mcu_set_volume";
	/** 音量是否由MCU控制 */
	private static boolean VOLUME_CONTROL_BY_MCU = true;

	private static boolean isLoadConfig = false;

	private final static void ensureLoadConfig() {

		if (!isLoadConfig) {
			// The flag is set before loading, so a missing or unreadable file is not retried and
			// the defaults stay.
			isLoadConfig = true;
			loadConfig();
		}
	}

	public final static boolean isMcuSetBackLight() {
		ensureLoadConfig();
		return BACKLIGHT_CONTROL_BY_MCU;
	}

	public final static boolean isMcuSetVolume() {
		ensureLoadConfig();
		return VOLUME_CONTROL_BY_MCU;
	}

	private final static void loadConfig() {
		//从UartConfig.ini读取MCU控制配置
		Properties mcuProperties = new Properties();
		String uartConfigPath = NwdConfigUtils.getConfigPath() + "/app/UartConfig.ini";
		try (FileInputStream fis = new FileInputStream(uartConfigPath)) {
			mcuProperties.load(fis);
			if (mcuProperties.containsKey(KEY_MCU_SET_BACKLIGHT)) {
				Object configValue = mcuProperties.get(KEY_MCU_SET_BACKLIGHT);
				BACKLIGHT_CONTROL_BY_MCU = configValue.equals("1");
			}
			if (mcuProperties.containsKey(KEY_MCU_SET_VOLUME)) {
				Object configValue = mcuProperties.get(KEY_MCU_SET_VOLUME);
				VOLUME_CONTROL_BY_MCU = configValue.equals("1");
			}
		} catch (Exception e) {
		}

	}
}
