/*
 * Stand-in for Tencent COS Android SDK (cosxml) COSXMLDownloadTask (not served here). No object store is reachable from here: it
 * fetches nothing and writes nothing; transfers end through their listeners as against an unreachable server.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;

public class COSXMLDownloadTask extends COSXMLTask {
    COSXMLDownloadTask(String bucket, String cosPath, String savePath, String host) {
        super(new GetObjectRequest(bucket, cosPath, savePath), host);
    }

    public static class COSXMLDownloadTaskResult extends CosXmlResult {
    }
}
