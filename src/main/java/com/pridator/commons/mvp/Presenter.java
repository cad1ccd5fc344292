/*
 * Lifecycle-aware base presenter that holds its view. Empty hooks for each lifecycle event let
 * subclasses react once MvpActivity registers them as observers. getContext works out a Context
 * from the view's concrete type and caches the first non-null result.
 */
package com.pridator.commons.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public abstract class Presenter<V extends IView> implements LifecycleObserver {

    public V mView;
    private Context mContext;

    public Presenter(V iView) {
        mView = iView;
    }

    /**
     * ON_ANY fires for every event, so this runs alongside the specific hook for each transition.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onLifecycleChanged(LifecycleOwner owner,
                                   Lifecycle.Event event) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner owner) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(LifecycleOwner owner) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {

    }

    /**
     * Checks run in order and later matches overwrite earlier ones, so a view matching several
     * types ends up with the last match. A detached Fragment can yield null; then nothing is
     * cached and the lookup repeats on the next call.
     */
    public Context getContext() {
        if (mContext != null) {
            return mContext;
        }
        if (mView instanceof Activity) {
            mContext = (Activity) mView;
        }
        if (mView instanceof Fragment) {
            mContext = ((Fragment) mView).getContext();
        }
        if (mView instanceof android.app.Fragment) {
            // Fragment.getContext exists from API 23; older versions fall back to the host
            // activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mContext = ((android.app.Fragment) mView).getContext();
            } else {
                mContext = ((android.app.Fragment) mView).getActivity();
            }
        }
        if (mView instanceof Dialog) {
            mContext = ((Dialog) mView).getContext();
        }
        if (mView instanceof PopupWindow && ((PopupWindow) mView).getContentView() != null) {
            mContext = ((PopupWindow) mView).getContentView().getContext();
        }
        if (mView instanceof View) {
            mContext = ((View) mView).getContext();
        }
        return mContext;
    }
}
