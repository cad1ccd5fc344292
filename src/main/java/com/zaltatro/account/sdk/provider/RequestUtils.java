package com.zaltatro.account.sdk.provider;

import android.content.Context;

import com.zaltatro.account.sdk.callback.OnLogoutCallback;
import com.zaltatro.accountsdk.model.BaseData;
import com.zaltatro.accountsdk.network.RequestManager;
import com.zaltatro.accountsdk.network.manager.SingleTicketRequestUtils;

/**
 * The account client's server calls: the logout (the callback hears of it whatever the server
 * answers, so the local logout always goes on) and the ticket cache.
 */
public final class RequestUtils {

    private RequestUtils() {
    }

    public static void requestLogout(Context context, final OnLogoutCallback callback) {
        RequestManager.requestLogout(context, ProviderUtils.getToken(context), new RequestManager.NetCallback() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onLogout();
                }
            }

            @Override
            public <T extends BaseData> void onSuccess(T data) {
                if (callback != null) {
                    callback.onLogout();
                }
            }
        });
    }

    /**
     * Drops the tickets kept in memory.
     */
    public static void clear() {
        SingleTicketRequestUtils.clear();
    }
}
