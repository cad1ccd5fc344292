/*
 * Reads one key from a properties file named after the app's package. It reads from the APK assets
 * when the versionName ends in "0", and otherwise from the root of external storage. Any failure,
 * including a missing file, is printed and yields null.
 */
package com.android.utils.utils;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class DebugUtil {

	private DebugUtil() {
	}

	public static final String getDebugValue(Context context, String key) {
		String value = null;
		try {
			String pkgName = context.getPackageName();
			String version = context.getPackageManager().getPackageInfo(pkgName,
					0).versionName;
			Properties properties = new Properties();
			// Example: versionName 1.2.0 reads the assets copy, while 1.2.1 reads the
			// external-storage file.
			if (version.endsWith("0")) {
				try (InputStream in = context.getAssets().open(pkgName + ".ini")) {
					properties.load(in);
				}
			} else {
				File propFile = new File(
						Environment.getExternalStorageDirectory() + File.separator + pkgName
								+ ".ini");
				// The toast only warns; the load below still runs, throws on the missing file, and
				// the caught exception makes the method return null.
				if (!propFile.exists()) {
					showTestDialog(context);
				}
				try (InputStream in = new BufferedInputStream(new FileInputStream(
						propFile))) {
					properties.load(in);
				}
			}

			value = properties.getProperty(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	
	private static void showTestDialog (Context context) {
		Toast.makeText(context, "未检测到配置文件，此版本为测试版本，仅供内部使用", Toast.LENGTH_LONG).show();
	}
}
