/*
 * Holds the POI id, type and error type that uploadDeleteErrorDataInfo serializes with Gson into
 * its data field.
 */
package com.pridator.module.tanlu.model;

public class UploadErrorDataInfo {

    public String id;//POI唯一ID
    public String poiType;//类型
    public String updateType;//错误类型

    public UploadErrorDataInfo(String id, String poiType, String updateType) {
        this.id = id;
        this.poiType = poiType;
        this.updateType = updateType;
    }
}
