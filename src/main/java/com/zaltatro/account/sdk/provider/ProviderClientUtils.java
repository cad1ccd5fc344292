package com.zaltatro.account.sdk.provider;

import android.content.Context;

import com.zaltatro.account.sdk.callback.TicketInfoCallback;

/**
 * The account client's tickets: the account SDK's store and ticket request, answered through the
 * client's callback.
 */
public class ProviderClientUtils extends com.zaltatro.accountsdk.provider.ProviderClientUtils {

    public static void getTicket(Context context, String appId, final TicketInfoCallback callback) {
        com.zaltatro.accountsdk.provider.ProviderClientUtils.getTicket(context, appId,
                new com.zaltatro.accountsdk.manager.TicketInfoCallback() {
                    @Override
                    public void onSuccess(String ticket) {
                        if (callback != null) {
                            callback.onSuccess(ticket);
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        if (callback != null) {
                            callback.onFailure(code, "ticket request failed: " + code);
                        }
                    }
                });
    }
}
