/*
 * Forces a form-urlencoded UTF-8 Content-Type onto every request passing through this OkHttp
 * interceptor.
 */
package com.zaltatro.roadcondition.net

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

class CommonInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        Log.d("CommonInterceptor", "addHeader")
        // header() replaces any Content-Type already set instead of adding a second one.
        builder.header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")

        val response = chain.proceed(builder.build())
        return response
    }
}
