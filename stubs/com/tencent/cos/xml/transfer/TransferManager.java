/*
 * Stand-in for Tencent COS Android SDK (cosxml) TransferManager (not served here). No object store is reachable from here: it
 * fetches nothing and writes nothing; transfers end through their listeners as against an unreachable server.
 */
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosXmlSimpleService;

public class TransferManager {
    private final CosXmlSimpleService service;

    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
        this.service = service;
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return new COSXMLUploadTask(bucket, cosPath, uploadId, host(bucket));
    }

    public COSXMLDownloadTask download(Context context, String bucket, String cosPath, String savedDirPath,
                                       String savedFileName) {
        return new COSXMLDownloadTask(bucket, cosPath, savedDirPath + savedFileName, host(bucket));
    }

    private String host(String bucket) {
        return bucket + ".cos." + service.getConfig().getRegion() + ".myqcloud.com";
    }
}
