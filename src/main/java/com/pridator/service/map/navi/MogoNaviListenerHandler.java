/*
 * Receives navigation and free-navigation events as both listener interfaces and forwards each one
 * to at most one registered host listener of that kind. When no host is registered, the event is
 * simply dropped. Hosts set or clear their listener through the IMogoNaviListenerRegister methods,
 * and a new registration replaces the old one. The init, info-update, start and stop callbacks are
 * synchronized on the instance. The other callbacks read the delegate field into a local once, so
 * an unregister between the null check and the call cannot cause a NullPointerException.
 */
package com.pridator.service.map.navi;

/***
 * 导航信息监听Proxy
 *
 */
public class MogoNaviListenerHandler implements IMogoNaviListener, IMogoAimlessModeListener, IMogoNaviListenerRegister {
    /**
     * volatile so the double-checked initialisation in getInstance publishes a fully constructed
     * handler to other threads.
     */
    private static volatile MogoNaviListenerHandler sInstance;

    /**
     * The single target for navigation events; while it is null, those events are ignored.
     */
    private IMogoNaviListener mDelegateListener = null;
    /**
     * The single target for free-navigation events, kept separately from the navigation delegate.
     */
    private IMogoAimlessModeListener mAimlessDelegateListener = null;

    private MogoNaviListenerHandler() {}

    /**
     * The unsynchronized first check lets later calls skip the lock, and the second check under
     * the class lock stops two racing threads from each creating a handler.
     */
    public static MogoNaviListenerHandler getInstance() {
        if (sInstance == null) {
            synchronized (MogoNaviListenerHandler.class) {
                if (sInstance == null) {
                    sInstance = new MogoNaviListenerHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * Clears only the static reference. Listeners registered on this object stay with it, callers
     * holding the old reference still reach it, and the next getInstance builds a fresh handler
     * with no listeners.
     */
    public synchronized void release() {
        sInstance = null;
    }

    /**
     * Reports only the navigation delegate; the free-navigation delegate is not considered.
     */
    public boolean hasDelegateListener() {
        return mDelegateListener != null;
    }

    @Override
    public void registerHostNaviListener(IMogoNaviListener hostListener) {
        // One slot rather than a list: this overwrites any earlier host listener without notifying
        // it.
        this.mDelegateListener = hostListener;
    }

    @Override
    public void unregisterHostNaviListener() {
        mDelegateListener = null;
    }

    @Override
    public void registerHostAimlessModeListener(IMogoAimlessModeListener hostListener) {
        this.mAimlessDelegateListener = hostListener;
    }

    @Override
    public void unregisterHostAimlessModeListener() {
        mAimlessDelegateListener = null;
    }

    @Override
    public synchronized void onInitNaviFailure() {
        // Because the method is synchronized on the handler, these callbacks do not run
        // concurrently with one another.
        if (mDelegateListener != null) {
            mDelegateListener.onInitNaviFailure();
        }
    }

    @Override
    public synchronized void onInitNaviSuccess() {
        if (mDelegateListener != null) {
            mDelegateListener.onInitNaviSuccess();
        }
    }

    @Override
    public synchronized void onNaviInfoUpdate(MogoNaviInfo naviinfo) {
        if (mDelegateListener != null) {
            mDelegateListener.onNaviInfoUpdate(naviinfo);
        }
    }

    @Override
    public synchronized void onStartNavi() {
        if (mDelegateListener != null) {
            mDelegateListener.onStartNavi();
        }
    }

    @Override
    public synchronized void onStopNavi() {
        if (mDelegateListener != null) {
            mDelegateListener.onStopNavi();
        }
    }

    @Override
    public void onCalculateSuccess() {
        // Copies the field to a local first, so the null check and the call see the same listener
        // even if another thread unregisters in between.
        IMogoNaviListener delegateListener = mDelegateListener;
        if (delegateListener != null) {
            delegateListener.onCalculateSuccess();
        }
    }

    @Override
    public void onoCalculateFailed() {
        IMogoNaviListener delegateListener = mDelegateListener;
        if (delegateListener != null) {
            delegateListener.onoCalculateFailed();
        }
    }

    @Override
    @Deprecated
    public void onUpdateTraffic(MogoTraffic trafficStatuses) {
        IMogoNaviListener delegateListener = mDelegateListener;
        if (delegateListener != null) {
            delegateListener.onUpdateTraffic(trafficStatuses);
        }
    }

    @Override
    public void onArriveDestination() {
        IMogoNaviListener delegateListener = mDelegateListener;
        if (delegateListener != null) {
            delegateListener.onArriveDestination();
        }
    }

    @Override
    public void onEndEmulatorNavi() {
        IMogoNaviListener delegateListener = mDelegateListener;
        if (delegateListener != null) {
            delegateListener.onEndEmulatorNavi();
        }
    }

    @Override
    public void onUpdateTraffic2(MogoTraffic trafficStatuses) {
        // Free-navigation events go to their own delegate, regardless of whether a navigation
        // listener is registered.
        IMogoAimlessModeListener aimlessDelegateListener = mAimlessDelegateListener;
        if (aimlessDelegateListener != null) {
            aimlessDelegateListener.onUpdateTraffic2(trafficStatuses);
        }
    }

    @Override
    public void onUpdateCongestion(MogoCongestionInfo congestionInfo) {
        // Uses the same local-copy pattern as the other unsynchronized callbacks, so a concurrent
        // unregister cannot leave a null at the call.
        IMogoAimlessModeListener aimlessDelegateListener = mAimlessDelegateListener;
        if (aimlessDelegateListener != null) {
            aimlessDelegateListener.onUpdateCongestion(congestionInfo);
        }
    }
}
