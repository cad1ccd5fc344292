package com.zaltatro.cosupload.callback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands every upload event to each registered CosStatusCallback (a callback registered twice gets it once).
 */
public class CosStatusCallbackManager implements CosStatusCallback {
    private static final CosStatusCallbackManager INSTANCE = new CosStatusCallbackManager();
    private final List<CosStatusCallback> callbacks = new CopyOnWriteArrayList<>();

    public static CosStatusCallbackManager getInstance() {
        return INSTANCE;
    }

    public void register(CosStatusCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregister(CosStatusCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onStartUpload(String eventId, String localPath) {
        for (CosStatusCallback c : callbacks) {
            c.onStartUpload(eventId, localPath);
        }
    }

    @Override
    public void uploadCosFailed(String cosPath, String eventId, String localPath) {
        for (CosStatusCallback c : callbacks) {
            c.uploadCosFailed(cosPath, eventId, localPath);
        }
    }

    @Override
    public void uploadCosCompleted(String cosPath, String eventId, String downloadUrl, String localPath) {
        for (CosStatusCallback c : callbacks) {
            c.uploadCosCompleted(cosPath, eventId, downloadUrl, localPath);
        }
    }

    @Override
    public void onProgress(String localPath, float progress) {
        for (CosStatusCallback c : callbacks) {
            c.onProgress(localPath, progress);
        }
    }
}
