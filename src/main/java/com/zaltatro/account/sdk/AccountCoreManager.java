/*
 * Drives login and ticket retrieval against a separately installed account service app, keeping
 * the app id, business type and pending callbacks in one singleton. getTicket asks the provider
 * for a ticket when logged in. Otherwise it calls requestLogin, which either starts the service's
 * login action or loops back to getTicket if already logged in. The service answers by broadcast,
 * which the base class turns into loginSuccess or loginFailed. Success fetches the ticket for the
 * stored callback, and failure goes to retryLogin. init must be called first because every path
 * uses the context it stores.
 */
package com.zaltatro.account.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mitador.network.NetConfig;
import com.mitador.utils.UiThreadHandler;
import com.zaltatro.account.sdk.callback.OnLogoutCallback;
import com.zaltatro.account.sdk.callback.TicketInfoCallback;
import com.zaltatro.account.sdk.constans.ErrorInfo;
import com.zaltatro.account.sdk.network.NetEnvironManager;
import com.zaltatro.account.sdk.provider.ProviderClientUtils;
import com.zaltatro.account.sdk.provider.ProviderUtils;
import com.zaltatro.account.sdk.utils.AppUtils;
import com.zaltatro.account.sdk.utils.Logger;
import com.zaltatro.account.sdk.utils.SendIntentUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class AccountCoreManager extends BaseAccountManager {

    private static final String TAG = "AccountManager";

    //单例对象
    private volatile static AccountCoreManager sInstance;

    private String appId;
    /**
     * -1 means unset. requestLogin stops on it when a callback is given, and retryLogin only
     * retries when the value is 1.
     */
    private int businessType = -1;
    /**
     * Read by logout to decide whether to start a fresh login. It keeps the value from the last
     * requestLogout that found a logged-in user, and defaults to true.
     */
    private boolean isShowLoginPage = true;
    /**
     * Callback from the most recent requestLogin. The broadcast-driven loginSuccess, loginFailed
     * and logout paths report through it.
     */
    private TicketInfoCallback ticketInfoCallback;

    private OnLogoutCallback onLogoutCallback;
    /**
     * Counts consecutive failures from getTicket and loginFailed. It is reset to zero on a ticket
     * success or after giving up.
     */
    private AtomicInteger retryCount = new AtomicInteger(0);
    private static final int RETRY_MAX_COUNT = 5;

    private AccountCoreManager() {
    }

    public static AccountCoreManager getInstance() {
        if (sInstance == null) {
            synchronized (AccountCoreManager.class) {
                if (sInstance == null) {
                    sInstance = new AccountCoreManager();
                }
            }
        }
        return sInstance;
    }

    public Context getContext() {
        return context;
    }

    @Override
    protected void loginSuccess(String token) {
        Logger.i(TAG, "get Token Success, token=" + token);
        getTicket(ticketInfoCallback);
    }

    @Override
    protected void loginFailed(int errorCode, String errorMsg) {
        Logger.e(TAG, "get Token failed, errorCode=" + errorCode + ",errorMsg=" + errorMsg);
        retryLogin(ticketInfoCallback, errorCode, errorMsg);
    }

    @Override
    protected void logout() {
        if (!TextUtils.isEmpty(appId) && isShowLoginPage) {
            requestLogin(ticketInfoCallback);
        }
        if (onLogoutCallback != null) {
            onLogoutCallback.onLogout();
        }
    }

    @Override
    public synchronized void init(Context context) {
        super.init(context);
    }

    public synchronized void init(Context context, int env, int businessType, String appId) {
        // Each call to init registers the broadcast receiver again and replaces the stored
        // context.
        init(context);

        setBusinessType(businessType);
        setAppId(appId);
        setNetEnviron(env);
        NetConfig.instance()
                .setLoggable(Logger.isLogger())
                .setAppContext(context.getApplicationContext());
    }

    public synchronized void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public synchronized void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * 设置登录环境地址，dev=1,qa=2,release=3
     */
    public void setNetEnviron(int environ) {
        NetEnvironManager.instance().setEnviron(environ);
    }

    /**
     * 判断是否已经登录
     */
    public boolean isLogin() {
        return ProviderUtils.isLogin(context);
    }

    private synchronized void requestLogin(TicketInfoCallback ticketInfoCallback) {
        this.ticketInfoCallback = ticketInfoCallback;
        // When a callback is given, each missing prerequisite reports CLIENT_ERROR and stops. The
        // checks run in this order, so an unset businessType is reported before a missing appId.
        if (businessType == -1 && ticketInfoCallback != null) {
            ticketInfoCallback.onFailure(ErrorInfo.CLIENT_ERROR.getErrorCode(), "businessType is null");
            return;
        }
        if (TextUtils.isEmpty(appId) && ticketInfoCallback != null) {
            ticketInfoCallback.onFailure(ErrorInfo.CLIENT_ERROR.getErrorCode(), "appId is null");
            return;
        }
        if (!AppUtils.checkApkExist(context, "com.zaltatro.accountservice") && ticketInfoCallback != null) {
            ticketInfoCallback.onFailure(ErrorInfo.CLIENT_ERROR.getErrorCode(), "AccountService app is not installed");
            return;
        }

        // Already logged in: skip the login screen and fetch the ticket. Note that getTicket then
        // checks login through ProviderClientUtils, not ProviderUtils.
        if (ProviderUtils.isLogin(context)) {
            getTicket(ticketInfoCallback);
        } else {
            //没有登录，请求AccountService app登录
            Intent intent = SendIntentUtils.getIntent("com.zaltatro.accountservice.ACTION_LOGIN");
            intent.putExtra("businessType", businessType);
            intent.putExtra("appId", appId);
            // No result comes back here; the service answers with a TOKEN_RESULT broadcast handled
            // in BaseAccountManager.
            context.startService(intent);
        }
    }

    /**
     * 主动注销接口
     *
     * @param onLogoutCallback 注销成功回调的接口
     */
    public synchronized void requestLogout(boolean isShowLoginPage, OnLogoutCallback onLogoutCallback) {
        // The options are stored only when a logout is actually sent. If not logged in, the
        // callback fires at once and the earlier options stay.
        if (ProviderUtils.isLogin(context)) {
            this.isShowLoginPage = isShowLoginPage;
            this.onLogoutCallback = onLogoutCallback;
            dealLogout();
        } else if (onLogoutCallback != null) {
            onLogoutCallback.onLogout();
        }
    }

    public void getTicket(final TicketInfoCallback callback) {
        if (ProviderClientUtils.isLogin(context)) {
            // Asynchronous: the outcome reaches callback only through this inner callback.
            ProviderClientUtils.getTicket(context, appId, new TicketInfoCallback() {
                @Override
                public void onSuccess(String ticket) {
                    //成功了，清空一下失败次数
                    retryCount.set(0);
                    if (callback != null) {
                        callback.onSuccess(ticket);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    retryLogin(callback, errorCode, errorMsg);
                }
            });
        } else {
            requestLogin(callback);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private boolean isRetryLimit() {
        // Increments before comparing, so failures 1 through 4 return false and the fifth returns
        // true.
        int count = retryCount.incrementAndGet();
        return count >= RETRY_MAX_COUNT;
    }

    private void retryLogin(final TicketInfoCallback callback, int errorCode, String errorMsg) {
        //重试策略 重试上限为5次
        if (!isRetryLimit() && businessType == 1) {
            //失败后3秒尝试
            UiThreadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Passes the callback given to this retry, which requestLogin then stores as
                    // the current one.
                    requestLogin(callback);
                }
            }, 3000);
        } else {
            //彻底失败，失败回调
            retryCount.set(0);
            if (callback != null) {
                callback.onFailure(errorCode, errorMsg);
            }
        }
    }
}
