/*
 * Answers every interceptor check from the navigation state. Each check returns true, meaning skip
 * the action, while NaviClient reports an active navigation session.
 */
package com.pridator.map.interceptor;

import android.content.Context;

import com.pridator.map.navi.NaviClient;

public class InterceptorHandler implements IInterceptor {

    /**
     * Created lazily by getInstance with double-checked locking. The field is volatile so other
     * threads see a fully built instance.
     */
    private static volatile InterceptorHandler sInstance;
    private Context mContext;

    private InterceptorHandler() {

    }

    public static InterceptorHandler getInstance() {
        if (null == sInstance) {
            synchronized (InterceptorHandler.class) {
                if (null == sInstance) {
                    sInstance = new InterceptorHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * Drops the shared instance, so the next getInstance call builds a fresh one whose mContext is
     * unset.
     */
    public synchronized void release() {
        sInstance = null;
    }

    /**
     * The checks below read the Context passed to each call, not this stored field.
     */
    public void init(final Context context) {
        this.mContext = context;
    }

    @Override
    public boolean ignoreAddMarkersMoveToCenterParameters(Context context) {
        return NaviClient.getInstance(context).isNaviing();
    }

    @Override
    public boolean ignorePoiClicked(Context context) {
        return NaviClient.getInstance(context).isNaviing();
    }

    @Override
    public boolean ignoreMapClicked(Context context) {
        return NaviClient.getInstance(context).isNaviing();
    }

    @Override
    public boolean ignoreDrawRouteOverlay(Context context) {
        return NaviClient.getInstance(context).isNaviing();
    }
}
