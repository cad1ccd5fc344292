/*
 * Hands a BaseData result to onSuccess, or a failure message and int code to onFail.
 */
package com.pridator.module.tanlu.callback;

import com.pridator.commons.data.BaseData;

public interface UploadShareCallback {
    void onSuccess(BaseData result);
    void onFail(String msg, int code);
}
