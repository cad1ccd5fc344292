package com.draderix.carcordersdk.ictrl;

import com.draderix.carcordersdk.ctrlcode.LockCtrlCode;

/**
 * Takes recording-lock commands.
 */
public interface ILockCtrl {

    void executeCtrl(LockCtrlCode code);
}
