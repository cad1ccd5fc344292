package com.draderix.carcordersdk.pojo;

import com.draderix.carcordersdk.state.DeviceID;

/**
 * One photo the dash cam reports: its file (empty when the photo failed), the photo type of the
 * request and the camera that took it.
 */
public class TakePhotoParam {

    private final String mPhotoPath;
    private final int mPhotoType;
    private final DeviceID mCameraId;

    public TakePhotoParam(String photoPath, int photoType, DeviceID cameraId) {
        mPhotoPath = photoPath;
        mPhotoType = photoType;
        mCameraId = cameraId;
    }

    public String getPhotoPath() {
        return mPhotoPath;
    }

    public int getPhotoType() {
        return mPhotoType;
    }

    public DeviceID getCameraId() {
        return mCameraId;
    }
}
