/*
 * Stand-in for Tencent COS Android SDK (cosxml) CosXmlServiceException (not served here). The objects are kept at the loopback stand-in
 * (com.pridator.stubs.server.HttpStubServer) through the program's one API server setting; without it the store is
 * not reachable and transfers end through their listeners as against an unreachable server.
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
