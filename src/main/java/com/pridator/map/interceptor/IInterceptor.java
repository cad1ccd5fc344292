/*
 * Declares checks that tell map code, given a Context, whether to skip marker centering, clicks or
 * route drawing.
 */
package com.pridator.map.interceptor;

import android.content.Context;

public interface IInterceptor {

    boolean ignoreAddMarkersMoveToCenterParameters(Context context);

    boolean ignorePoiClicked(Context context);

    boolean ignoreMapClicked(Context context);

    boolean ignoreDrawRouteOverlay(Context context);

}
