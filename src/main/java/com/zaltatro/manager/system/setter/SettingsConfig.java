package com.zaltatro.manager.system.setter;

/**
 * Keys of the car settings kept in the system settings table (Settings.System).
 */
public class SettingsConfig {

    /** Automatic day/night brightness, a BooleanState value. */
    public static final String SETTINGS_BRIGHTNESS_AUTO = "zd_settings_brightness_auto";

    /** The day brightness level. */
    public static final String SETTINGS_BRIGHTNESS_DAY = "zd_settings_brightness_day";
}
