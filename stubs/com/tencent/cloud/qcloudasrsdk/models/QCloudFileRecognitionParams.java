/*
 * Stand-in for Tencent Cloud ASR SDK's QCloudFileRecognitionParams (not served here): the request of a file
 * recognition (its audio data or URL and options).
 */
package com.tencent.cloud.qcloudasrsdk.models;

import com.tencent.cloud.qcloudasrsdk.common.QCloudSourceType;

public class QCloudFileRecognitionParams extends QCloudCommonParams {
    private byte[] data;
    private String url;
    private QCloudSourceType sourceType = QCloudSourceType.QCloudSourceTypeUrl;
    private int filterDirty;
    private int filterModal;
    private int filterPunc;
    private int convertNumMode;
    private int resTextFormat;

    public static QCloudCommonParams defaultRequestParams() {
        return new QCloudFileRecognitionParams();
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public QCloudSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(QCloudSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public void setFilterDirty(int filterDirty) {
        this.filterDirty = filterDirty;
    }

    public void setFilterModal(int filterModal) {
        this.filterModal = filterModal;
    }

    public void setFilterPunc(int filterPunc) {
        this.filterPunc = filterPunc;
    }

    public void setConvertNumMode(int convertNumMode) {
        this.convertNumMode = convertNumMode;
    }

    public void setResTextFormat(int resTextFormat) {
        this.resTextFormat = resTextFormat;
    }
}
