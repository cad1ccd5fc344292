package com.zaltatro.socket.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * The app facts the connection-address request is checked by: the package and its signing
 * certificate's SHA1.
 */
public final class PackageUtils {

    private PackageUtils() {
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    /**
     * SHA1 of the first signing certificate, upper-case hex bytes joined by ':' (as keytool shows
     * it); "" when the package has no signature.
     */
    @SuppressWarnings("deprecation")
    public static String getSignSha1(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format(Locale.US, "%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            SocketSdkUtils.log("getSignSha1 failed: " + e);
            return "";
        }
    }
}
