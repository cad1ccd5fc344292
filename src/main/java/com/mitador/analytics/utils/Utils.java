package com.mitador.analytics.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Utils {

    private static final String LOGTAG = "AnalyticsUtils";

    /**
     * False when there is no active network, or it is not connected. If the state cannot be read
     * (no permission), the network is assumed to be there, so sending is still tried.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return true;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            Logger.w(LOGTAG, "cannot read the network state: " + e.getMessage());
            return true;
        }
    }

    /**
     * The apps installed besides the system ones, one object each: pkgName, appName, versionName,
     * versionCode, firstInstallTime, lastUpdateTime. Null if the list cannot be read.
     */
    public static JSONArray getInstalledApps(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packages = pm.getInstalledPackages(0);
            JSONArray apps = new JSONArray();
            for (PackageInfo pkg : packages) {
                ApplicationInfo ai = pkg.applicationInfo;
                if (ai != null && (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                        && (ai.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                    continue;
                }
                JSONObject app = new JSONObject();
                app.put("pkgName", pkg.packageName);
                app.put("appName", ai == null ? pkg.packageName : String.valueOf(pm.getApplicationLabel(ai)));
                app.put("versionName", pkg.versionName);
                app.put("versionCode", Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? pkg.getLongVersionCode() : pkg.versionCode);
                app.put("firstInstallTime", pkg.firstInstallTime);
                app.put("lastUpdateTime", pkg.lastUpdateTime);
                apps.put(app);
            }
            return apps;
        } catch (RuntimeException | JSONException e) {
            Logger.e(LOGTAG, "cannot list installed apps", e);
            return null;
        }
    }
}
