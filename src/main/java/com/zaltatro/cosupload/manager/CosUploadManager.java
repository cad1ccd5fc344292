package com.zaltatro.cosupload.manager;

import com.zaltatro.cosupload.callback.CosStatusCallback;

import java.util.List;

/**
 * Queues local files for upload to COS and reports each file's stages to the registered callbacks.
 */
public interface CosUploadManager {
    /**
     * @param appKey the product line the uploads belong to
     * @param scene  the scene folder of the default COS path
     */
    void init(String appKey, int scene);

    /** A new event id (serial + time) to group the files of one event. */
    String getEventId();

    void setCosDirectory(String cosDirectory);

    void upload(List<String> localPaths, String eventId, int priority);

    void addUploadStatusCallback(CosStatusCallback callback);

    void removeUploadStatusCallback(CosStatusCallback callback);

    void release();
}
