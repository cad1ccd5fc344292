/*
 * Stand-in for Stetho's OkHttp network interceptor (not served here). The real one copies each exchange to Chrome
 * DevTools; with no DevTools here it hands the request on unchanged.
 */
package com.facebook.stetho.okhttp3;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
