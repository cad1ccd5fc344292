/*
 * Starts, stops and toggles recording by sending RecordCtrlCode values, while the recording flag
 * is held by the StateController base through the RecordStateSetter from createValueSetter. Codes
 * without a parameter go through the first sender and codes with an Integer parameter go through
 * the second, so the overload called decides which sender is used. A TakeVideoSetter separately
 * lets callers observe TakeVedioParam changes.
 */
package com.draderix.carcordersdk.controller;

import android.content.Context;

import com.draderix.carcordersdk.ctrlcode.RecordCtrlCode;
import com.draderix.carcordersdk.ictrl.IRecordCtrl;
import com.draderix.carcordersdk.ictrl.IRecordCtrl2;
import com.draderix.carcordersdk.pojo.TakeVedioParam;
import com.draderix.carcordersdk.sender.RecordControllerBroadcastSender;
import com.draderix.carcordersdk.sender.RecordControllerBroadcastSender2;
import com.draderix.carcordersdk.setter.RecordStateSetter;
import com.draderix.carcordersdk.setter.TakeVideoSetter;
import com.draderix.systemsdk.controller.StateController;
import com.draderix.systemsdk.interf.IObserverContainer;
import com.draderix.systemsdk.setter.StateValueSetter;
import com.zaltatro.manager.system.state.BooleanState;

public class RecordController extends StateController<BooleanState> implements IRecordCtrl,IRecordCtrl2 {
    private RecordControllerBroadcastSender mRecordControllerBroadcastSender = null;
    private RecordControllerBroadcastSender2 mRecordControllerBroadcastSender2 = null;
    private TakeVideoSetter mTakeVideoSetter = null;

    public RecordController(Context context){
        super(context);
        mRecordControllerBroadcastSender = new RecordControllerBroadcastSender(context);
        mRecordControllerBroadcastSender2 = new RecordControllerBroadcastSender2(context);
        mTakeVideoSetter = new TakeVideoSetter(context);
    }

    /**
     * Start record.
     */
    public void startRecord() {
        executeCtrl(RecordCtrlCode.RECORD);
    }

    /**
     * The int is boxed to Integer and goes through the second sender; for example startRecord(30)
     * sends RECORD with 30, while startRecord() sends RECORD alone through the first sender.
     */
    public void startRecord(int recordTime){
        executeCtrl(RecordCtrlCode.RECORD,recordTime);
    }

    /**
     * Stop record.
     */
    public void stopRecord(){
        executeCtrl(RecordCtrlCode.UNRECORD);
    }

    /**
     *  Set current record state :start record or stop record.
     */
    public void toggleRecord(){
        executeCtrl(RecordCtrlCode.TOGGLE);
    }

    @Override
    protected StateValueSetter<BooleanState> createValueSetter(Context context){
        return new RecordStateSetter(context);
    }

    @Override
    public void executeCtrl(RecordCtrlCode code) {
        mRecordControllerBroadcastSender.executeCtrl(code);
    }

    /**
     * These observers sit on the TakeVideoSetter, separate from the base's recording flag;
     * unregister with the same instance.
     */
    public void registerTakeVideoObserver(IObserverContainer.OnChangedObserver<TakeVedioParam> onChangedObserver){
        mTakeVideoSetter.registerOnChangedObserver(onChangedObserver);
    }

    public void unregisterTakeVideoObserver(IObserverContainer.OnChangedObserver<TakeVedioParam> onChangedObserver){
        mTakeVideoSetter.unregisterOnChangedObserver(onChangedObserver);
    }

    /**
     * Both executeCtrl overloads send codes from the same RecordCtrlCode set; only this one
     * carries a value.
     */
    @Override
    public void executeCtrl(RecordCtrlCode code, Integer param) {
        mRecordControllerBroadcastSender2.executeCtrl(code,param);
    }
}
