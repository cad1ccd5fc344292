/*
 * Routable through ARouter; at init it looks up a passport implementation by class name through
 * reflection and passes ticket requests on to it. Before a delegate has been found, requestTicket
 * does nothing and the callback is never called.
 */
package com.pridator.service.impl.passport;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.pridator.service.passport.IMogoPassportManager;
import com.pridator.service.passport.IMogoTicketCallback;
import com.pridator.utils.logger.Logger;

import java.lang.reflect.Method;
import java.util.Map;

@Route(path = "/passport/api")
public class MogoPassportManager implements IMogoPassportManager {

    private static final String TAG = "MogoPassportManager";

    private IMogoPassportManager mDelegate;

    @Override
    public void requestTicket(Map<String, Object> params, IMogoTicketCallback callback) {
        if (mDelegate != null) {
            mDelegate.requestTicket(params, callback);
        }
    }

    @Override
    public void init(Context context) {
        try {
            // Any lookup, access, invocation or cast failure is caught and logged; mDelegate then
            // keeps its earlier value, which is null the first time.
            Class<?> managerClass = Class.forName("com.pridator.base.services.passport.PassportManager");
            Method getInstanceMethod = managerClass.getMethod("getInstance");
            getInstanceMethod.setAccessible(true);
            // getInstance is static, so it is invoked with a null target.
            mDelegate = (IMogoPassportManager) getInstanceMethod.invoke(null);
        } catch (Exception e) {
            Logger.e(TAG, e, "error.");
        }

        // The delegate is initialized on every init call that finds it, so repeated init calls
        // initialize it repeatedly.
        if (mDelegate != null) {
            mDelegate.init(context);
        }
    }
}
