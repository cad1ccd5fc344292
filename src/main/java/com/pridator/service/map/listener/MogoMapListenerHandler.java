package com.pridator.service.map.listener;

import android.view.MotionEvent;

import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.model.MogoPoi;

/**
 * 地图事件监听Proxy：地图实现把事件交给它，它转给注册的宿主监听（只有一个，再次注册会替换）。
 * 没有宿主监听时事件被丢弃。
 */
public class MogoMapListenerHandler implements IMogoMapListener {

    private static volatile MogoMapListenerHandler sInstance;

    private volatile IMogoMapListener mDelegateListener = null;

    private MogoMapListenerHandler() {}

    public static MogoMapListenerHandler getInstance() {
        if (sInstance == null) {
            synchronized (MogoMapListenerHandler.class) {
                if (sInstance == null) {
                    sInstance = new MogoMapListenerHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * 注册宿主地图监听，替换之前注册的
     */
    public void registerHostMapListener(IMogoMapListener hostListener) {
        this.mDelegateListener = hostListener;
    }

    public void unregisterHostMapListener() {
        mDelegateListener = null;
    }

    // Each callback reads the delegate once, so an unregister in between cannot cause a null call.

    @Override
    public void onMapLoaded() {
        IMogoMapListener delegate = mDelegateListener;
        if (delegate != null) {
            delegate.onMapLoaded();
        }
    }

    @Override
    public void onMapChanged(MogoLatLng latLng, float zoom, float tilt, float bearing) {
        IMogoMapListener delegate = mDelegateListener;
        if (delegate != null) {
            delegate.onMapChanged(latLng, zoom, tilt, bearing);
        }
    }

    @Override
    public void onMapClick(MogoLatLng latLng) {
        IMogoMapListener delegate = mDelegateListener;
        if (delegate != null) {
            delegate.onMapClick(latLng);
        }
    }

    @Override
    public void onPOIClick(MogoPoi poi) {
        IMogoMapListener delegate = mDelegateListener;
        if (delegate != null) {
            delegate.onPOIClick(poi);
        }
    }

    @Override
    public void onLockMap(boolean isLock) {
        IMogoMapListener delegate = mDelegateListener;
        if (delegate != null) {
            delegate.onLockMap(isLock);
        }
    }

    @Override
    public void onNaviMapMode(int naviMapMode) {
        IMogoMapListener delegate = mDelegateListener;
        if (delegate != null) {
            delegate.onNaviMapMode(naviMapMode);
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
        IMogoMapListener delegate = mDelegateListener;
        if (delegate != null) {
            delegate.onTouch(event);
        }
    }
}
