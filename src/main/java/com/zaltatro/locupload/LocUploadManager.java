/*
 * Starts and stops location upload as one unit. startUpload loads the location delegates and then
 * starts UploadDataService, and stopUpload unloads them and then stops the service. Both take
 * their Context from LocUploadConfig, so the config must be filled in first.
 */
package com.zaltatro.locupload;

import android.content.Context;
import android.content.Intent;

import com.zaltatro.locupload.location.LocationDelegateManager;
import com.zaltatro.locupload.service.UploadDataService;

public class LocUploadManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to every thread.
     */
    private static volatile LocUploadManager mInstance = null;

    private LocUploadManager() {
    }

    public static LocUploadManager getInstance() {
        if (mInstance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (LocUploadManager.class) {
                if (mInstance == null) {
                    mInstance = new LocUploadManager();
                }
            }
        }
        return mInstance;
    }

    public void startUpload() {
        LocationDelegateManager.getInstance().loadDelegates();
        startLocService(LocUploadConfig.instance().getContext());
    }

    public void stopUpload() {
        LocationDelegateManager.getInstance().unloadDelegates();
        stopLocService(LocUploadConfig.instance().getContext());
    }

    private void startLocService(Context context) {
        context.startService(new Intent(context, UploadDataService.class));
    }

    private void stopLocService(Context context) {
        context.stopService(new Intent(context, UploadDataService.class));
    }
}
