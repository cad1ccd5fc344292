/*
 * Stand-in for Tencent COS Android SDK (cosxml) CosXmlProgressListener (not served here). The objects are kept at the loopback stand-in
 * (com.pridator.stubs.server.HttpStubServer) through the program's one API server setting; without it the store is
 * not reachable and transfers end through their listeners as against an unreachable server.
 */
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
