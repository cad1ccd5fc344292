package com.pridator.base.services.passport;

import android.content.Context;
import android.text.TextUtils;

import com.pridator.service.passport.IMogoPassportManager;
import com.pridator.service.passport.IMogoTicketCallback;
import com.pridator.utils.ThreadPoolService;
import com.zaltatro.accountsdk.manager.TicketInfoCallback;
import com.zaltatro.accountsdk.provider.ProviderClientUtils;
import com.zaltatro.accountsdk.utils.TokenUtils;

import java.util.Map;

/**
 * The program's passport (loaded by name by MogoPassportManager, route /passport/api), on the
 * account SDK: a ticket for the app id of the params ("appId"; the package name without one) from
 * the account store, or the passport server when the stored one has expired. With a login, the
 * callback first hears of it (token, its "uid" claim). Callbacks run off the UI thread.
 */
public final class PassportManager implements IMogoPassportManager {

    public static final String PARAM_APP_ID = "appId";

    private static volatile PassportManager sInstance;

    private Context mContext;

    public static PassportManager getInstance() {
        if (sInstance == null) {
            synchronized (PassportManager.class) {
                if (sInstance == null) {
                    sInstance = new PassportManager();
                }
            }
        }
        return sInstance;
    }

    private PassportManager() {
    }

    @Override
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void requestTicket(Map<String, Object> params, final IMogoTicketCallback callback) {
        final Context context = mContext;
        if (context == null || callback == null) {
            return;
        }
        Object appIdParam = params == null ? null : params.get(PARAM_APP_ID);
        final String appId = appIdParam == null ? context.getPackageName() : appIdParam.toString();
        ThreadPoolService.execute(() -> {
            String token = ProviderClientUtils.getToken(context);
            if (!TextUtils.isEmpty(token)) {
                callback.onLoginSuccess(token, TokenUtils.parseUserId(token, "uid"));
            }
            ProviderClientUtils.getTicket(context, appId, new TicketInfoCallback() {
                @Override
                public void onSuccess(final String ticket) {
                    ThreadPoolService.execute(() -> callback.onTicketGot(ticket));
                }

                @Override
                public void onFailure(final int code) {
                    ThreadPoolService.execute(() -> callback.onError(code, "ticket request failed: " + code));
                }
            });
        });
    }
}
