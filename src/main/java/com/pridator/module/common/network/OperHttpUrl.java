/*
 * Fixed oper service base addresses per environment, an IHttpUrl that HttpUrlUtil.init can take;
 * QA and dev share one address.
 */
package com.pridator.module.common.network;

/**
 * describe: 地址管理类(oper).
 */

public class OperHttpUrl implements IHttpUrl {

    @Override
    public String getReleaseUrl() {
        return "https://operapi.service.example";
    }

    @Override
    public String getQAUrl() {
        return "http://opertest.service.example";
    }

    @Override
    public String getDevUrl() {
        return "http://opertest.service.example";
    }
}
