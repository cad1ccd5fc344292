/*
 * Stand-in for Tencent COS Android SDK (cosxml) CosXmlSimpleService (not served here). No object store is reachable from here: it
 * fetches nothing and writes nothing; transfers end through their listeners as against an unreachable server.
 */
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

public class CosXmlSimpleService {
    private final CosXmlServiceConfig config;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider provider) {
        this.config = config;
    }

    /** The object's https URL (no signature: no credentials are checked here). */
    public String getPresignedURL(CosXmlRequest request) throws CosXmlClientException {
        if (request.getBucket() == null || request.getPath() == null) {
            throw new CosXmlClientException("bucket or path is null");
        }
        String path = request.getPath().startsWith("/") ? request.getPath() : "/" + request.getPath();
        return (config.isHttps() ? "https://" : "http://") + request.getBucket() + ".cos." + config.getRegion()
                + ".myqcloud.com" + path;
    }

    public CosXmlServiceConfig getConfig() {
        return config;
    }
}
