package com.draderix.carcordersdk.pojo;

/**
 * One recording file the dash-cam app reports: its path, the camera and the video type.
 */
public class TakeVedioParam {

    private final String mFilePath;
    private final int mCameraId;
    private final int mVideoType;

    public TakeVedioParam(String filePath, int cameraId, int videoType) {
        mFilePath = filePath;
        mCameraId = cameraId;
        mVideoType = videoType;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public int getCameraId() {
        return mCameraId;
    }

    public int getVideoType() {
        return mVideoType;
    }
}
