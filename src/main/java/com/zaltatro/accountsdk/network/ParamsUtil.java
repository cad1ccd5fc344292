package com.zaltatro.accountsdk.network;

import android.text.TextUtils;

/**
 * The account SDK's name for the program's {@link com.pridator.commons.network.ParamsUtil}, plus
 * reading one parameter out of a URL (a QR login text, a login URL).
 */
public class ParamsUtil extends com.pridator.commons.network.ParamsUtil {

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
}
