package com.zaltatro.cosupload.model;

/**
 * One file of the upload queue (a row of upload_list / file_cache): the local path, the COS multipart uploadId that
 * lets an interrupted upload resume, and its state.
 */
public class CacheUploadIdData {
    /** The product line that uploads it (the manager's appKey side: which app's directory). */
    public String productLine;
    /** Local path; unique in the tables. */
    public String path;
    public long time;
    public String eventId;
    public String uploadId;
    public int uploadTimes;
    public String cosUrl;
    public String desc;
    /** One of Constants.COS_STATUS_*. */
    public int uploadStatus;
    public String appKey;
    /** DbPriorityConfig; higher first. */
    public int priority;
    public long operateTime;
}
