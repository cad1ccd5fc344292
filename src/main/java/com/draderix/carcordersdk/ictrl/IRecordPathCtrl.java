package com.draderix.carcordersdk.ictrl;

/**
 * The folder the dash cam records into.
 */
public interface IRecordPathCtrl {

    void setRecordPath();

    String getRecordPath();
}
