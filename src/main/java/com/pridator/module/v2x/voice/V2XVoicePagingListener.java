/*
 * Two paging callbacks, one for the previous page and one for the next.
 */
package com.pridator.module.v2x.voice;

public interface V2XVoicePagingListener {
    // 上一页
    void onPrevCallback();
    // 下一页
    void onNextCallback();
}
