package com.zaltatro.auto.carcorder.callback;

/**
 * The answer of the dash cam to a video request: the camera and the video file, or the camera of
 * the failed or cancelled request.
 */
public interface TakeVideoCallback {

    void onTakeVideoSuccess(int camera, String videoPath);

    void onTakeVideoFail(int camera);

    void onTakeVideoCancel(int camera);
}
