package com.zaltatro.manager.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The camera settings exchanged with the ZD camera service (IZDCameraService get/setCameraParams):
 * which camera, its preview size and frame rate. setCameraParams reads the service's applied
 * values back into the same object (readFromParcel).
 */
public class ZDCameraParams implements Parcelable {

    private int mCameraId;
    private int mWidth;
    private int mHeight;
    private int mFps;

    public ZDCameraParams(int cameraId, int width, int height, int fps) {
        mCameraId = cameraId;
        mWidth = width;
        mHeight = height;
        mFps = fps;
    }

    private ZDCameraParams(Parcel in) {
        readFromParcel(in);
    }

    public int getCameraId() {
        return mCameraId;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getFps() {
        return mFps;
    }

    public void readFromParcel(Parcel in) {
        mCameraId = in.readInt();
        mWidth = in.readInt();
        mHeight = in.readInt();
        mFps = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCameraId);
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
        dest.writeInt(mFps);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ZDCameraParams> CREATOR = new Creator<ZDCameraParams>() {
        @Override
        public ZDCameraParams createFromParcel(Parcel source) {
            return new ZDCameraParams(source);
        }

        @Override
        public ZDCameraParams[] newArray(int size) {
            return new ZDCameraParams[size];
        }
    };
}
