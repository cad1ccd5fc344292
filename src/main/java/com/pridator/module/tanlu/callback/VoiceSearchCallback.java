/*
 * Hands a VoiceSearchResult to onSuccess, or a failure message and int code to onFail.
 */
package com.pridator.module.tanlu.callback;

import com.pridator.module.tanlu.model.VoiceSearchResult;

public interface VoiceSearchCallback {

    void onSuccess(VoiceSearchResult result);

    void onFail(String msg, int code);
}
