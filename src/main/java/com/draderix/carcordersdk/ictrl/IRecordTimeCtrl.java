package com.draderix.carcordersdk.ictrl;

/**
 * How long the dash cam has been recording.
 */
public interface IRecordTimeCtrl {

    long getRecordTime();
}
