/*
 * Stand-in for Tencent COS Android SDK (cosxml) CosXmlServiceConfig (not served here). The objects are kept at the loopback stand-in
 * (com.pridator.stubs.server.HttpStubServer) through the program's one API server setting; without it the store is
 * not reachable and transfers end through their listeners as against an unreachable server.
 */
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    private final boolean https;
    private final String appid;
    private final String region;

    private CosXmlServiceConfig(Builder b) {
        https = b.https;
        appid = b.appid;
        region = b.region;
    }

    public String getRegion() {
        return region;
    }

    public String getAppid() {
        return appid;
    }

    public boolean isHttps() {
        return https;
    }

    public static class Builder {
        private boolean https;
        private String appid;
        private String region;

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public Builder setAppidAndRegion(String appid, String region) {
            this.appid = appid;
            this.region = region;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
