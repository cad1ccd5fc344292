/*
 * Pairs a Start and an End; only code in this package can call its constructor.
 */
package com.pridator.module.tanlu.model;

public class NaviLatLng {
    public Start start;
    public End end;

    NaviLatLng(Start start, End end) {
        this.start = start;
        this.end = end;
    }
}
