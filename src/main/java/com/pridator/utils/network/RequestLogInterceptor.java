package com.pridator.utils.network;

import com.pridator.utils.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * 请求日志：方法、地址和请求体，只在 {@link NetConfig#isLoggable()} 时打印。
 */
public class RequestLogInterceptor implements Interceptor {
    private static final String TAG = "RequestLog";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (NetConfig.instance().isLoggable()) {
            Logger.d(TAG, "--> %s %s %s", request.method(), request.url(), bodyText(request.body()));
        }
        return chain.proceed(request);
    }

    private static String bodyText(RequestBody body) {
        if (body == null) {
            return "";
        }
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "(body unreadable)";
        }
    }
}
