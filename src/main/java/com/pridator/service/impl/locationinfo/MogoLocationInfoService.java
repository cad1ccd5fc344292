/*
 * Routable through ARouter; at init it loads a location-info implementation by class name through
 * reflection and passes start, stop and provideLocation on to it. Until a delegate has been found,
 * those calls do nothing.
 */
package com.pridator.service.impl.locationinfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.pridator.service.locationinfo.IMogoLocationInfoService;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.utils.logger.Logger;

import java.lang.reflect.Method;

@Route(path = "/locationinfo/api")
public class MogoLocationInfoService implements IMogoLocationInfoService {

    private static final String TAG = "MogoLocationInfoService";

    private IMogoLocationInfoService mDelegate;

    @Override
    public void start() {
        if (mDelegate != null) {
            mDelegate.start();
        }
    }

    @Override
    public void stop() {
        if (mDelegate != null) {
            mDelegate.stop();
        }
    }

    @Override
    public void init(Context context) {
        try {
            // If the class is absent, has no public getInstance, or returns something that does
            // not implement the interface, the exception is logged and mDelegate keeps its earlier
            // value, which is null on the first init.
            Class<?> serviceClass = Class.forName("com.pridator.base.services.locationinfo.MogoLocationInfoServices");
            Method getInstanceMethod = serviceClass.getMethod("getInstance");
            getInstanceMethod.setAccessible(true);
            // invoke receives a null target because getInstance is static.
            mDelegate = (IMogoLocationInfoService) getInstanceMethod.invoke(null);
        } catch (Exception e) {
            Logger.e(TAG, e, "error.");
        }

        // The delegate gets its own init only after it has been obtained, and it receives the same
        // context.
        if (mDelegate != null) {
            mDelegate.init(context);
        }
    }

    @Override
    public void provideLocation(MogoLocation location) {
        if (mDelegate != null) {
            mDelegate.provideLocation(location);
        }
    }
}
