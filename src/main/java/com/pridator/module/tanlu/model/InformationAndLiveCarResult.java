/*
 * Bundles two Result values and one Sns value behind plain getters and setters. No constructor
 * sets them and the setters do no checks, so each stays null until it is set and can be set back
 * to null.
 */
package com.pridator.module.tanlu.model;

import com.pridator.commons.data.BaseData;

public class InformationAndLiveCarResult extends BaseData {

    private Result onTheWayData;
    private Result infoMationResult;
    private Sns snResult;

    public Result getOnTheWayData() {
        return onTheWayData;
    }

    public void setOnTheWayData(Result onTheWayData) {
        this.onTheWayData = onTheWayData;
    }

    public Result getInfoMationResult() {
        return infoMationResult;
    }

    public void setInfoMationResult(Result infoMationResult) {
        this.infoMationResult = infoMationResult;
    }

    public Sns getSnResult() {
        return snResult;
    }

    public void setSnResult(Sns snResult) {
        this.snResult = snResult;
    }
}
