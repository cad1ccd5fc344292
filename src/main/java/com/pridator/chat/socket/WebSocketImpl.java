/*
 * Wraps a Java-WebSocket client for `SocketProxy`. Connects and reconnects run on a small thread
 * pool so callers don't block. A `Timer` sends a heartbeat every 10 seconds. Client events (open,
 * message, close, error) are forwarded to the proxy. The executor field doubles as a "connection
 * attempt in progress" flag: it is created by `startConnect` or `reConnect` and cleared by `stop`.
 */
package com.pridator.chat.socket;

import android.util.Log;

import com.pridator.utils.network.NetConfig;

import java.net.URI;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketImpl extends WebSocketClient {

    private static final String TAG = WebSocketImpl.class.getSimpleName();


    /**
     * Heartbeat period in milliseconds: 10 × 1000 = 10000.
     */
    private static Long HEART_BEAT_RATE = 10 * 1000L;

    /**
     * Delay before a reconnect attempt in milliseconds: 5 × 1000 = 5000.
     */
    private static Long RE_CONNECT_RATE = 5 * 1000L;

    private ExecutorService executor;

    /**
     * Marked volatile because it is read from pool threads, the timer thread and client callback
     * threads.
     */
    private volatile SocketProxy socketProxy;

    private Timer timer;

    public WebSocketImpl(SocketProxy socketProxy,String serverUrl) {
        // The URL goes through `NetConfig.resolveUrl` before parsing; a malformed result makes
        // `URI.create` throw `IllegalArgumentException`.
        super(URI.create(NetConfig.resolveUrl(serverUrl)), new Draft_6455());
        this.socketProxy = socketProxy;
    }

    public void startConnect() {
        if (executor != null) {
            Log.i(TAG, "startConnect executor already init");
            return;
        }
        // One core thread and up to two in total, idle threads kept for 5 s. A `SynchronousQueue`
        // hands each task straight to a thread instead of queueing it.
        executor = new ThreadPoolExecutor(1, 2, 5, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), new ThreadFactoryImpl());


        executor.submit(() -> {
            try {
                Log.i(TAG, "startConnect connect");
                // This blocks the pool thread, not the caller, until the handshake finishes or
                // fails.
                connectBlocking();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    public void reConnect() {

        if (isOpen()){
            Log.i(TAG, "reConnect already open");
            return;
        }

        // A reconnect is scheduled only when no executor exists, for example after `stop()`. If a
        // connect or reconnect is already under way, the method returns without doing anything.
        if (executor == null){
            executor = new ThreadPoolExecutor(1, 2, 5, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), new ThreadFactoryImpl());
        } else {
            return;
        }

        executor.submit(() -> {
            Log.i(TAG, "reConnect Thread : " + Thread.currentThread().getName());
            try {
                // Waits 5000 ms before `reconnectBlocking`; an interrupt during the wait, such as
                // from `shutdownNow`, is reported to the proxy.
                Thread.sleep(RE_CONNECT_RATE);
                reconnectBlocking();
            } catch (InterruptedException e) {
                e.printStackTrace();
                socketProxy.error(e);
            }

        });
    }

    public void stop() {
        if (executor != null) {
            try {
                // `shutdownNow` interrupts a pool thread still blocked in connect or sleep; the
                // tasks catch the `InterruptedException`.
                executor.shutdownNow();
                executor = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void disConnect() {
        // Closing proceeds only when the socket is open and an executor exists.
        if (!isOpen() || executor == null) {
            Log.i(TAG, "stop client failed : already disconnect");
            return;
        }
        Log.i(TAG, "stop  Thread : " + Thread.currentThread().getName());
        try {
            closeBlocking();
        } catch (InterruptedException e) {
            e.printStackTrace();
            socketProxy.error(e);
        }finally {
            // Running `stop()` in finally clears the executor even if the close was interrupted,
            // so a later `startConnect` can create a new one.
            stop();
        }
    }

    public void sendMessage(String msg) {

        // Null messages, including a missing handshake, are skipped with a log.
        if (msg == null) {
            Log.i(TAG, "send client msg is null");
            return;
        }

        // Sending on a closed socket is skipped, so heartbeats that keep running after a close
        // send nothing.
        if (!isOpen()) {
            Log.i(TAG, "send client isOpen ： " + isOpen());
            return;
        }

        Log.i(TAG, "sendMessage : " + msg);

        send(msg);
    }

    /**
     * 创建一个心跳Timer
     */
    public void startHeartBeat() {
        // Repeat calls are ignored while a timer exists. The initial delay of 0 sends the first
        // beat at once, then one every 10000 ms on the timer thread.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Log.i(TAG, "HeartBeat Thread : " + Thread.currentThread().getName());
                    try {
                        // With no callback set, `getHeartBeatMsg` throws, the catch reports it via
                        // `error()`, and that beat is skipped.
                        sendMessage(socketProxy.getHeartBeatMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                        socketProxy.error(e);
                    }
                }
            }, 0, HEART_BEAT_RATE);
        }
    }

    /**
     * 关闭心跳模式
     */
    public void stopHeartHeat() {
        Log.i(TAG, "stopHeartHeat : " + timer);
        if (timer != null) {
            timer.cancel();
            // Resetting to null lets a later `startHeartBeat` create a fresh timer, since a
            // cancelled `Timer` cannot be rescheduled.
            timer = null;
        }
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.i(TAG, "onOpen -> ");
        // The handshake message is sent before the callback's `onConnectOpen` runs.
        handShake();
        socketProxy.onConnectOpen();
    }

    /**
     * 拿到需要发送的握手消息
     */
    private void handShake() {
        String msg = socketProxy.getHandShakeMsg();
        Log.i(TAG,"handShake: ->" + msg);
        if (msg != null){
            sendMessage(msg);
        }
    }


    @Override
    public void onMessage(String message) {
        Log.i(TAG, "onMessage -> " + message);
        socketProxy.dispatchMsg(message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.i(TAG, "onClose -> code : " + code);
        socketProxy.onConnectClose();
    }

    @Override
    public void onError(Exception ex) {
        Log.i(TAG, "onError -> msg : " + ex.getMessage());
        socketProxy.error(ex);
    }

    private static class ThreadFactoryImpl implements ThreadFactory {

        /**
         * The counter is static, so thread numbers keep increasing across every pool this factory
         * serves.
         */
        private static int mCounter = 1;

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "WebSocketImpl : " + mCounter++);
        }
    }
}
