/*
 * Sends two backend requests: an acknowledgement that a pushed socket message was received, and a
 * lookup of the socket server address. The lookup builds device and app parameters and adds
 * coordinates, either from the location stored in SocketConfig or from a one-shot
 * OriginLocationClient query, then posts them through the tech service. A static flag makes
 * further calls return without effect while a lookup is pending, and each network outcome clears
 * it before the caller's callback runs.
 */
package com.zaltatro.socket.network;

import android.content.Context;
import android.util.Log;

import com.mitador.log.simplelog.Logger;
import com.mitador.network.BaseResp;
import com.mitador.network.DefSubscriberImpl;
import com.mitador.network.ParamsBuilder;
import com.mitador.network.RequestOptions;
import com.mitador.network.utils.GsonUtil;
import com.mitador.network.utils.NetworkSdkUtils;
import com.mitador.utils.CommonUtils;
import com.zaltatro.socket.SocketConfig;
import com.zaltatro.socket.location.LocationClient;
import com.zaltatro.socket.location.MLocation;
import com.zaltatro.socket.location.OriginLocationClient;
import com.zaltatro.socket.network.model.MessageCallbackData;
import com.zaltatro.socket.network.model.SocketAddressData;
import com.zaltatro.socket.utils.PackageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 网络请求管理者
 */
public class RequestManager {

    private static final String TAG = "RequestManager";

    /**
     * Wraps the single message id in a one-element list inside MessageCallbackData and posts it as
     * a JSON body; outcomes are only logged and nothing reaches the caller.
     */
    public static void socketMessageCallback(long messageId, String packageName) {
        List<Long> ids = new ArrayList<>();
        ids.add(messageId);
        MessageCallbackData data = new MessageCallbackData(packageName);
        data.setNotifyMsgIds(ids);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.jsonFromObject(data));
        final ApiService service = ServiceFactory.newApiService();
        final RequestOptions options = RequestOptions.of(SocketConfig.instance().getAppContext());
        service.socketMessageCallback(body)
                .compose(NetworkSdkUtils.<BaseResp>transformer())
                .subscribe(new DefSubscriberImpl<BaseResp>(options) {
                    @Override
                    protected void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        Logger.d(TAG, "socket message callback failed");
                    }

                    @Override
                    protected void onSuccess(BaseResp baseResp) {
                        super.onSuccess(baseResp);
                        Logger.d(TAG, "socket message callback succeeded");
                    }

                    @Override
                    protected void onNetworkLost() {
                        super.onNetworkLost();
                        Logger.d(TAG, "request socket message callback, network is not available.");
                    }
                });
    }

    /**
     * Receives the lookup result; failures pass on the network layer's code and message, or a
     * fixed code when the network is unavailable.
     */
    public interface SocketAddressCallback {
        void onGetSocketAddressSuccess(SocketAddressData data);
        void onGetSocketAddressFailed(int code, String message);
    }

    /**
     * 是否正在获取socket地址中
     */
    private static volatile boolean sRequestingAddress = false;

    /**
     * Returns without calling the callback while a lookup is pending. Otherwise it sets the flag,
     * which is cleared only by the three network outcomes in the private overload.
     */
    public static void requestSocketAddress(Context context, SocketAddressCallback socketAddressCallback) {
        if (sRequestingAddress) return;
        sRequestingAddress = true;
        final Map<String, Object> params = ParamsBuilder.of(false)
                .append("sn", SocketConfig.instance().getSn())
                .append("versionCode", CommonUtils.getVersionCode(SocketConfig.instance().getAppContext()))
                .append("versionName", CommonUtils.getVersionName(SocketConfig.instance().getAppContext()))
                .append("key", PackageUtils.getSignSha1(context))
                .append("pkgName", PackageUtils.getAppId(context))
                .append("secret", SocketConfig.instance().getSecretKey())
                .build();
        // A new client is made on each call, but it is only queried when the stored location is
        // unusable.
        final LocationClient client = new OriginLocationClient(context);
        MLocation location = SocketConfig.instance().getLocation();
        // A stored location is used only when latitude, longitude and coordinate type are all
        // non-zero; for example, a stored latitude of 0 triggers a fresh query.
        if (location == null
                || location.getLatitude() == 0
                || location.getLongitude() == 0
                || location.getCoordinate() == 0){
            // The request still goes out when the query yields null, just without coordType, lat
            // and lon. The callback may run synchronously, when permission or the GPS provider is
            // missing, or later, on a fix or after the timeout.
            client.getLocation(clientLocation -> {
                if (clientLocation != null) {
                    params.put("coordType", clientLocation.getCoordinate());
                    params.put("lat", clientLocation.getLatitude());
                    params.put("lon", clientLocation.getLongitude());
                    Log.i(TAG, "location: " + clientLocation);
                }
                requestSocketAddress(context, socketAddressCallback, params);
            });
        } else {
            params.put("coordType", location.getCoordinate());
            params.put("lat", location.getLatitude());
            params.put("lon", location.getLongitude());
            requestSocketAddress(context, socketAddressCallback, params);
        }
    }

    /**
     * Posts the parameters as the body of the v2 endpoint. Each outcome resets the busy flag
     * before notifying the callback, so the callback itself can start a new lookup.
     */
    private static void requestSocketAddress(Context context, SocketAddressCallback socketAddressCallback, Map<String, Object> params) {
        ServiceFactory.newTechApiService().requestSocketAddressV2(params)
                .compose(NetworkSdkUtils.<SocketAddressData>transformer())
                .subscribe(new DefSubscriberImpl<SocketAddressData>(RequestOptions.of(context)) {
                    @Override
                    protected void onSuccess(SocketAddressData data) {
                        super.onSuccess(data);
                        sRequestingAddress = false;
                        if (socketAddressCallback != null) {
                            socketAddressCallback.onGetSocketAddressSuccess(data);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        sRequestingAddress = false;
                        if (socketAddressCallback != null) {
                            socketAddressCallback.onGetSocketAddressFailed(code, message);
                        }
                    }

                    @Override
                    protected void onNetworkLost() {
                        super.onNetworkLost();
                        sRequestingAddress = false;
                        if (socketAddressCallback != null) {
                            // Network loss goes through the same failure callback, with code -1002
                            // and a message asking the user to check the network and retry.
                            socketAddressCallback.onGetSocketAddressFailed(-1002, "网络失败，请检查网络后重试");
                        }
                    }

                });
    }
}
