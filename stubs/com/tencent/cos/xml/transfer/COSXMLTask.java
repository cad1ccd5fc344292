/*
 * Stand-in for Tencent COS Android SDK (cosxml) COSXMLTask (not served here). No object store is reachable from here:
 * a transfer runs on its own thread once its result listener is set and ends as against an unreachable server (state
 * FAILED, onFail with a client exception); paused or cancelled before that, it ends nowhere. It fetches and writes
 * nothing.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;

public abstract class COSXMLTask {
    protected final CosXmlRequest request;
    private final String host;
    private volatile TransferState state = TransferState.WAITING;
    private volatile CosXmlProgressListener progressListener;
    private volatile CosXmlResultListener resultListener;
    private volatile TransferStateListener stateListener;

    protected COSXMLTask(CosXmlRequest request, String host) {
        this.request = request;
        this.host = host;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
        if (listener != null && state == TransferState.WAITING) {
            Thread t = new Thread(this::run, "cos-transfer");
            t.setDaemon(true);
            t.start();
        }
    }

    private void run() {
        setState(TransferState.IN_PROGRESS);
        if (state != TransferState.IN_PROGRESS) {
            return;
        }
        setState(TransferState.FAILED);
        CosXmlResultListener l = resultListener;
        if (l != null) {
            l.onFail(request, new CosXmlClientException("Unable to resolve host \"" + host + "\""), null);
        }
    }

    private synchronized void setState(TransferState next) {
        if (state == TransferState.PAUSED || state == TransferState.CANCELED) {
            return;
        }
        state = next;
        TransferStateListener l = stateListener;
        if (l != null) {
            l.onStateChanged(next);
        }
    }

    public TransferState getTaskState() {
        return state;
    }

    public synchronized void pause() {
        if (state == TransferState.WAITING || state == TransferState.IN_PROGRESS) {
            state = TransferState.PAUSED;
        }
    }

    public synchronized void cancel() {
        if (state != TransferState.COMPLETED && state != TransferState.FAILED) {
            state = TransferState.CANCELED;
        }
    }

    public synchronized void resume() {
        if (state == TransferState.PAUSED) {
            state = TransferState.WAITING;
            setCosXmlResultListener(resultListener);
        }
    }
}
