package com.draderix.carcordersdk.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.draderix.carcordersdk.CarcorderDef;
import com.draderix.carcordersdk.pojo.TakePhotoParam;
import com.draderix.carcordersdk.sender.CarcorderCtrlBroadcastSender;
import com.draderix.carcordersdk.state.DeviceID;
import com.draderix.carcordersdk.state.TakePhotoState;
import com.draderix.systemsdk.controller.Controller;
import com.draderix.systemsdk.interf.IObserverContainer;
import com.zaltatro.manager.system.base.sender.BroadcastListener;

/**
 * Asks the dash cam for a photo (command kind {@link CarcorderDef#TAKEPICTURE_CTRL}: the photo type
 * as the code, the camera under {@link CarcorderDef#TAKEPICTURE_CTRL_CAMERA_ID}) and hands each
 * answer ({@link CarcorderDef#TAKEPICTURE_RESPONSE_ACTION}: path, camera and type; an empty path is
 * a failed photo) to its observers as a {@link TakePhotoState}.
 */
public class TakePhotoController implements Controller, IObserverContainer<TakePhotoState> {

    private final CarcorderCtrlBroadcastSender mSender;
    private final ResponseListener mResponseListener;

    public TakePhotoController(Context context) {
        mSender = new CarcorderCtrlBroadcastSender(context, CarcorderDef.TAKEPICTURE_CTRL);
        mResponseListener = new ResponseListener(context);
    }

    @Override
    public void onCreate() {

    }

    /** Stops listening for answers: the observers are dropped. */
    @Override
    public void onDestroy() {
        mResponseListener.removeAll();
    }

    public void takePhoto(DeviceID deviceID, int photoType) {
        Bundle extras = new Bundle();
        extras.putInt(CarcorderDef.TAKEPICTURE_CTRL_CAMERA_ID, deviceID.getValue());
        mSender.sendCtrl(photoType, extras);
    }

    @Override
    public void registerOnChangedObserver(OnChangedObserver<TakePhotoState> observer) {
        mResponseListener.addProcessListener(observer);
    }

    @Override
    public void unregisterOnChangedObserver(OnChangedObserver<TakePhotoState> observer) {
        mResponseListener.removeProcessListener(observer);
    }

    private static class ResponseListener extends BroadcastListener<OnChangedObserver<TakePhotoState>> {

        ResponseListener(Context context) {
            super(context, CarcorderDef.TAKEPICTURE_RESPONSE_ACTION);
        }

        @Override
        public void onProcessBroadcast(Intent intent) {
            TakePhotoState state = new TakePhotoState(new TakePhotoParam(
                    intent.getStringExtra(CarcorderDef.TAKEPICTURE_RETRUN_PATH),
                    intent.getIntExtra(CarcorderDef.TAKEPICTURE_RETURN_PHOTO_TYPE, 0),
                    DeviceID.doTranslateValue(intent.getIntExtra(CarcorderDef.TAKEPICTURE_RETRUN_CAMERA_ID, 0))));
            for (OnChangedObserver<TakePhotoState> observer : getProcessListeners()) {
                observer.onChanged(state);
            }
        }

        void removeAll() {
            for (OnChangedObserver<TakePhotoState> observer : getProcessListeners()) {
                removeProcessListener(observer);
            }
        }
    }
}
