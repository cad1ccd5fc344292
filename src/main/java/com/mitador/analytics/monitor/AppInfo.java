package com.mitador.analytics.monitor;

/**
 * One stored record of an app becoming active: its package and the time it happened. The row id
 * is set when the record is read back from the database, so exactly the uploaded rows can be
 * deleted.
 */
public class AppInfo {

    private long mId = -1;
    private final String mPackageName;
    private final long mActiveTime;

    public AppInfo(String packageName, long activeTime) {
        mPackageName = packageName;
        mActiveTime = activeTime;
    }

    public AppInfo(long id, String packageName, long activeTime) {
        this(packageName, activeTime);
        mId = id;
    }

    public long getId() {
        return mId;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public long getActiveTime() {
        return mActiveTime;
    }
}
