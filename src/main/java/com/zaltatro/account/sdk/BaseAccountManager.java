/*
 * Listens for the account service app's broadcasts and routes them to the subclass. A token result
 * becomes loginSuccess or loginFailed, a logout notice runs the logout request, and a clear notice
 * wipes stored account data. init stores the context and registers the receiver, and onDestroy
 * unregisters it. dealLogout asks for a remote logout, and when that completes it clears local
 * data and then calls the subclass's logout.
 */
package com.zaltatro.account.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.zaltatro.account.sdk.callback.OnLogoutCallback;
import com.zaltatro.account.sdk.constans.ErrorInfo;
import com.zaltatro.account.sdk.provider.ProviderUtils;
import com.zaltatro.account.sdk.provider.RequestUtils;
import com.zaltatro.account.sdk.utils.Logger;

public abstract class BaseAccountManager {

    private static final String TAG = "BaseAccountManager";

    protected Context context;
    /**
     * Created once and reused, so each init registers this same object and onDestroy can
     * unregister it.
     */
    private BroadcastReceiver loginResultReceiver;

    abstract protected void loginSuccess(String token);

    abstract protected void loginFailed(int errorCode, String errorMsg);

    abstract protected void logout();

    protected void init(Context context) {
        this.context = context;
        registerLoginResultReceiver();
    }

    protected void onDestroy() {
        unRegisterLoginResultReceiver();
    }

    private void registerLoginResultReceiver() {
        if (loginResultReceiver == null) {
            loginResultReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (TextUtils.equals(action, "com.zaltatro.accountservice.TOKEN_RESULT")) {
                        String token = intent.getStringExtra("token");
                        // If no errorCode extra is sent, the CLIENT_ERROR code is used, so an
                        // empty token without a code still reaches loginFailed.
                        int errorCode = intent.getIntExtra("errorCode", ErrorInfo.CLIENT_ERROR.getErrorCode());
                        String errorMsg = intent.getStringExtra("errorMsg");
                        if (!TextUtils.isEmpty(token)) {
                            //token不为空，登录成功啦
                            loginSuccess(token);
                        } else {
                            //token为空，登录失败
                            if (errorCode == -1){
                                // An errorCode of -1 is ignored entirely: no token clear and no
                                // loginFailed. Because this returns, RequestUtils.clear below is
                                // skipped as well.
                                return;
                            }
                            // Local account data is wiped before the subclass is told, so it sees
                            // the data already cleared.
                            clearToken();
                            loginFailed(errorCode, errorMsg);
                        }
                    } else if (TextUtils.equals(action, "com.zaltatro.accountservice.ACTION_LOGIN_OUT")) {
                        dealLogout();
                    } else if (TextUtils.equals(action, "com.zaltatro.accountservice.ACTION_CLEAR_TOKEN")) {
                        clearToken();
                    }

                    //移除缓存的对象
                    RequestUtils.clear();
                }
            };
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltatro.accountservice.TOKEN_RESULT");
        intentFilter.addAction("com.zaltatro.accountservice.ACTION_LOGIN_OUT");
        intentFilter.addAction("com.zaltatro.accountservice.ACTION_CLEAR_TOKEN");
        // A registration failure is only logged, and the manager then receives no broadcast
        // results.
        try {
            context.registerReceiver(loginResultReceiver, intentFilter);
            Logger.i(TAG, "广播注册成功");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i(TAG, "广播注册失败,error:" + e.getMessage());
        }
    }

    private void unRegisterLoginResultReceiver() {
        // Catches the exception thrown for a receiver that is not registered, so onDestroy can be
        // called more than once.
        try {
            if (loginResultReceiver != null) {
                context.unregisterReceiver(loginResultReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //登出
    protected void dealLogout() {
        RequestUtils.requestLogout(context, new OnLogoutCallback() {
            @Override
            public void onLogout() {
                // Clears data first, so the subclass's logout runs only after the local account
                // data is gone.
                clearToken();
                logout();
            }
        });
    }

    private void clearToken() {
        //清空本地保存的账号数据
        ProviderUtils.clearAllData(context.getContentResolver());
    }
}
