/*
 * Stand-in for Tencent COS Android SDK (cosxml) COSXMLUploadTask (not served here): PUTs the
 * source file to the object's URL, reporting its progress. The objects are kept at the loopback stand-in
 * (com.pridator.stubs.server.HttpStubServer) through the program's one API server setting; without it the store is
 * not reachable and transfers end through their listeners as against an unreachable server.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class COSXMLUploadTask extends COSXMLTask {
    private final String srcPath;
    private final String uploadId;

    COSXMLUploadTask(CosXmlSimpleService service, String bucket, String cosPath, String srcPath, String uploadId) {
        super(service, new CosXmlRequest(bucket, cosPath) { });
        this.srcPath = srcPath;
        this.uploadId = uploadId;
    }

    /** The multipart upload id handed in to resume; no new one is opened here. */
    public String getUploadId() {
        return uploadId;
    }

    @Override
    protected CosXmlResult transfer(HttpURLConnection connection) throws IOException, CosXmlServiceException {
        long size = new File(srcPath).length();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(size);
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = connection.getOutputStream()) {
            copy(in, out, size);
        }
        return answer(connection, new CosXmlResult());
    }
}
