/*
 * Stand-in for GSYVideoPlayer's ICacheManager (not served here). The kind of cache played media go through.
 */
package com.shuyu.gsyvideoplayer.cache;

public interface ICacheManager {
}
