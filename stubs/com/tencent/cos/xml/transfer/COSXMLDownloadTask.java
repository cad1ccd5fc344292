/*
 * Stand-in for Tencent COS Android SDK (cosxml) COSXMLDownloadTask (not served here): GETs the
 * object from its URL into the save path (its folder made when missing), reporting its progress. The objects are kept at the loopback stand-in
 * (com.pridator.stubs.server.HttpStubServer) through the program's one API server setting; without it the store is
 * not reachable and transfers end through their listeners as against an unreachable server.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class COSXMLDownloadTask extends COSXMLTask {
    COSXMLDownloadTask(CosXmlSimpleService service, String bucket, String cosPath, String savePath) {
        super(service, new GetObjectRequest(bucket, cosPath, savePath));
    }

    @Override
    protected CosXmlResult transfer(HttpURLConnection connection) throws IOException, CosXmlServiceException {
        COSXMLDownloadTaskResult result = answer(connection, new COSXMLDownloadTaskResult());
        File save = new File(((GetObjectRequest) request).getSavePath());
        save.getParentFile().mkdirs();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(save)) {
            copy(in, out, connection.getContentLengthLong());
        }
        return result;
    }

    public static class COSXMLDownloadTaskResult extends CosXmlResult {
    }
}
