/*
 * Stand-in for Tencent COS Android SDK (cosxml) COSXMLTask (not served here). A transfer runs on its own thread once
 * its result listener is set: against the object's URL (CosXmlSimpleService.getPresignedURL: the loopback stand-in
 * under the program's API server setting), it reports its progress and ends COMPLETED with onSuccess (the HTTP code
 * and the object's URL), or FAILED with onFail: a service exception for an HTTP error, a client exception when the
 * store is not reached (without the setting the bucket's COS host, which is not reachable from here) or the file
 * fails. Paused or cancelled before it starts, it ends nowhere.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class COSXMLTask {
    protected final CosXmlRequest request;
    private final CosXmlSimpleService service;
    private volatile TransferState state = TransferState.WAITING;
    private volatile CosXmlProgressListener progressListener;
    private volatile CosXmlResultListener resultListener;
    private volatile TransferStateListener stateListener;

    protected COSXMLTask(CosXmlSimpleService service, CosXmlRequest request) {
        this.service = service;
        this.request = request;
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
        CosXmlResult result = null;
        CosXmlClientException clientException = null;
        CosXmlServiceException serviceException = null;
        try {
            String url = service.getPresignedURL(request);
            String host = new URL(url).getHost();
            if (host.endsWith(".myqcloud.com")) {
                throw new CosXmlClientException("Unable to resolve host \"" + host + "\"");
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                result = transfer(connection);
                result.accessUrl = url;
            } finally {
                connection.disconnect();
            }
        } catch (CosXmlClientException e) {
            clientException = e;
        } catch (CosXmlServiceException e) {
            serviceException = e;
        } catch (IOException e) {
            clientException = new CosXmlClientException(e.toString());
        }
        setState(result != null ? TransferState.COMPLETED : TransferState.FAILED);
        CosXmlResultListener l = resultListener;
        if (l != null && result != null) {
            l.onSuccess(request, result);
        } else if (l != null) {
            l.onFail(request, clientException, serviceException);
        }
    }

    /** Sends or fetches the object over the connection to its URL; the result's HTTP code and message set. */
    protected abstract CosXmlResult transfer(HttpURLConnection connection) throws IOException, CosXmlServiceException;

    /** The answer's code and message in the result, or a service exception for an HTTP error. */
    protected static <R extends CosXmlResult> R answer(HttpURLConnection connection, R result)
            throws IOException, CosXmlServiceException {
        result.httpCode = connection.getResponseCode();
        result.httpMessage = connection.getResponseMessage();
        if (result.httpCode / 100 != 2) {
            throw new CosXmlServiceException(result.httpMessage, result.httpCode);
        }
        return result;
    }

    /** Copies the bytes, reporting the progress (of target bytes) to the progress listener after each piece. */
    protected void copy(InputStream in, OutputStream out, long target) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        long done = 0;
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
            done += n;
            CosXmlProgressListener l = progressListener;
            if (l != null) {
                l.onProgress(done, target);
            }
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
