/*
 * Resolves device storage and configuration paths from read-only system properties, with each
 * getter returning its built-in default when the property is unset; other utilities build file
 * paths on getConfigPath.
 */
package com.android.utils.utils;

import android.os.SystemProperties;

public class NwdConfigUtils {
	
	public final static String getInternalPath() {
		return SystemProperties.get("ro.nwd.internal.path", "/mnt/sdcard");
	}
	
	public final static String getMediaCardPath() {
		return SystemProperties.get("ro.nwd.mediacard.path", "/mnt/card");
	}
	
	public final static String getMapCardPath() {
		return SystemProperties.get("ro.nwd.mapcard.path", "/mnt/mapcard");
	}
	
	public final static String getUsb1Path() {
		return SystemProperties.get("ro.nwd.usb1.path", "/mnt/udisk");
	}
	
	public final static String getUsb2Path () {
		return SystemProperties.get("ro.nwd.usb2.path", "/mnt/udiskh");
	}
	
	public final static String getUsb3Path () {
		return SystemProperties.get("ro.nwd.usb3.path", "/mnt/udisk3");
	}
	
	/**
	 * Root for the platform, UART and localization files read by the other utilities.
	 */
	public final static String getConfigPath() {
		return SystemProperties.get("ro.nwd.config.path", "/config");
	}
}
