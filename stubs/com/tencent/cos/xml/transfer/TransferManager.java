/*
 * Stand-in for Tencent COS Android SDK (cosxml) TransferManager (not served here). The objects are kept at the loopback stand-in
 * (com.pridator.stubs.server.HttpStubServer) through the program's one API server setting; without it the store is
 * not reachable and transfers end through their listeners as against an unreachable server.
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
        return new COSXMLUploadTask(service, bucket, cosPath, srcPath, uploadId);
    }

    public COSXMLDownloadTask download(Context context, String bucket, String cosPath, String savedDirPath,
                                       String savedFileName) {
        return new COSXMLDownloadTask(service, bucket, cosPath, savedDirPath + savedFileName);
    }
}
