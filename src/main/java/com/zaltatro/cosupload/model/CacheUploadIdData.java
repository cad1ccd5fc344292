package com.zaltatro.cosupload.model;

/**
 * One queued upload, as kept in the upload_list / file_cache tables: the local file, its event, the COS multipart
 * uploadId to resume with, and its status (Constants.COS_STATUS_*).
 */
public class CacheUploadIdData {
    public String productLine;
    public String path;
    public long time;
    public String eventId;
    public String uploadId;
    public int uploadTimes;
    public String cosUrl;
    public String desc;
    public int uploadStatus;
    public String appKey;
    public int priority;
    public long operateTime;

    @Override
    public String toString() {
        return "CacheUploadIdData{path='" + path + "', eventId='" + eventId + "', uploadId='" + uploadId
                + "', uploadStatus=" + uploadStatus + ", uploadTimes=" + uploadTimes + ", cosUrl='" + cosUrl + "'}";
    }
}
