package com.draderix.carcordersdk.pojo;

import android.view.Surface;

import com.draderix.carcordersdk.state.DeviceID;

/**
 * Where one camera's preview is drawn: the camera, the size and the surface (none after reset).
 */
public class SurfaceParam {

    private DeviceID mCameraId = DeviceID.INVALID;
    private int mWidth;
    private int mHeight;
    private Surface mSurface;

    public SurfaceParam() {
    }

    /** Copies the camera, size and surface of another param. */
    public void setSurfaceParam(SurfaceParam other) {
        mCameraId = other.mCameraId;
        mWidth = other.mWidth;
        mHeight = other.mHeight;
        mSurface = other.mSurface;
    }

    public void reset() {
        mCameraId = DeviceID.INVALID;
        mWidth = 0;
        mHeight = 0;
        mSurface = null;
    }

    public DeviceID getCameraId() {
        return mCameraId;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public Surface getSurface() {
        return mSurface;
    }
}
