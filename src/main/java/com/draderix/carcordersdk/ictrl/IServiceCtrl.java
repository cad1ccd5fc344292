package com.draderix.carcordersdk.ictrl;

import com.draderix.carcordersdk.ctrlcode.ServiceCtrlCode;
import com.draderix.carcordersdk.state.ActionReason;

/**
 * Takes dash-cam service commands with their reason.
 */
public interface IServiceCtrl {

    void executeCtrl(ServiceCtrlCode code, ActionReason reason);
}
