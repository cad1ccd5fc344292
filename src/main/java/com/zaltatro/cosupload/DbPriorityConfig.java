package com.zaltatro.cosupload;

/**
 * Upload priorities kept in upload_list.priority; the queue is read "order by time desc, priority desc", so a
 * higher number goes first among files of the same time.
 */
public class DbPriorityConfig {

    public static final int PRIORITY_HIGH = 2;
}
