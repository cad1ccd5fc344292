package com.draderix.carcordersdk.ictrl;

import com.draderix.carcordersdk.ctrlcode.RecordCtrlCode;

/**
 * Takes recording commands.
 */
public interface IRecordCtrl {

    void executeCtrl(RecordCtrlCode code);
}
