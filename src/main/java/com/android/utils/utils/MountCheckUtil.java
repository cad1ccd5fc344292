/*
 * Reports which storage volumes are mounted as a bit mask. It checks an SD path and two USB paths
 * held in static fields, plus a third USB path read from a system property.
 */
package com.android.utils.utils;

import android.os.Build;
import android.os.Environment;

import java.io.File;

public class MountCheckUtil {
	private static final String TAG = "MountCheckUtil";
	
	/**
	 * Flags are distinct bits OR-ed together: SD plus the third USB mounted gives 1 | 8 = 9.
	 */
	public static final int MOUNT_NONE = 0;
	public static final int MOUNT_SD = 1;
	public static final int MOUNT_USB = 2;
	public static final int MOUNT_USB2 = 1 << 2;
	public static final int MOUNT_USB3 = 1 << 3;
	
	/**
	 * Defaults match the NwdConfigUtils fallback paths but are not read from the system
	 * properties; only the third USB path is.
	 */
	private static String mSDPath = "/mnt/card";
	private static String mUSBPath = "/mnt/udisk";
	private static String mUSB2 = "/mnt/udiskh";
	
	public static final int getMountState() {
		int state = MOUNT_NONE;
		// Environment.getStorageState(File) exists only from KitKat, so older releases always
		// report MOUNT_NONE.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			String status = Environment.getStorageState(new File(mSDPath));
			if ("mounted".equals(status)) {
				state |= MOUNT_SD;
			}
			status = Environment.getStorageState(new File(mUSBPath));
			if ("mounted".equals(status)) {
				state |= MOUNT_USB;
			}
			status = Environment.getStorageState(new File(mUSB2));
			if ("mounted".equals(status)) {
				state |= MOUNT_USB2;
			}
			status = Environment.getStorageState(new File(getUSB3()));
			if ("mounted".equals(status)) {
				state |= MOUNT_USB3;
			}
		}
		return state;
	}

	public final static String getSDPath() {
		return mSDPath;
	}

	public final static String getUSB2() {
		return mUSB2;
	}

	/**
	 * The third USB port has no setter: its path is the system's ro.nwd.usb3.path.
	 */
	public final static String getUSB3() {
		return NwdConfigUtils.getUsb3Path();
	}

	public final static String getUSBPath() {
		return mUSBPath;
	}

	public final static void setSDPath(String path) {
		mSDPath = path;
	}
	
	public final static void setUSBPath(String path) {
		mUSBPath = path;
	}
}
