package com.pridator.commons.screen;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * The screen orientation the app runs in, chosen from the settings at the start of the main
 * activity.
 */
public class ScreenHelper {

    /**
     * Null until setScreenConfig; isPortrait then reads the display's current configuration.
     */
    private static volatile Boolean sLandscape;

    public static void setScreenConfig(Application application, boolean landscape) {
        sLandscape = landscape;
    }

    public static boolean isPortrait() {
        Boolean landscape = sLandscape;
        if (landscape != null) {
            return !landscape;
        }
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
