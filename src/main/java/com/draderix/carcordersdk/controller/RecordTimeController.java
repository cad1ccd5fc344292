/*
 * Mirrors the record time from a RecordTimeSetter: the value is read at construction, then each
 * change the setter reports updates the field and is passed on to this controller's observers.
 * onDestroy detaches from the setter that the constructor registered with.
 */
package com.draderix.carcordersdk.controller;

import android.content.Context;

import com.draderix.carcordersdk.ictrl.IRecordTimeCtrl;
import com.draderix.carcordersdk.setter.RecordTimeSetter;
import com.draderix.systemsdk.controller.ObverserController;
import com.draderix.systemsdk.interf.IObserverContainer;

public class RecordTimeController extends ObverserController<Long> implements IRecordTimeCtrl, IObserverContainer.OnChangedObserver<Long> {
    private RecordTimeSetter mRecordTimeSetter = null;
    private Long mRecordTime = -1L;

    public RecordTimeController(Context context) {
        mRecordTimeSetter = new RecordTimeSetter(context);
        mRecordTimeSetter.registerOnChangedObserver(this);
        mRecordTime = mRecordTimeSetter.getValue();
    }


    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        mRecordTimeSetter.unregisterOnChangedObserver(this);
    }

    @Override
    public void onChanged(Long newValue) {
        mRecordTime = newValue;
        dispatchOnChangedObserver(newValue);
    }

    @Override
    public long getRecordTime() {
        // Unboxing the Long throws NullPointerException if the setter ever supplied null.
        return mRecordTime;
    }
}
