/*
 * Stand-in for AndroidAutoSize's AutoSizeCompat (not served here). It adapts the density of the given Resources so
 * that the design size (in dp) fills the screen: density = screen size in px / design size in dp. The global design
 * width comes from the application's meta-data "design_width_in_dp" (as with the real library); without it the
 * global call leaves the density as it is.
 */
package me.jessyan.autosize;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private static final String DESIGN_WIDTH = "design_width_in_dp";
    private static final String DESIGN_HEIGHT = "design_height_in_dp";

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        android.app.Application app = android.app.AppGlobals.getInitialApplication();
        if (app == null) return;
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) return;
            DisplayMetrics dm = resources.getDisplayMetrics();
            boolean byWidth = dm.widthPixels <= dm.heightPixels || !info.metaData.containsKey(DESIGN_HEIGHT);
            int size = info.metaData.getInt(byWidth ? DESIGN_WIDTH : DESIGN_HEIGHT, 0);
            if (size > 0) autoConvertDensity(resources, size, byWidth);
        } catch (PackageManager.NameNotFoundException e) {
            // no package info: the density stays as it is
        }
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        if (resources == null || sizeInDp <= 0) return;
        DisplayMetrics dm = resources.getDisplayMetrics();
        int px = isBaseOnWidth ? dm.widthPixels : dm.heightPixels;
        if (px <= 0) return;
        float density = px / sizeInDp;
        float fontScale = dm.density > 0 ? dm.scaledDensity / dm.density : 1f;
        dm.density = density;
        dm.scaledDensity = density * fontScale;
        dm.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
