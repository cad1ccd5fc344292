/*
 * Coalesces ticket requests so each appid has at most one network request in flight, with callers
 * queued until that request ends. requestTicket first answers from the in-memory map when a ticket
 * was stored in the last ten seconds. Otherwise it queues the callback and starts a request only
 * if the appid is not already flagged. The response goes through invorkSuccess or invorkFail,
 * which both drain the queue via takeCallbacks. A success is also written to the provider through
 * ProviderClientUtils.updateLocalTicket. tokenFail and clear reset the shared static state.
 */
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SingleTicketRequestUtils {

    private static final String TAG = "SingleTicketUtils";

    // 正在请求票据的 appid
    private static Set<String> sRequesting = new HashSet<String>();

    /**
     * Time in ms of the last success of any appid, set only by invorkSuccess; one success
     * refreshes the cache window for every appid's cached ticket.
     */
    private static long ticketUpdateTime;

    // 票据缓存:key为appid,value为票据
    private static Map<String, String> sTicketMap = new HashMap<String, String>();

    // 等待票据的回调:key为appid
    private static Map<String, List<TicketInfoCallback>> callbacks = Collections.synchronizedMap(new HashMap<String, List<TicketInfoCallback>>());

    public static synchronized void requestTicket(final Context context, final String token, final String appId, final TicketInfoCallback callback) {
        // Cache window is 0 < |now - ticketUpdateTime| <= 10000 ms: stored at t=1000, a call at
        // t=9000 hits the cache, one at t=12000 or in the same millisecond falls through; before
        // any success the value is 0, so the window never matches.
        if ((Math.abs(System.currentTimeMillis() - ticketUpdateTime)) <= 10000L && (Math.abs(System.currentTimeMillis() - ticketUpdateTime)) > 0) {
            //内存中可能存在,而本地票据没有过期
            String ticket = sTicketMap.get(appId);
            if (ticket != null) {
                callback.onSuccess(ticket);
                return;
            }
        }

        // The callback is queued before the in-flight check, so a caller arriving during a request
        // is answered by that request; the class lock shared with takeCallbacks keeps this add
        // from racing the drain.
        List<TicketInfoCallback> waiting = callbacks.get(appId);
        if (waiting == null) {
            waiting = Collections.synchronizedList(new ArrayList<TicketInfoCallback>());
            callbacks.put(appId, waiting);
        }
        waiting.add(callback);

        // Set.add returns false when the appid is already flagged; the callback is already queued,
        // so nothing more is needed.
        if (!sRequesting.add(appId)) {
            return;
        }

        RequestManager.getTicket(context, token, appId, new RequestManager.NetCallback() {
            @Override
            public <T extends BaseData> void onSuccess(T t) {
                if (t instanceof TicketInfo) {
                    String ticket = ((TicketInfo) t).result;
                    long deadline = 0L;
                    // The expiry comes from the ticket's "expire" field; a parse failure leaves
                    // deadline at 0 and takes the one-day default below.
                    try {
                        deadline = Long.valueOf(TokenUtils.parseUserId(ticket, "expire"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 默认为当前时间的一天
                    if (deadline == 0) {
                        deadline = System.currentTimeMillis() + 24 * 3600 * 1000;
                    }
                    // Waiting callbacks get the ticket before the row is written to the provider.
                    invorkSuccess(appId, ticket);
                    ProviderClientUtils.updateLocalTicket(context, appId, ticket, deadline);
                } else {
                    // A response that is not a TicketInfo is reported to every waiter as failure
                    // code -800.
                    invorkFail(appId, -800);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                invorkFail(appId, code);
            }
        });
    }

    /**
     * Caches the ticket and stamps the time under the class lock, then runs the drained callbacks
     * outside it.
     */
    public static void invorkSuccess(String appId, String ticket) {
        synchronized (SingleTicketRequestUtils.class) {
            ticketUpdateTime = System.currentTimeMillis();
            sTicketMap.put(appId, ticket);
        }
        for (TicketInfoCallback callback : takeCallbacks(appId)) {
            callback.onSuccess(ticket);
        }
    }

    /**
     * Fails the queued callbacks for this appid only; the cache is left as it was.
     */
    public static void invorkFail(String appId, int code) {
        for (TicketInfoCallback callback : takeCallbacks(appId)) {
            callback.onFailure(code);
        }
    }

    /**
     * The request of that appid has ended: its waiting callbacks, taken out together with its flag.
     */
    private static synchronized List<TicketInfoCallback> takeCallbacks(String appId) {
        sRequesting.remove(appId);
        List<TicketInfoCallback> waiting = callbacks.remove(appId);
        // No entry can exist if tokenFail or an earlier drain removed it before the response
        // arrived; the caller then gets an empty list.
        return waiting == null ? Collections.<TicketInfoCallback>emptyList() : waiting;
    }

    /**
     * Fails every queued callback of every appid with code 52004 while holding the lock, then
     * drops cache and queues; a response arriving later finds no callbacks to run.
     */
    public static synchronized void tokenFail() {
        sRequesting.clear();

        for (List<TicketInfoCallback> waiting : callbacks.values()) {
            for (TicketInfoCallback callback : waiting) {
                callback.onFailure(52004);
            }
        }

        if (sTicketMap != null) {
            sTicketMap.clear();
        }

        if (callbacks != null) {
            callbacks.clear();
        }
    }

    /**
     * Keeps queued callbacks; since the flag is gone, a new requestTicket starts another request,
     * and whichever request for that appid finishes first drains all of them.
     */
    public static synchronized void clear() {
        sRequesting.clear();
        if (sTicketMap != null) {
            sTicketMap.clear();
        }
    }
}
