/*
 * Stand-in for Tencent COS Android SDK (cosxml) CosXmlServiceException (not served here). No object store is reachable from here: it
 * fetches nothing and writes nothing; transfers end through their listeners as against an unreachable server.
 */
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    private final int statusCode;

    public CosXmlServiceException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
