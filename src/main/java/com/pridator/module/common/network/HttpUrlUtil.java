/*
 * Process-wide singleton that forwards each URL getter to the IHttpUrl passed to init, and
 * getBaseUrl picks one by the current net mode. init must run before any getter, because the
 * delegate starts null and is dereferenced without a check. Calling init again swaps the provider
 * for all callers.
 */
package com.pridator.module.common.network;

import com.pridator.commons.debug.DebugConfig;

/**
 * describe: 地址管理类.
 */

public class HttpUrlUtil implements IHttpUrl {

    private static volatile HttpUrlUtil instance;
    private IHttpUrl iHttpUrl;

    /**
     * Throws if an instance already exists, so any second construction outside getInstance fails.
     */
    private HttpUrlUtil() {
        if (instance != null) {
            throw new RuntimeException("Singleton cannot be initialized again");
        }
    }

    public static HttpUrlUtil getInstance() {
        if (instance == null) {
            synchronized (HttpUrlUtil.class) {
                if (instance == null) {
                    instance = new HttpUrlUtil();
                }
            }
        }
        return instance;
    }

    public void init(IHttpUrl iHttpUrl) {
        this.iHttpUrl = iHttpUrl;
    }

    @Override
    public String getReleaseUrl() {
        return iHttpUrl.getReleaseUrl();
    }

    @Override
    public String getQAUrl() {
        return iHttpUrl.getQAUrl();
    }

    @Override
    public String getDevUrl() {
        return iHttpUrl.getDevUrl();
    }

    // net mode 3: release, 2: QA, otherwise dev
    public String getBaseUrl() {
        if (DebugConfig.getNetMode() == DebugConfig.NET_MODE_RELEASE) {
            return getReleaseUrl();
        } else if (DebugConfig.getNetMode() == DebugConfig.NET_MODE_QA) {
            return getQAUrl();
        } else {
            return getDevUrl();
        }
    }
}
