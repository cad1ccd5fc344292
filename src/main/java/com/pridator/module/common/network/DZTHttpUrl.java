/*
 * Fixed dzt service base addresses for each environment; QA and dev return the same address, and
 * only release uses HTTPS.
 */
package com.pridator.module.common.network;

/**
 * describe: 地址管理类(dzt).
 *
 */

public class DZTHttpUrl implements IHttpUrl {

    @Override
    public String getReleaseUrl() {
        return "https://dzt.service.example";
    }

    @Override
    public String getQAUrl() {
        return "http://dzt-test.service.example";
    }

    @Override
    public String getDevUrl() {
        return "http://dzt-test.service.example";
    }
}
