// Stand-in for the AMap SDK's MapsInitializer (not served here): keeps the privacy-consent flags the
// program hands it; nothing here talks to AMap's servers, so the flags gate nothing.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private static boolean sPrivacyContains;
    private static boolean sPrivacyShown;
    private static boolean sPrivacyAgreed;

    private MapsInitializer() {
    }

    public static synchronized void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        sPrivacyContains = isContains;
        sPrivacyShown = isShow;
    }

    public static synchronized void updatePrivacyAgree(Context context, boolean isAgree) {
        sPrivacyAgreed = isAgree;
    }
}
