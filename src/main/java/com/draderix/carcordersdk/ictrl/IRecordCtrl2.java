package com.draderix.carcordersdk.ictrl;

import com.draderix.carcordersdk.ctrlcode.RecordCtrlCode;

/**
 * Takes recording commands with a parameter (the recording time in seconds).
 */
public interface IRecordCtrl2 {

    void executeCtrl(RecordCtrlCode code, Integer param);
}
