/*
 * Stand-in for Tencent Cloud ASR SDK's QCloudFileRecognizerListener (not served here).
 */
package com.tencent.cloud.qcloudasrsdk.recognizer;

public interface QCloudFileRecognizerListener {
    void recognizeResult(QCloudFileRecognizer recognizer, long requestId, String result, int status, Exception exception);
}
