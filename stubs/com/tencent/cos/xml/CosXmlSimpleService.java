/*
 * Stand-in for Tencent COS Android SDK (cosxml) CosXmlSimpleService (not served here). The objects are kept at the loopback stand-in
 * (com.pridator.stubs.server.HttpStubServer) through the program's one API server setting; without it the store is
 * not reachable and transfers end through their listeners as against an unreachable server.
 */
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.pridator.utils.network.NetConfig;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

public class CosXmlSimpleService {
    private final CosXmlServiceConfig config;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider provider) {
        this.config = config;
    }

    /**
     * The object's URL (no signature: no credentials are checked here): with the API server setting made, under
     * /cos/BUCKET/ at that server (the loopback stand-in keeps the objects), else at the bucket's COS host. Transfers
     * go to this URL too.
     */
    public String getPresignedURL(CosXmlRequest request) throws CosXmlClientException {
        if (request.getBucket() == null || request.getPath() == null) {
            throw new CosXmlClientException("bucket or path is null");
        }
        String path = request.getPath().startsWith("/") ? request.getPath() : "/" + request.getPath();
        String server = System.getProperty(NetConfig.API_SERVER);
        if (server != null && !server.isEmpty()) {
            return server.replaceFirst("/$", "") + "/cos/" + request.getBucket() + path;
        }
        return (config.isHttps() ? "https://" : "http://") + request.getBucket() + ".cos." + config.getRegion()
                + ".myqcloud.com" + path;
    }

    public CosXmlServiceConfig getConfig() {
        return config;
    }
}
