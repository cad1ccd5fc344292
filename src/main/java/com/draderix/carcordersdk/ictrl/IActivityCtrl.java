package com.draderix.carcordersdk.ictrl;

import com.draderix.carcordersdk.ctrlcode.ActivityCtrlCode;

/**
 * Takes dash-cam activity commands.
 */
public interface IActivityCtrl {

    void executeCtrl(ActivityCtrlCode code);
}
