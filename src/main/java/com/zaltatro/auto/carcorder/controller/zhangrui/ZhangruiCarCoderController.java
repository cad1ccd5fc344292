/*
 * Bridges a car-recorder SDK to the ZdCarCoderController callback API: still photos go through the
 * SDK's photo controller, and short videos go through a broadcast request and reply. init must run
 * before the take methods do anything useful. It looks up the photo and device controllers, keeps
 * mDeviceID current through an observer, and turns every photo-state change into success or
 * failure callbacks. The video reply receiver is registered only when the recorder package's
 * version code is at least 20. release undoes all of this and drops the singleton, so a later
 * getInstance builds a fresh object that needs init again.
 */
package com.zaltatro.auto.carcorder.controller.zhangrui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.draderix.carcordersdk.CarcorderManager;
import com.draderix.carcordersdk.controller.DeviceController;
import com.draderix.carcordersdk.controller.TakePhotoController;
import com.draderix.carcordersdk.state.DeviceID;
import com.draderix.carcordersdk.state.TakePhotoState;
import com.draderix.systemsdk.controller.Controller;
import com.draderix.systemsdk.interf.IObserverContainer;
import com.zaltatro.auto.carcorder.callback.TakePhotoCallback;
import com.zaltatro.auto.carcorder.callback.TakeVideoCallback;
import com.zaltatro.auto.carcorder.controller.ZdCarCoderController;

import java.util.ArrayList;
import java.util.List;

public class ZhangruiCarCoderController extends ZdCarCoderController {

    /**
     * Tag used for every log line written by this class.
     */
    private final String TAG = "ZdCarCoderController";
    /**
     * Shared singleton; it is set to null in release so the next getInstance call creates a new
     * controller.
     */
    private static ZdCarCoderController INSTANCE;
    private static final Object lock = new Object();
    private Context mContext;
    private TakePhotoController mTakePhotoController;
    private DeviceController mDeviceController;
    /**
     * Camera availability last reported by the device controller; it stays null if init never got
     * a DeviceController, and then front, back and both-camera requests are answered as failures.
     */
    private DeviceID mDeviceID;
    private TakeVideoReceiver takeVideoReceiver;
    private List<TakePhotoCallback> callbacks;
    private List<TakeVideoCallback> videoCallbacks;
    //carcorder版本号
    private int CarcorderVersionCode = 0;

    private ZhangruiCarCoderController(Context context){
        mContext = context;
        callbacks = new ArrayList<>();
        videoCallbacks = new ArrayList<>();
    }

    /**
     * Double-checked creation under lock; only the application context is stored, so the singleton
     * never holds on to an Activity passed in by the caller.
     */
    public static ZdCarCoderController getInstance(Context context){
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    INSTANCE = new ZhangruiCarCoderController(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }
    @Override
    public void init() {
        // The version code stays 0 until init runs, so calling takeVideo before init always
        // reports a failure.
        CarcorderVersionCode = getVersionCode(mContext, "com.draderix.carcorder");
        if (CarcorderVersionCode >= 20) {//支持行车记录的carcoder版本

            takeVideoReceiver = new TakeVideoReceiver();
            IntentFilter intentFilter = new IntentFilter("com.zaltatro.carcorder.takevideo.result");
            mContext.registerReceiver(takeVideoReceiver, intentFilter);
        }
        // The controller is looked up by name; if the returned object is not a TakePhotoController
        // the field stays null, init returns early below, and takePhoto only logs an error.
        Controller controller = CarcorderManager.getInstance(mContext).getController("takepictureController");
        if(controller instanceof TakePhotoController){
            mTakePhotoController = (TakePhotoController) controller;
            Log.d(TAG, "init: get TakePhotoController success");
        }
        Controller deviceSource = CarcorderManager.getInstance(mContext).getController("deviceController");
        if(deviceSource instanceof DeviceController){
            Log.d(TAG, "get DeviceController success -------------");
            mDeviceController = (DeviceController) deviceSource;
            // Keeps mDeviceID in step with camera changes; the direct read that follows gives the
            // starting value, since the observer may not fire until something changes.
            mDeviceController.registerOnChangedObserver(new IObserverContainer.OnChangedObserver<DeviceID>() {
                @Override
                public void onChanged(DeviceID mode) {
                    mDeviceID = mode;
                }
            });
            mDeviceID = mDeviceController.getCameraDeviceState();
        }
        if (mTakePhotoController == null) {
            Log.e(TAG, "init: mTakePhotoController == null");
            return;
        }
        mTakePhotoController.registerOnChangedObserver(new IObserverContainer.OnChangedObserver<TakePhotoState>() {
            @Override
            public void onChanged(TakePhotoState takePhotoState) {
                String path = takePhotoState.getState().getPhotoPath();
                int photoType = takePhotoState.getState().getPhotoType();
                DeviceID did = takePhotoState.getState().getCameraId();
                // An empty or null path counts as a failed shot (0), while any path counts as
                // success (1), which is the only value dispatchTakePhotoEvent treats as success.
                int result = TextUtils.isEmpty(path) ? 0 : 1;
                Log.i(TAG, "onChanged: TakePhotoState path = " + path +
                        " photoType = " + photoType + "deviceID = " + did.getValue());
                dispatchTakePhotoEvent(result, photoType, did.getValue(), path);
            }
        });
    }

    @Override
    public void takePhoto(int photoType) {
        // The camera defaults to 1, the front camera.
        takePhoto(photoType, 1);
    }

    @Override
    public void takePhoto(int type, int cameraId) {
        takePhoto(type, cameraId, true);
    }

    @Override
    public void takePhoto(int photoType, int cameraId, boolean flag) {
        if (mTakePhotoController != null) {
            Log.i(TAG, "takePhoto photoType = " + photoType +
                    " cameraId = " + cameraId);

            // Photo type 3 always asks every camera to shoot, whatever cameraId and mDeviceID
            // hold, and it never sends an early failure.
            if (3 == photoType) {
                mTakePhotoController.takePhoto(DeviceID.ALL, photoType);
                return;
            }
            // Camera 1 maps to FRONT and needs mDeviceID to be ALL or FRONT; otherwise the failure
            // goes to the callbacks at once, tagged with the requested cameraId.
            if(1 == cameraId){//前
                if(mDeviceID == DeviceID.ALL || mDeviceID == DeviceID.FRONT){
                    mTakePhotoController.takePhoto(DeviceID.FRONT, photoType);
                } else {
                    dispatchTakePhotoEvent(0, photoType, cameraId, null);
                }
            } else if(2 == cameraId){//后
                if(mDeviceID == DeviceID.BACK || mDeviceID == DeviceID.ALL){
                    mTakePhotoController.takePhoto(DeviceID.BACK, photoType);
                } else {
                    dispatchTakePhotoEvent(0, photoType, cameraId, null);
                }
            }else if (3 == cameraId){
                if(mDeviceID == DeviceID.ALL){
                    mTakePhotoController.takePhoto(DeviceID.ALL, photoType);
                }else if (mDeviceID == DeviceID.FRONT){
                    mTakePhotoController.takePhoto(DeviceID.FRONT, photoType);
                    dispatchTakePhotoEvent(0, photoType, 2, null);
                }else if (mDeviceID == DeviceID.BACK){
                    mTakePhotoController.takePhoto(DeviceID.BACK, photoType);
                    dispatchTakePhotoEvent(0, photoType, 1, null);
                }else {//都不支持
                    dispatchTakePhotoEvent(0, photoType, 1, null);
                    dispatchTakePhotoEvent(0, photoType, 2, null);
                }
            }
        }else {
            Log.e(TAG, "takePhoto: mTakePhotoController == null");
        }
    }

    @Override
    public void takeVideo(int camera, int duration) {
        // Older recorder versions have no video support, so result -1 is sent straight back, and
        // dispatch turns it into onTakeVideoFail(camera).
        if (CarcorderVersionCode < 20) {
            dispatchTakeVideoEvent(-1, camera, null);
            return;
        }
        // The request carries the caller's package name, camera and duration; its outcome arrives
        // later through TakeVideoReceiver, not as a return value.
        Intent intent = new Intent("com.zaltatro.carcorder.takevideo");
        intent.putExtra("extra_package_name", mContext.getPackageName());
        intent.putExtra("extra_camera", camera);
        intent.putExtra("extra_video_duration", duration);
        mContext.sendBroadcast(intent);
    }

    @Override
    public void addVideoCallback(TakeVideoCallback takeVideoCallback) {
        if (videoCallbacks == null || takeVideoCallback == null) {
            return;
        }
        // A callback that is already registered is ignored, so it is never notified twice.
        if (!videoCallbacks.contains(takeVideoCallback)) {
            videoCallbacks.add(takeVideoCallback);
        }
    }

    @Override
    public void takeVideo(int camera) {
        // For example, takeVideo() calls takeVideo(1), which calls takeVideo(1, 15), giving the
        // front camera and a duration of 15.
        takeVideo(camera, 15);
    }

    @Override
    public void takeVideo() {
        takeVideo(1);
    }

    @Override
    public void addCallback(TakePhotoCallback callback) {
        if(callback != null && callbacks != null){
            if(callbacks.contains(callback)){
                return;
            }
            callbacks.add(callback);
        }
    }
    /**
     * Runs on whichever thread delivered the event. Only result 1 counts as success; 0, -1 and
     * every other value call onTakePhotoFail, and the path is dropped.
     */
    private void dispatchTakePhotoEvent(int result, int photoType, int camera, String path){
        if (callbacks == null) {
            return;
        }
        boolean flag = false;
        if (result == 1) {
            flag = true;
        }
        for (TakePhotoCallback callback : callbacks){
            if (flag) {
                callback.onTakePhotoSuccess(photoType, camera, path);
            } else {
                callback.onTakePhotoFail(photoType, camera);
            }
        }

    }

    /**
     * Works the same way for video: only 1 is success, and a missing result extra arrives here as
     * -1 and becomes a failure.
     */
    private void dispatchTakeVideoEvent(int result, int camera, String path) {
        if (videoCallbacks == null) {
            return;
        }
        boolean flag = false;
        if (result == 1) {
            flag = true;
        }
        for (TakeVideoCallback callback : videoCallbacks) {
            if (flag) {
                callback.onTakeVideoSuccess(camera, path);
            } else {
                callback.onTakeVideoFail(camera);
            }
        }
    }

    @Override
    public void release() {
        if(callbacks != null){
            callbacks.clear();
        }
        if(mDeviceController != null){
            mDeviceController.onDestroy();
        }
        if(mTakePhotoController != null){
            mTakePhotoController.onDestroy();
        }
        if (takeVideoReceiver != null) {
            // The receiver is non-null only when init registered it (version 20 or higher), so
            // unregistering is skipped when nothing was registered.
            mContext.unregisterReceiver(takeVideoReceiver);
        }
        if (videoCallbacks != null) {
            videoCallbacks.clear();
        }
        // Any later use has to go through getInstance and init again.
        INSTANCE = null;
    }
    class TakeVideoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) {
                return;
            }
            // Missing extras default to -1 for result and camera, and a missing path is null.
            int result = intent.getIntExtra("extra_result", -1);
            int camera = intent.getIntExtra("extra_camera", -1);
            String path = intent.getStringExtra("extra_path");
            Log.i(TAG, "onReceive: take  Video result = " + result + "; camera =" + camera + "path = " + path);
            dispatchTakeVideoEvent(result, camera, path);
        }
    }
}
