/*
 * Call chat module provider whose Context can be reset or released.
 */
package com.pridator.service.callchat;

import android.content.Context;

import com.pridator.service.module.IMogoModuleProvider;

public interface IMogoCallChat extends IMogoModuleProvider {
    void  resetContext(Context context);
    void  releaseContext();
}
