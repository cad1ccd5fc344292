package com.draderix.carcordersdk.setter;

import android.content.Context;
import android.content.Intent;

import com.draderix.carcordersdk.CarcorderDef;
import com.draderix.carcordersdk.pojo.TakeVedioParam;
import com.draderix.systemsdk.interf.IObserverContainer;
import com.zaltatro.manager.system.base.sender.BroadcastListener;

/**
 * The recording files the dash-cam app announces ({@link CarcorderDef#ACTION_CARCORDER_RECORD_FILE}
 * with the file, camera and video type), handed to the observers while there are any.
 */
public class TakeVideoSetter extends BroadcastListener<IObserverContainer.OnChangedObserver<TakeVedioParam>>
        implements IObserverContainer<TakeVedioParam> {

    public TakeVideoSetter(Context context) {
        super(context, CarcorderDef.ACTION_CARCORDER_RECORD_FILE);
    }

    @Override
    public void onProcessBroadcast(Intent intent) {
        TakeVedioParam param = new TakeVedioParam(intent.getStringExtra(CarcorderDef.FILE_PATH),
                intent.getIntExtra(CarcorderDef.CAMERA_ID, 0), intent.getIntExtra(CarcorderDef.VIDEO_TYPE, 0));
        for (OnChangedObserver<TakeVedioParam> observer : getProcessListeners()) {
            observer.onChanged(param);
        }
    }

    @Override
    public void registerOnChangedObserver(OnChangedObserver<TakeVedioParam> observer) {
        addProcessListener(observer);
    }

    @Override
    public void unregisterOnChangedObserver(OnChangedObserver<TakeVedioParam> observer) {
        removeProcessListener(observer);
    }
}
