/*
 * Static entry points for the account login flow. Each call forwards to the AccountCoreManager
 * singleton, and init converts the Environment and BusinessType enums to their int codes.
 */
package com.zaltatro.account.sdk;

import android.content.Context;

import com.zaltatro.account.sdk.callback.OnLogoutCallback;
import com.zaltatro.account.sdk.callback.TicketInfoCallback;
import com.zaltatro.account.sdk.utils.Logger;

/**
 * 用户的登录相关接口
 */

public class AccountClientManager {

    private AccountClientManager() {
        // Throwing, rather than leaving the constructor empty, blocks instantiation even through
        // reflection.
        throw new RuntimeException("not supported");
    }

    //初始化函数
    public static void init(Context context, Environment environment, BusinessType businessType, String appId) {
        // Must run before the other calls, since it supplies the context they use.
        AccountCoreManager.getInstance().init(context, environment.getEnv(), businessType.getType(), appId);
    }

    //是否已经登录
    public static boolean isLogin() {
        return AccountCoreManager.getInstance().isLogin();
    }

    //主动登出
    public static void requestLogout(boolean isShowLoginPage, OnLogoutCallback onLogoutCallback) {
        AccountCoreManager.getInstance().requestLogout(isShowLoginPage, onLogoutCallback);
    }

    //主动获取ticket
    public static void getTicket(TicketInfoCallback ticketInfoCallback) {
        AccountCoreManager.getInstance().getTicket(ticketInfoCallback);
    }

    //主动释放资源
    public static void release() {
        AccountCoreManager.getInstance().onDestroy();
    }

    //设置日志开关
    public static void setLogger(boolean isDebug) {
        Logger.setLogger(isDebug);
    }
}
