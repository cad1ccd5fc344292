package com.zaltatro.cosupload.model;

/**
 * The state of one upload handed to CosStatusCallbackManagerNew listeners.
 */
public class CallbackData {
    public String productLine;
    public String eventId;
    public String cosPath;
    public String downloadUrl;
    public String localPath;
    public float progress;
}
