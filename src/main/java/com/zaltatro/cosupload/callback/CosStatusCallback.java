package com.zaltatro.cosupload.callback;

/**
 * The course of one file's COS upload, keyed by its local path.
 */
public interface CosStatusCallback {

    void onStartUpload(String eventId, String localPath);

    /** progress in percent, 0..100 */
    void onProgress(String localPath, float progress);

    void uploadCosFailed(String cosPath, String eventId, String localPath);

    void uploadCosCompleted(String cosPath, String eventId, String downloadUrl, String localPath);
}
