/*
 * Stand-in for Tencent Cloud ASR SDK's QCloudFileRecognizer (not served here). The recognition service is not
 * reachable from this host: each recognize() ends, on its own thread, in one callback with no result and the
 * exception of an unreachable server, unless clear() came first.
 */
package com.tencent.cloud.qcloudasrsdk.recognizer;

import com.tencent.cloud.qcloudasrsdk.models.QCloudFileRecognitionParams;

import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicLong;

public class QCloudFileRecognizer {
    private static final String HOST = "asr.tencentcloudapi.com";
    private final AtomicLong requestIds = new AtomicLong();
    private volatile QCloudFileRecognizerListener callback;
    private volatile long cleared;

    public QCloudFileRecognizer(String appId, String secretId, String secretKey) {
    }

    public void setCallback(QCloudFileRecognizerListener callback) {
        this.callback = callback;
    }

    public long recognize(QCloudFileRecognitionParams params) {
        final long requestId = requestIds.incrementAndGet();
        Thread t = new Thread(() -> {
            QCloudFileRecognizerListener l = callback;
            if (l != null && requestId > cleared) {
                l.recognizeResult(this, requestId, null, -1, new UnknownHostException(HOST));
            }
        }, "asr-recognize");
        t.setDaemon(true);
        t.start();
        return requestId;
    }

    /** Drops the callbacks of every request made so far. */
    public void clear() {
        cleared = requestIds.get();
    }
}
