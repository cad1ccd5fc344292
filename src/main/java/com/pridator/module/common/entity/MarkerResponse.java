package com.pridator.module.common.entity;

import com.pridator.commons.data.BaseData;

/**
 * Server answer (and pushed message) carrying the markers of one time node; result stays null
 * when the answer has none.
 */
public class MarkerResponse extends BaseData {

    private MarkerCardResult result;

    public MarkerCardResult getResult() {
        return result;
    }

    public void setResult(MarkerCardResult result) {
        this.result = result;
    }
}
