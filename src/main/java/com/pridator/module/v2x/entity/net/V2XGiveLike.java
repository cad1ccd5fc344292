package com.pridator.module.v2x.entity.net;

import java.io.Serializable;

/**
 * Socket message 401009: someone liked a road event of this car; result is the text to speak and show.
 */
public class V2XGiveLike implements Serializable {

    private String result;

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "V2XGiveLike{result='" + result + "'}";
    }
}
