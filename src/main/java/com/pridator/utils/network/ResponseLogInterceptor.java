package com.pridator.utils.network;

import com.pridator.utils.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 响应日志：状态码、地址、耗时和响应体（最多 64KB），只在 {@link NetConfig#isLoggable()} 时打印。
 */
public class ResponseLogInterceptor implements Interceptor {
    private static final String TAG = "ResponseLog";
    private static final long MAX_BODY = 64 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        if (NetConfig.instance().isLoggable()) {
            long tookMs = (System.nanoTime() - start) / 1_000_000;
            Logger.d(TAG, "<-- %d %s (%dms) %s", response.code(), request.url(), tookMs,
                    response.peekBody(MAX_BODY).string());
        }
        return response;
    }
}
