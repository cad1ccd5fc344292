/*
 * ARouter provider to show or dismiss authorization and query whether it was obtained.
 */
package com.pridator.service.auth;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMogoAuthManager  extends IProvider {
    void showAuth(Context context);

    void dismiss();

    boolean isGetAuth();
}
