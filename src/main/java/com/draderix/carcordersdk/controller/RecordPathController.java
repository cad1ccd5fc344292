/*
 * Keeps a local copy of the record path, read from a RecordPathSetter when constructed and
 * refreshed whenever that setter reports a change. Each change is then passed on to this
 * controller's own observers. onDestroy must be called to detach from the setter, because the
 * constructor registers this object with it.
 */
package com.draderix.carcordersdk.controller;

import android.content.Context;

import com.draderix.carcordersdk.ictrl.IRecordPathCtrl;
import com.draderix.carcordersdk.setter.RecordPathSetter;
import com.draderix.systemsdk.controller.ObverserController;
import com.draderix.systemsdk.interf.IObserverContainer;

public class RecordPathController extends ObverserController<String> implements IRecordPathCtrl, IObserverContainer.OnChangedObserver<String> {
    private RecordPathSetter mRecordPathSetter = null;
    private String mRecordPath = "";

    public RecordPathController(Context context){
        mRecordPathSetter = new RecordPathSetter(context);
        mRecordPathSetter.registerOnChangedObserver(this);
        mRecordPath = mRecordPathSetter.getValue();
    }
    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        mRecordPathSetter.unregisterOnChangedObserver(this);
    }

    @Override
    public void onChanged(String newValue) {
        mRecordPath = newValue;
        // The field is updated first so that observers calling getRecordPath see the new value.
        dispatchOnChangedObserver(newValue);
    }

    @Override
    public void setRecordPath() {

    }

    @Override
    public String getRecordPath() {
        return mRecordPath;
    }
}
