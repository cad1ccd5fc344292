/*
 * Stand-in for Tencent COS Android SDK (cosxml) QCloudCredentialProvider (not served here). No object store is reachable from here: it
 * fetches nothing and writes nothing; transfers end through their listeners as against an unreachable server.
 */
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
}
