/*
 * Stand-in for Tencent COS Android SDK (cosxml) Region (not served here). No object store is reachable from here: it
 * fetches nothing and writes nothing; transfers end through their listeners as against an unreachable server.
 */
package com.tencent.cos.xml.common;

public enum Region {
    AP_Beijing("ap-beijing");

    private final String region;

    Region(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }
}
