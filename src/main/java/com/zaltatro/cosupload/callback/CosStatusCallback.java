package com.zaltatro.cosupload.callback;

/**
 * The stages of one file's COS upload, keyed by its local path.
 */
public interface CosStatusCallback {
    void onStartUpload(String eventId, String localPath);

    void uploadCosFailed(String cosPath, String eventId, String localPath);

    void uploadCosCompleted(String cosPath, String eventId, String downloadUrl, String localPath);

    void onProgress(String localPath, float progress);
}
