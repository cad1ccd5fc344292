package com.draderix.carcordersdk.ictrl;

import com.draderix.carcordersdk.ctrlcode.HdrCtrlCode;

/**
 * Takes HDR commands.
 */
public interface IHdrCtrl {

    void executeCtrl(HdrCtrlCode code);
}
