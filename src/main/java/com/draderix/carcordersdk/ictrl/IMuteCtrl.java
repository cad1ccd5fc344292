package com.draderix.carcordersdk.ictrl;

import com.draderix.carcordersdk.ctrlcode.MuteCtrlCode;

/**
 * Takes recording-sound commands.
 */
public interface IMuteCtrl {

    void executeCtrl(MuteCtrlCode code);
}
