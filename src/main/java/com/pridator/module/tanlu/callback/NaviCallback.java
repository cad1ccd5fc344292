/*
 * Hands a NaviResult to onSuccess, or a failure message and int code to onFail.
 */
package com.pridator.module.tanlu.callback;

import com.pridator.module.tanlu.model.NaviResult;

public interface NaviCallback {
    void onSuccess(NaviResult result);
    void onFail(String msg, int code);
}
