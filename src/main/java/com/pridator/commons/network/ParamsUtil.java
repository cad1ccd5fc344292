package com.pridator.commons.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.pridator.commons.debug.DebugConfig;

import java.util.HashMap;
import java.util.Map;

public class ParamsUtil {

    /**
     * The static parameters of every analytics upload: the device's sn plus the product and
     * car-brand flavours, when set. The analytics library adds the app's package and version.
     */
    public static Map<String, Object> getAnalyticsCustomParams() {
        Map<String, Object> params = appParams(null);
        putIfNotEmpty(params, "productFlavor", DebugConfig.getProductFlavor());
        putIfNotEmpty(params, "carBrand", DebugConfig.getCarBrandFlavor());
        return params;
    }

    /**
     * sn, and with a context the app's pkgName, versionName and versionCode. A value that cannot
     * be read is left out.
     */
    static Map<String, Object> appParams(Context context) {
        Map<String, Object> params = new HashMap<>();
        putIfNotEmpty(params, "sn", Utils.getSn());
        if (context != null) {
            params.put("pkgName", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                putIfNotEmpty(params, "versionName", info.versionName);
                params.put("versionCode", Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                // Only the package name is known then.
            }
        }
        return params;
    }

    /**
     * The value of {@code key} in the query of {@code url} (the text after the first '?', pairs
     * split at '&', each at its first '='), as written, or null when the url has no query or no
     * such key. A value may itself be a URL with a query of its own, e.g. loginCode in
     * "...?a=1&loginCode=http://host/path?code=abc" is "http://host/path?code=abc".
     */
    public static String getUrlParamsValue(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return null;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return null;
        }
        for (String pair : url.substring(start + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && key.equals(pair.substring(0, eq))) {
                return pair.substring(eq + 1);
            }
        }
        return null;
    }

    private static void putIfNotEmpty(Map<String, Object> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
