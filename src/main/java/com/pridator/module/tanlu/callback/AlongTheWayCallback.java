/*
 * Reports an InformationAndLiveCarResult through onSuccess, or a failure message and int code
 * through onFail.
 */
package com.pridator.module.tanlu.callback;

import com.pridator.module.tanlu.model.InformationAndLiveCarResult;

public interface AlongTheWayCallback {
    void onSuccess(InformationAndLiveCarResult result);
    void onFail(String msg, int code);
}
