package com.zaltatro.locupload.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.google.protobuf.ByteString;
import com.pridator.utils.network.utils.GsonUtil;
import com.zaltatro.locupload.LocUploadConfig;
import com.zaltatro.locupload.location.Location;
import com.zaltatro.locupload.location.LocationDelegateManager;
import com.zaltatro.locupload.util.Logger;
import com.zaltatro.ptech.connsvr.protocol.MogoConnsvr;
import com.zaltatro.socket.SocketClient;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Uploads the car's track: every {@link LocUploadConfig#getLocInterval()} ms it takes the newest fix
 * of the location delegates; each full batch ({@link LocUploadConfig#getUploadMaxSize()} fixes) goes
 * up the long connection as one message of the configured app id, its payload's content the fixes
 * as JSON.
 */
public class UploadDataService extends Service {

    private HandlerThread mThread;
    private Handler mHandler;
    private final LocationBatch mBatch = new LocationBatch();

    private final Runnable mSampleTask = new Runnable() {
        @Override
        public void run() {
            sample();
            mHandler.postDelayed(this, Math.max(100, LocUploadConfig.instance().getLocInterval()));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mThread = new HandlerThread("loc-upload");
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
        mHandler.post(mSampleTask);
        Logger.d("upload service started");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    private void sample() {
        Location location = LocationDelegateManager.getInstance().getLocation();
        List<Location> batch = mBatch.add(location, LocUploadConfig.instance().getUploadMaxSize());
        if (batch != null) {
            upload(batch);
        }
    }

    private void upload(List<Location> batch) {
        String appId = LocUploadConfig.instance().getAppId();
        if (appId == null || appId.isEmpty()) {
            Logger.w("no app id set: " + batch.size() + " locations dropped");
            return;
        }
        byte[] payload = MogoConnsvr.Payload.newBuilder()
                .setContent(ByteString.copyFrom(GsonUtil.jsonFromObject(batch), StandardCharsets.UTF_8))
                .build().toByteArray();
        SocketClient.getInstance().sendData(appId, 0, payload,
                MogoConnsvr.MsgType.mogoMsgTypeAppUpstreamReq_VALUE, false, System.currentTimeMillis());
        Logger.d("uploaded " + batch.size() + " locations");
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mThread.quitSafely();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
