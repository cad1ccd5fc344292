/*
 * Polls once per second after startRequest, asking ChatPresenter to fetch user info whenever the
 * stored preference is empty. Polling continues after success until stopRequest.
 */
package com.pridator.chat.util;

import android.os.Handler;
import android.text.TextUtils;

import com.pridator.chat.presenter.ChatPresenter;
import com.pridator.utils.PreferencesUtils;

public class UserInfoHelper {
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (TextUtils.isEmpty(PreferencesUtils.instance().getUserInfo())){
                ChatPresenter.newInstance().getUserInfo();
            }
            mHandler.postDelayed(this,1000);
        }
    };
    public void startRequest(){
        mHandler.postDelayed(mRunnable,1000);
    }
    public void stopRequest(){
        mHandler.removeCallbacks(mRunnable);
    }
}
