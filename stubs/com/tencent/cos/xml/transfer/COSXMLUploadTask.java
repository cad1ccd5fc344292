/*
 * Stand-in for Tencent COS Android SDK (cosxml) COSXMLUploadTask (not served here). No object store is reachable from here: it
 * fetches nothing and writes nothing; transfers end through their listeners as against an unreachable server.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.model.CosXmlRequest;

public class COSXMLUploadTask extends COSXMLTask {
    private final String uploadId;

    COSXMLUploadTask(String bucket, String cosPath, String uploadId, String host) {
        super(new CosXmlRequest(bucket, cosPath) { }, host);
        this.uploadId = uploadId;
    }

    /** The multipart upload id handed in to resume; no new one is opened here. */
    public String getUploadId() {
        return uploadId;
    }
}
