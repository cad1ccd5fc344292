/*
 * Stand-in for Tencent Cloud ASR SDK's QCloudFileRecognizer (not served here). There is no speech recognition here:
 * each recognize() ends, on its own thread, in one callback unless clear() came first. Audio data that holds no
 * sound (none, or only zero bytes, as the recorder stand-in's recordings) is recognised as the service does a
 * recording without speech: done (status 2) with no sentences; any other request ends with no result and the
 * exception of an unreachable server.
 */
package com.tencent.cloud.qcloudasrsdk.recognizer;

import com.tencent.cloud.qcloudasrsdk.common.QCloudSourceType;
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
        final boolean silent = params.getSourceType() == QCloudSourceType.QCloudSourceTypeData && silent(params.getData());
        Thread t = new Thread(() -> {
            QCloudFileRecognizerListener l = callback;
            if (l != null && requestId > cleared && silent) {
                l.recognizeResult(this, requestId, "{\"Response\":{\"Data\":{\"TaskId\":" + requestId
                        + ",\"Status\":2,\"StatusStr\":\"success\",\"Result\":\"\",\"ResultDetail\":[]}}}", 2, null);
            } else if (l != null && requestId > cleared) {
                l.recognizeResult(this, requestId, null, -1, new UnknownHostException(HOST));
            }
        }, "asr-recognize");
        t.setDaemon(true);
        t.start();
        return requestId;
    }

    private static boolean silent(byte[] audio) {
        if (audio != null) {
            for (byte b : audio) {
                if (b != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Drops the callbacks of every request made so far. */
    public void clear() {
        cleared = requestIds.get();
    }
}
