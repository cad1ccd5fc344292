package com.zaltatro.accountsdk.network.manager;

import android.content.Context;

import com.zaltatro.accountsdk.manager.TicketInfoCallback;
import com.zaltatro.accountsdk.model.BaseData;
import com.zaltatro.accountsdk.model.TicketInfo;
import com.zaltatro.accountsdk.network.RequestManager;
import com.zaltatro.accountsdk.provider.ProviderClientUtils;
import com.zaltatro.accountsdk.utils.TokenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingleTicketRequestUtils {

    private static final String TAG = "SingleTicketUtils";

    private static boolean isRequestTicket = false;

    private static long ticketUpdateTime;

    // 票据缓存:key为appid,value为票据
    private static Map<String, String> sTicketMap = new HashMap<String, String>();

    private static List<TicketInfoCallback> callbacks = Collections.synchronizedList(new ArrayList<TicketInfoCallback>());

    public static synchronized void requestTicket(final Context context, final String token, final String appId, final TicketInfoCallback callback) {
        if ((Math.abs(System.currentTimeMillis() - ticketUpdateTime)) <= 10000L && (Math.abs(System.currentTimeMillis() - ticketUpdateTime)) > 0) {
            //内存中可能存在,而本地票据没有过期
            String ticket = sTicketMap.get(appId);
            if (ticket != null) {
                callback.onSuccess(ticket);
                return;
            }
        }

        callbacks.add(callback);

        if (isRequestTicket) {
            return;
        }

        isRequestTicket = true;
        RequestManager.getTicket(context, token, appId, new RequestManager.NetCallback() {
            @Override
            public <T extends BaseData> void onSuccess(T t) {
                if (t instanceof TicketInfo) {
                    String ticket = ((TicketInfo) t).result;
                    long deadline = 0L;
                    try {
                        deadline = Long.valueOf(TokenUtils.parseUserId(ticket, "expire"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 默认为当前时间的一天
                    if (deadline == 0) {
                        deadline = System.currentTimeMillis() + 24 * 3600 * 1000;
                    }
                    invorkSuccess(appId, ticket);
                    ProviderClientUtils.updateLocalTicket(context, appId, ticket, deadline);
                } else {
                    invorkFail(-800);
                }
                isRequestTicket = false;
            }

            @Override
            public void onFailure(int code, String msg) {
                isRequestTicket = false;
                invorkFail(code);
            }
        });
    }

    public static void invorkSuccess(String appId, String ticket) {
        ticketUpdateTime = System.currentTimeMillis();
        sTicketMap.put(appId, ticket);
        for (TicketInfoCallback callback : callbacks) {
            callback.onSuccess(ticket);
        }
        callbacks.clear();
    }

    public static void invorkFail(int code) {
        for (TicketInfoCallback callback : callbacks) {
            callback.onFailure(code);
        }
        callbacks.clear();
    }

    public static void tokenFail() {
        isRequestTicket = false;

        for (TicketInfoCallback callback : callbacks) {
            callback.onFailure(52004);
        }

        if (sTicketMap != null) {
            sTicketMap.clear();
        }

        if (callbacks != null) {
            callbacks.clear();
        }
    }

    public static void clear() {
        isRequestTicket = false;
        if (sTicketMap != null) {
            sTicketMap.clear();
        }
    }
}
