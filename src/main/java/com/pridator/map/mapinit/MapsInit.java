/*
 * Forwards the app's privacy-consent calls unchanged to the AMap SDK's MapsInitializer through a
 * stateless, lazily created singleton.
 */
package com.pridator.map.mapinit;

import android.content.Context;

import com.amap.api.maps.MapsInitializer;
import com.pridator.service.map.mapinit.IMapsInit;

public class MapsInit implements IMapsInit {

    private static volatile MapsInit sInstance;

    private MapsInit() {
    }

    public static MapsInit getInstance() {
        if (null == sInstance) {
            synchronized (MapsInit.class) {
                if (null == sInstance) {
                    sInstance = new MapsInit();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void updatePrivacyShow(final Context context, final boolean isContains, final boolean isShow) {
        // Both flags go straight to the SDK: whether the policy contains the map terms and whether
        // it was shown.
        MapsInitializer.updatePrivacyShow(context, isContains, isShow);
    }

    @Override
    public void updatePrivacyAgree(final Context context, final boolean isAgree) {
        // Passes the user's consent decision to the SDK unchanged.
        MapsInitializer.updatePrivacyAgree(context, isAgree);
    }
}
