/*
 * Serializable event holding the id, POI type and update type of a data error, each stored exactly
 * as passed in. DataErrorReceiver builds one from broadcast extras and posts it on the default
 * EventBus.
 */
package com.pridator.module.tanlu.model.event;

import java.io.Serializable;

public class DataErrorInfo implements Serializable {

    public String id;
    public String poiType;
    public String updateType;

    public DataErrorInfo(String id, String poiType, String updateType) {
        this.id = id;
        this.poiType = poiType;
        this.updateType = updateType;
    }
}
