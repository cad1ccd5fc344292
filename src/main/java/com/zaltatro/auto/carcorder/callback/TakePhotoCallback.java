package com.zaltatro.auto.carcorder.callback;

/**
 * The answer of the dash cam to a photo request: the photo's type, camera and file, or the type
 * and camera of the failed or cancelled request.
 */
public interface TakePhotoCallback {

    void onTakePhotoSuccess(int photoType, int camera, String photoPath);

    void onTakePhotoFail(int photoType, int camera);

    void onTakePhotoCancel(int photoType, int camera);
}
