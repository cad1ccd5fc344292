package com.draderix.carcordersdk.ictrl;

import com.draderix.carcordersdk.ctrlcode.ReverseCtrlCode;

/**
 * Takes reverse-gear commands.
 */
public interface IReverseCtrl {

    void executeCtrl(ReverseCtrlCode code);
}
