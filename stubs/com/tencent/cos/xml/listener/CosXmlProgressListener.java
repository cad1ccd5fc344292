/*
 * Stand-in for Tencent COS Android SDK (cosxml) CosXmlProgressListener (not served here). No object store is reachable from here: it
 * fetches nothing and writes nothing; transfers end through their listeners as against an unreachable server.
 */
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
