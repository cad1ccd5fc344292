package com.zaltatro.cosupload;

/**
 * Upload priorities stored with each queued file (upload_list.priority); a higher value goes first among files queued
 * at the same time.
 */
public interface DbPriorityConfig {
    int PRIORITY_LOW = 0;
    int PRIORITY_HIGH = 1;
}
