/*
 * Acts as the singleton entry point that fetches the socket server address through RequestManager,
 * checks it and hands ip and port to ClientSocketManager. Bad addresses, the retryable error code,
 * connection failures and lost connections that ask to reconnect all schedule another address
 * fetch after a randomized delay. That fetch runs through a single Runnable posted on
 * UiThreadHandler. Connection events are relayed to ConnCallbackManager. Other address errors go
 * to ErrorCallbackManager and clear mHasStarted so start can run again. start and stop are
 * synchronized and guarded by that flag.
 */
package com.zaltatro.socket;

import android.content.Context;
import android.text.TextUtils;

import com.mitador.log.simplelog.Logger;
import com.mitador.network.NetConfig;
import com.mitador.utils.UiThreadHandler;
import com.zaltatro.socket.client.ClientSocketManager;
import com.zaltatro.socket.network.RequestManager;
import com.zaltatro.socket.network.model.SocketAddressData;
import com.zaltatro.socket.utils.RequestUtil;

import java.util.Random;

@SuppressWarnings("ALL")
public class SocketClient {

    private static final String TAG = "SocketClient";
    /**
     * Supplies the random part of every retry delay so clients do not all retry at the same
     * moment.
     */
    private final Random mRandom = new Random();
    private Context mAppContext;
    /**
     * Volatile because the failed-address callback clears it outside the synchronized start and
     * stop.
     */
    private volatile boolean mHasStarted;
    /**
     * A single Runnable instance lets removeCallbacks cancel any retry already pending before a
     * new one is posted.
     */
    private final Runnable mRequestSocketAddressTask = new Runnable() {
        @Override
        public void run() {
            Logger.d(TAG, "get socket address");
            requestSocketAddress();
        }
    };
    private final ConnectionLifecycleListener connectionLifecycleListener = new ConnectionLifecycleListener() {
        @Override
        public void onConnectLost(boolean needReconnect) {
            super.onConnectLost(needReconnect);
            Logger.d(TAG, "---onConnectLost");
            // Registered listeners hear about the loss before any retry is scheduled.
            ConnCallbackManager.getInstance().onConnectLost(needReconnect);
            if (needReconnect) {
                Logger.d(TAG, "---onConnectLost reconnect");
                // nextInt(7) gives 0..6, so the delay is 1000..7000 ms; e.g. 3 gives 4000 ms.
                retryGetAddress(1000 * (1 + mRandom.nextInt(7)));
            }
        }

        @Override
        public void onConnectFailure() {
            super.onConnectFailure();
            Logger.d(TAG, "---onConnectFailure");
            ConnCallbackManager.getInstance().onConnectFailure();
            // nextInt(4) gives 0..3, so a failed connect retries after 3000..6000 ms.
            retryGetAddress(1000 * (3 + mRandom.nextInt(4)));
        }

        @Override
        public void onConnectSuccess() {
            super.onConnectSuccess();
            Logger.d(TAG, "---onConnectSuccess");
            ConnCallbackManager.getInstance().onConnectSuccess();
        }
    };

    /**
     * SocketClient单例
     */
    private static final class SingletonHolder {
        private static final SocketClient INSTANCE = new SocketClient();
    }

    public static SocketClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private SocketClient() {
    }

    /**
     * 启动 SocketClient
     *
     * @param context
     */
    public synchronized void start(Context context) {
        if (mHasStarted) {
            Logger.d(TAG, "socket already started");
            return;
        }
        if (context == null) {
            // The null check comes after the started check, so a null context is rejected only
            // when the client is not yet running.
            throw new NullPointerException("context cannot be null");
        }
        Logger.d(TAG, "start socket");
        // Holding the application context avoids keeping a shorter-lived context such as an
        // Activity alive.
        mAppContext = context.getApplicationContext();
        SocketConfig.instance().setAppContext(mAppContext);
        initNetConfig();
        // This only sends the request; the connection starts later, inside the address callback.
        requestSocketAddress();
        mHasStarted = true;
    }

    /**
     * 停止SocketClient
     */
    public synchronized void stop() {
        if (!mHasStarted) {
            Logger.d(TAG, "socket already stopped");
            return;
        }
        // Cancels a pending retry first so that no address fetch is posted after the socket is
        // closed.
        UiThreadHandler.removeCallbacks(mRequestSocketAddressTask);
        ClientSocketManager.getInstance().close();
        mHasStarted = false;
        Logger.d(TAG, "stop");
    }

    /**
     * 注册Callback
     *
     * @param callback
     */
    public void registerSocketCallback(Callback callback) {
        CallbackManager.getInstance().register(callback);
    }

    /**
     * 注销Callback
     *
     * @param callback
     */
    public void unregisterSocketCallback(Callback callback) {
        CallbackManager.getInstance().unregister(callback);
    }

    /**
     * 发送socket数据
     *
     * @param serviceId
     * @param businessId
     * @param payload
     * @param timeout
     * @param flag
     * @param encrypt
     */
    public void sendData(String serviceId, int businessId, byte[] payload, int timeout, boolean flag, long encrypt) {
        RequestUtil.sendPayloadData(serviceId, businessId, payload, timeout, flag, encrypt);
    }

    /**
     * 注册socket连接回调
     *
     * @param listener
     */
    public void registerSocketConnCallback(ConnectionLifecycleListener listener) {
        if (listener != null) {
            ConnCallbackManager.getInstance().register(listener);
        }
    }

    /**
     * 注销socket连接回调
     *
     * @param listener
     */
    public void unregisterSocketConnCallback(ConnectionLifecycleListener listener) {
        if (listener != null) {
            ConnCallbackManager.getInstance().unregister(listener);
        }
    }

    /**
     * 注册错误回调
     *
     * @param callback
     */
    public void registerErrorCallback(ErrorCallback callback) {
        if (callback != null) {
            ErrorCallbackManager.getInstance().register(callback);
        }
    }

    /**
     * 注销错误回调
     *
     * @param callback
     */
    public void unregisterErrorCallback(ErrorCallback callback) {
        if (callback != null) {
            ErrorCallbackManager.getInstance().unregister(callback);
        }
    }

    /**
     * NetConfig基本配置
     */
    private void initNetConfig() {
        boolean loggable = SocketConfig.instance().isDebug();
        NetConfig.instance()
                .setLoggable(loggable)
                .setAppContext(mAppContext);
    }

    /**
     * 请求服务器Socket地址
     */
    private void requestSocketAddress() {
        RequestManager.requestSocketAddress(mAppContext, new RequestManager.SocketAddressCallback() {
            @Override
            public void onGetSocketAddressSuccess(SocketAddressData addressData) {
                // A usable address needs a non-null result, a non-empty ip and a port in 0..65535;
                // anything else retries after 4000..6000 ms.
                if (addressData.result != null && checkHost(addressData.result.ip) && checkPort(addressData.result.port)) {
                    internalStart(addressData.result.ip, addressData.result.port);
                    Logger.d(TAG, "network--->ip:" + addressData.result.ip + " & port: " + addressData.result.port);
                } else {
                    retryGetAddress(1000 * (4 + mRandom.nextInt(3)));
                }
            }

            @Override
            public void onGetSocketAddressFailed(int errorCode, String errorMsg) {
                Logger.d(TAG, "onFailed-->" + errorCode + ":" + errorMsg);
                // Only -1002 is retried; any other code is reported to the error callbacks and
                // ends the start attempt.
                if (errorCode == -1002) {
                    retryGetAddress(1000 * (4 + mRandom.nextInt(3)));
                } else {
                    Logger.e(TAG, "Socket地址获取失败: code=" + errorCode + ", msg=" + errorMsg);
                    ErrorCallbackManager.getInstance().onFailed(errorCode, errorMsg);
                    // Clearing the flag allows a later start call to try again instead of
                    // returning early.
                    mHasStarted = false;
                }
            }
        });
    }

    /**
     * 启动socket开始连接
     *
     * @param ip
     * @param port
     */
    private void internalStart(String ip, int port) {
        Logger.d(TAG, "internalStart-->host: " + ip + " & port: " + port);
        ClientSocketManager.getInstance().start(ip, port);
        // The lifecycle listener is set on every internalStart, so each new address reuses the
        // same relay and retry logic.
        ClientSocketManager.getInstance().setConnectionLifecycleListener(connectionLifecycleListener);
    }

    /**
     * 网络问题，每隔指定时间获取服务器地址
     *
     * @param time
     */
    private void retryGetAddress(long time) {
        // 先移除，可以有效避免同时运行多个重试请求任务。
        UiThreadHandler.removeCallbacks(mRequestSocketAddressTask);
        UiThreadHandler.postDelayed(mRequestSocketAddressTask, time);
    }

    /**
     * 判断端口合法性，如果不在 0-65535 范围内，则认为不合法
     *
     * @param port
     * @return
     */
    private boolean checkPort(int port) {
        // 0 and 65535 are both accepted; only negative values and values above 65535 fail.
        if (port < 0 || port > 65535) {
            Logger.e(TAG, "port out of range:" + port);
            return false;
        }
        return true;
    }

    /**
     * 判断hostname合法性，如果hostname为空，则认为不合法
     *
     * @param hostname
     * @return
     */
    private boolean checkHost(final String hostname) {
        // A whitespace-only hostname is not empty, so it passes this check.
        if (TextUtils.isEmpty(hostname)) {
            Logger.e(TAG, "hostname can't be null");
            return false;
        }
        return true;
    }

    /**
     * 获取内置socket的sdk版本号.
     */
    public int getBuiltInSocketSdkVersionCode() {
        // Both version values are fixed literals in this class.
        return 1;
    }

    /**
     * 获取内置socket的sdk版本名称.
     */
    public String getBuiltInSocketSdkVersionName() {
        return "1.0.25";
    }
}
