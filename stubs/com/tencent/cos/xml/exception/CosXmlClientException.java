/*
 * Stand-in for Tencent COS Android SDK (cosxml) CosXmlClientException (not served here). No object store is reachable from here: it
 * fetches nothing and writes nothing; transfers end through their listeners as against an unreachable server.
 */
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message) {
        super(message);
    }
}
