/*
 * Stand-in for GSYVideoPlayer's ProxyCacheManager (not served here). The proxy cache kind (nothing is cached here).
 */
package com.shuyu.gsyvideoplayer.cache;

public class ProxyCacheManager implements ICacheManager {
}
