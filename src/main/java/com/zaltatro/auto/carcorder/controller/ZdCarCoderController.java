package com.zaltatro.auto.carcorder.controller;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zaltatro.auto.carcorder.callback.TakePhotoCallback;
import com.zaltatro.auto.carcorder.callback.TakeVideoCallback;
import com.zaltatro.auto.carcorder.controller.zhangrui.ZhangruiCarCoderController;

/**
 * The car's dash cam as the apps see it: photos and videos on request, answered through the
 * callbacks. {@link #getInstance(Context)} gives the implementation of the car's dash cam (the
 * Zhangrui one, over the draderix dash-cam SDK).
 */
public abstract class ZdCarCoderController {

    public static ZdCarCoderController getInstance(Context context) {
        return ZhangruiCarCoderController.getInstance(context);
    }

    public abstract void init();

    public abstract void takePhoto(int photoType);

    public abstract void takePhoto(int photoType, int cameraId);

    public abstract void takePhoto(int photoType, int cameraId, boolean flag);

    public abstract void takeVideo();

    public abstract void takeVideo(int camera);

    public abstract void takeVideo(int camera, int duration);

    public abstract void addCallback(TakePhotoCallback callback);

    public abstract void addVideoCallback(TakeVideoCallback callback);

    public abstract void release();

    /** The version code of an installed app, 0 when it is not installed. */
    protected int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
