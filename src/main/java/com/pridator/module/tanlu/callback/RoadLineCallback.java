/*
 * Hands a PathLineResult to onSuccess, or a failure message and int code to onFail.
 */
package com.pridator.module.tanlu.callback;

import com.pridator.module.tanlu.model.PathLineResult;

public interface RoadLineCallback {
    void onSuccess(PathLineResult result);
    void onFail(String msg, int code);
}
