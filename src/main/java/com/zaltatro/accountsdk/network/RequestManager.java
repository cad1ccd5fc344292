/*
 * Wraps each account-server call in a static method that builds a parameter map with
 * ParamsProvider.Builder, gets a cached Retrofit ApiService from ServiceFactory, runs the request
 * on the RxJava io scheduler and delivers the outcome on the Android main thread. Each subscriber
 * is an AccountSubscriberImpl whose base onSuccess or onFailure runs first; the result is then
 * forwarded to an optional NetCallback. Most calls target the passport base URL, while user info
 * and clock-off use the driver base URL. Failures reach callers as the raw code plus a
 * "code:message" string, and requestLogin adds a QrCodeOverdueCallback for one specific failure
 * code.
 */
package com.zaltatro.accountsdk.network;

import android.content.Context;
import android.util.Log;

import com.mitador.network.RequestOptions;
import com.zaltatro.accountsdk.model.BaseData;
import com.zaltatro.accountsdk.model.FaceLoginData;
import com.zaltatro.accountsdk.model.LoginStatusInfo;
import com.zaltatro.accountsdk.model.QrCodeInfo;
import com.zaltatro.accountsdk.model.TicketInfo;
import com.zaltatro.accountsdk.model.TokenUpdateInfo;
import com.zaltatro.accountsdk.model.UserInfo;
import com.zaltatro.accountsdk.provider.ProviderServerUtils;
import com.zaltatro.utils.common.TelephoneUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no per-request state. Every method is static and returns as soon as it subscribes, so
 * results arrive only through the callbacks, later, on the main thread.
 */
public class RequestManager {
    /**
     * Log tag used for the debug line that every subscriber's onFailure writes.
     */
    private static final String TAG = "RequestManager";
    /**
     * Process-wide Context slot written by setContext. The request methods below take their own
     * Context argument instead of reading this field.
     */
    public static Context sContext;

    /**
     * Replaces any previously stored Context without synchronization, so the last writer wins.
     */
    public static void setContext(Context context) {
        sContext = context;
    }

    /**
     * Fetches a QR code. Like getQrCodeV1, it creates its subscriber with loading(true), while
     * every other call here passes loading(false).
     */
    public static void getQrCode(final Context context, final NetCallback netCallback) {
        // Only the entries ParamsProvider.Builder produces for this context are sent; no
        // call-specific keys are appended.
        Map<String, Object> params = new ParamsProvider.Builder(context)
                .build();

        // newApiService() looks up the passport base URL on each call, but ServiceFactory caches
        // one proxy per base URL and interface, so repeated calls reuse it. subscribeOn(io) keeps
        // the network work off the main thread, and observeOn(mainThread) lets both callbacks
        // touch views directly.
        ServiceFactory.newApiService().getQrCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountSubscriberImpl<QrCodeInfo>(RequestOptions.create(context).loading(true)) {
                    @Override
                    public void onSuccess(QrCodeInfo o) {
                        // Base handling in AccountSubscriberImpl finishes before the caller is
                        // notified.
                        super.onSuccess(o);
                        // netCallback may be null for fire-and-forget use; the result is then
                        // dropped after the base handling.
                        if (null != netCallback) {
                            netCallback.onSuccess(o);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // The leading empty string makes the whole expression a String from the
                        // start, so the int code is appended as text.
                        Log.d(TAG, "" + code + ":" + message);
                        if (null != netCallback) {
                            // Callers get the code twice, as errorCode and as a prefix of the
                            // text. For example, code 500 with message "busy" becomes "500:busy".
                            netCallback.onFailure(code, code + ":" + message);
                        }
                    }
                });
    }

    /**
     * Variant of getQrCode that also sends the device serial number as sn and the OS version as
     * businessFlag, to the separate getQrCodeV1 endpoint.
     */
    public static void getQrCodeV1(final Context context, final NetCallback netCallback) {
        // businessFlag goes through Integer.valueOf, so the map holds an Integer object rather
        // than whatever getOsVersion returns.
        Map<String, Object> params = new ParamsProvider.Builder(context)
                .append("sn", TelephoneUtil.getSerialNumber())
                .append("businessFlag", Integer.valueOf(NetEnvironManager.instance().getOsVersion()))
                .build();

        ServiceFactory.newApiService().getQrCodeV1(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountSubscriberImpl<QrCodeInfo>(RequestOptions.create(context).loading(true)) {
                    @Override
                    public void onSuccess(QrCodeInfo o) {
                        super.onSuccess(o);
                        if (null != netCallback) {
                            netCallback.onSuccess(o);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        Log.d(TAG, "" + code + ":" + message);
                        if (null != netCallback) {
                            netCallback.onFailure(code, code + ":" + message);
                        }
                    }
                });
    }

    /**
     * Sends a token and code pair to the server. Success carries only the BaseData envelope, with
     * no extra model.
     */
    public static void checkQrCode(final Context context, String token, String code, final NetCallback netCallback) {
        Map<String, Object> params = new ParamsProvider.Builder(context)
                .append("token", token)
                .append("code", code)
                .build();

        ServiceFactory.newApiService().checkQrCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountSubscriberImpl<BaseData>(RequestOptions.create(context).loading(false)) {
                    @Override
                    public void onSuccess(BaseData o) {
                        super.onSuccess(o);
                        if (null != netCallback) {
                            netCallback.onSuccess(o);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        Log.d(TAG, "" + code + ":" + message);
                        if (null != netCallback) {
                            netCallback.onFailure(code, code + ":" + message);
                        }
                    }
                });
    }

    /**
     * Queries the login state for a QR code value; a successful result is a LoginStatusInfo.
     */
    public static void getLoginStatus(final Context context, String code, final NetCallback netCallback) {
        Map<String, Object> params = new ParamsProvider.Builder(context)
                .append("code", code)
                .build();

        ServiceFactory.newApiService().getLoginStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountSubscriberImpl<LoginStatusInfo>(RequestOptions.create(context).loading(false)) {
                    @Override
                    public void onSuccess(LoginStatusInfo o) {
                        super.onSuccess(o);
                        if (null != netCallback) {
                            netCallback.onSuccess(o);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        Log.d(TAG, "" + code + ":" + message);
                        if (null != netCallback) {
                            netCallback.onFailure(code, code + ":" + message);
                        }
                    }
                });
    }

    /**
     * Asks the server to end the session identified by token; nothing stored locally is changed
     * here.
     */
    public static void requestLogout(final Context context, String token, final NetCallback netCallback) {
        Map<String, Object> params = new ParamsProvider.Builder(context)
                .append("token", token)
                .build();

        ServiceFactory.newApiService().requestLogout(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountSubscriberImpl<BaseData>(RequestOptions.create(context).loading(false)) {
                    @Override
                    public void onSuccess(BaseData o) {
                        super.onSuccess(o);
                        if (null != netCallback) {
                            netCallback.onSuccess(o);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        Log.d(TAG, "" + code + ":" + message);
                        if (null != netCallback) {
                            netCallback.onFailure(code, code + ":" + message);
                        }
                    }
                });
    }

    /**
     * Confirms a QR login with code and token. The extra overdueCallback lets callers handle an
     * expired code apart from other failures.
     */
    public static void requestLogin(final Context context, String code, String token, final NetCallback netCallback,
                                    final QrCodeOverdueCallback overdueCallback) {
        Map<String, Object> params = new ParamsProvider.Builder(context)
                .append("code", code)
                .append("token", token)
                .build();

        ServiceFactory.newApiService().requestLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountSubscriberImpl<BaseData>(RequestOptions.create(context).loading(false)) {
                    @Override
                    public void onSuccess(BaseData o) {
                        super.onSuccess(o);
                        if (null != netCallback) {
                            netCallback.onSuccess(o);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        Log.d(TAG, "" + code + ":" + message);
                        // 520002: the QR code has expired
                        if (520002 == code && null != overdueCallback) {
                            overdueCallback.onOverdue();
                        }
                        // The overdue callback has already run at this point, and netCallback is
                        // still notified, so a caller passing both callbacks sees two
                        // notifications for code 520002.
                        if (null != netCallback) {
                            netCallback.onFailure(code, code + ":" + message);
                        }
                    }
                });
    }

    /**
     * Fetches user details through the getDriverInfo endpoint on the driver base URL, not the
     * passport service most calls use.
     */
    public static void getUserInfo(final Context context, String token, final NetCallback netCallback) {
        Map<String, Object> params = new ParamsProvider.Builder(context)
                .append("token", token)
                .build();

        // This service is cached separately from the passport one, because ServiceFactory keys its
        // cache on the base URL plus the interface name.
        ServiceFactory.newApiService(NetEnvironManager.instance().getDriverNet()).getDriverInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountSubscriberImpl<UserInfo>(RequestOptions.create(context).loading(false)) {
                    @Override
                    public void onSuccess(UserInfo o) {
                        super.onSuccess(o);
                        if (null != netCallback) {
                            netCallback.onSuccess(o);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        Log.d(TAG, "" + code + ":" + message);
                        if (null != netCallback) {
                            netCallback.onFailure(code, code + ":" + message);
                        }
                    }
                });
    }

    /**
     * Exchanges a token for a TicketInfo scoped to the given appId.
     */
    public static void getTicket(final Context context, String token, String appId, final NetCallback netCallback) {
        Map<String, Object> params = new ParamsProvider.Builder(context)
                .append("token", token)
                .append("appId", appId)
                .build();

        ServiceFactory.newApiService().getTicket(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountSubscriberImpl<TicketInfo>(RequestOptions.create(context).loading(false)) {
                    @Override
                    public void onSuccess(TicketInfo o) {
                        super.onSuccess(o);
                        if (null != netCallback) {
                            netCallback.onSuccess(o);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        Log.d(TAG, "" + code + ":" + message);
                        if (null != netCallback) {
                            netCallback.onFailure(code, code + ":" + message);
                        }
                    }
                });
    }

    /**
     * Sends the current token and expects a TokenUpdateInfo; storing any returned value is left to
     * the callback.
     */
    public static void updateToken(final Context context, String token, final NetCallback netCallback) {
        Map<String, Object> params = new ParamsProvider.Builder(context)
                .append("token", token)
                .build();

        ServiceFactory.newApiService().updateToken(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountSubscriberImpl<TokenUpdateInfo>(RequestOptions.create(context).loading(false)) {
                    @Override
                    public void onSuccess(TokenUpdateInfo o) {
                        super.onSuccess(o);
                        if (null != netCallback) {
                            netCallback.onSuccess(o);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        Log.d(TAG, "" + code + ":" + message);
                        if (null != netCallback) {
                            netCallback.onFailure(code, code + ":" + message);
                        }
                    }
                });
    }

    /**
     * Status values for the clock endpoint; requestClockOff sends CLOCK_OFF, that is 2.
     */
    public static final int CLOCK_IN = 1;
    public static final int CLOCK_OFF = 2;
    /**
     * Unlike the other calls, the token is read through ProviderServerUtils.getToken rather than
     * passed in. It is sent to the driver base URL together with the device serial number and the
     * CLOCK_OFF status.
     */
    public static void requestClockOff(final Context context, final NetCallback netCallback) {
        Map<String, Object> params = new ParamsProvider.Builder(context)
                .append("token", ProviderServerUtils.getToken(context))
                .append("sn", TelephoneUtil.getSerialNumber())
                .append("status", CLOCK_OFF)
                .build();

        ServiceFactory.newApiService(NetEnvironManager.instance().getDriverNet()).clockOff(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountSubscriberImpl<BaseData>(RequestOptions.create(context).loading(false)) {
                    @Override
                    public void onSuccess(BaseData o) {
                        super.onSuccess(o);
                        if (null != netCallback) {
                            netCallback.onSuccess(o);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        Log.d(TAG, "" + code + ":" + message);
                        if (null != netCallback) {
                            netCallback.onFailure(code, code + ":" + message);
                        }
                    }
                });
    }

    /**
     * Sends faceId, cardId, appId and the device serial number to the passport base URL; success
     * carries only the BaseData envelope.
     */
    public static void requestUploadFaceId(final Context context, String faceId, String cardId, String appId,
                                           final NetCallback netCallback) {
        Map<String, Object> params = new ParamsProvider.Builder(context)
                .append("faceId", faceId)
                .append("cardId", cardId)
                .append("appId", appId)
                .append("sn", TelephoneUtil.getSerialNumber())
                .build();
        // Passing the passport URL explicitly yields the same cached instance as newApiService(),
        // since both resolve to the same URL and interface key.
        ServiceFactory.newApiService(NetEnvironManager.instance().getPassportNet()).uploadFaceId(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountSubscriberImpl<BaseData>(RequestOptions.create(context).loading(false)) {
                    @Override
                    public void onSuccess(BaseData o) {
                        super.onSuccess(o);
                        if (null != netCallback) {
                            netCallback.onSuccess(o);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        Log.d(TAG, "" + code + ":" + message);
                        if (null != netCallback) {
                            netCallback.onFailure(code, code + ":" + message);
                        }
                    }
                });
    }

    /**
     * Takes the same parameters as requestUploadFaceId but calls the faceLogin endpoint and parses
     * a FaceLoginData result.
     */
    public static void faceLogin(final Context context, String faceId, String cardId, String appId,
                                 final NetCallback netCallback) {
        Map<String, Object> params = new ParamsProvider.Builder(context)
                .append("faceId", faceId)
                .append("cardId", cardId)
                .append("appId", appId)
                .append("sn", TelephoneUtil.getSerialNumber())
                .build();

        ServiceFactory.newApiService(NetEnvironManager.instance().getPassportNet()).faceLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountSubscriberImpl<FaceLoginData>(RequestOptions.create(context).loading(false)) {
                    @Override
                    public void onSuccess(FaceLoginData o) {
                        super.onSuccess(o);
                        if (null != netCallback) {
                            netCallback.onSuccess(o);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        Log.d(TAG, "" + code + ":" + message);
                        if (null != netCallback) {
                            netCallback.onFailure(code, code + ":" + message);
                        }
                    }
                });
    }

    /**
     * Result sink shared by every request method. Because onSuccess is a generic method, an
     * implementation sees the data only as some BaseData subtype and must cast it to the model the
     * calling method produces, such as QrCodeInfo or UserInfo.
     */
    public interface NetCallback {
        /**
         * errorMessage already begins with the code and a colon, so showing both fields repeats
         * the number.
         */
        void onFailure(int errorCode, String errorMessage);
        <T extends BaseData> void onSuccess(T data);
    }

    /**
     * Only requestLogin invokes this, and only when its failure code is 520002.
     */
    public interface QrCodeOverdueCallback {
        void onOverdue();
    }
}
