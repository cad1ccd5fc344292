/*
 * Stand-in for Tencent COS Android SDK (cosxml) Region (not served here). The objects are kept at the loopback stand-in
 * (com.pridator.stubs.server.HttpStubServer) through the program's one API server setting; without it the store is
 * not reachable and transfers end through their listeners as against an unreachable server.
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
