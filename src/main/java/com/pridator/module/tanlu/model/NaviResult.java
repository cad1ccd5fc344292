package com.pridator.module.tanlu.model;

import com.pridator.commons.data.BaseData;

/**
 * Reply of the server with the informations along the navigation route's points; getResult returns null when none was sent.
 */
public class NaviResult extends BaseData {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
