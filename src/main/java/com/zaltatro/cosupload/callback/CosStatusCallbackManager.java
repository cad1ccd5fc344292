package com.zaltatro.cosupload.callback;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The process-wide list of upload listeners: every upload event goes to each registered callback, in the order
 * they registered. A callback registered twice is called once.
 */
public class CosStatusCallbackManager implements CosStatusCallback {

    private static final CosStatusCallbackManager INSTANCE = new CosStatusCallbackManager();

    private final CopyOnWriteArrayList<CosStatusCallback> callbacks = new CopyOnWriteArrayList<>();

    private CosStatusCallbackManager() {
    }

    public static CosStatusCallbackManager getInstance() {
        return INSTANCE;
    }

    public void register(CosStatusCallback callback) {
        if (callback != null) {
            callbacks.addIfAbsent(callback);
        }
    }

    public void unregister(CosStatusCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onStartUpload(String eventId, String localPath) {
        for (CosStatusCallback callback : callbacks) {
            callback.onStartUpload(eventId, localPath);
        }
    }

    @Override
    public void onProgress(String localPath, float progress) {
        for (CosStatusCallback callback : callbacks) {
            callback.onProgress(localPath, progress);
        }
    }

    @Override
    public void uploadCosFailed(String cosPath, String eventId, String localPath) {
        for (CosStatusCallback callback : callbacks) {
            callback.uploadCosFailed(cosPath, eventId, localPath);
        }
    }

    @Override
    public void uploadCosCompleted(String cosPath, String eventId, String downloadUrl, String localPath) {
        for (CosStatusCallback callback : callbacks) {
            callback.uploadCosCompleted(cosPath, eventId, downloadUrl, localPath);
        }
    }
}
