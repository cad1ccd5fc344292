/*
 * Hands out one Retrofit-backed HttpClient per base URL string, each exposing an HttpApi.
 * getInstance finds or creates the client under a lock on the class. Building a client builds its
 * own OkHttpClient, and every OkHttpClient reuses the one disk Cache kept in the companion.
 */
package com.zaltatro.roadcondition.net

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.pridator.commons.AbsMogoApplication
import com.pridator.utils.network.NetConfig
import com.pridator.utils.network.RequestLogInterceptor
import com.pridator.utils.network.ResponseLogInterceptor
import com.zaltatro.roadcondition.constant.HttpConstants
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class HttpClient private constructor(baseUrl: String) {


    /**
     * Built during construction from the okHttpClient getter. NetConfig.resolveUrl changes only
     * the URL that Retrofit uses, not the key stored in baseUrlClientMap.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(NetConfig.resolveUrl(baseUrl))
            .build()

    val httpApi: HttpApi = retrofit.create(HttpApi::class.java)

    companion object {
        const val DEFAULT_CONNECT_TIME = 30L
        const val DEFAULT_READ_TIMEOUT = 30L
        const val DEFAULT_WRITE_TIMEOUT = 30L

        const val COMMON_PARAM_SN = "sn"
        private var baseUrlClientMap = HashMap<String, HttpClient>()
        private var sharedCache: Cache? = null


        fun getInstance() = getInstance(HttpConstants.getBaseUrl())

        // Keys are compared as exact strings, so two spellings of the same host get two clients.
        // The same class lock also guards sharedCache.
        fun getInstance(baseUrl: String): HttpClient {
            // 加锁后查表，避免并发时重复创建
            return synchronized(HttpClient::class.java) {
                baseUrlClientMap[baseUrl] ?: HttpClient(baseUrl).also { baseUrlClientMap[baseUrl] = it }
            }
        }
    }

    /**
     * 构建OkHttpClient
     * 设置超时时间、读取数据缓存位置、开启网络请求日志等
     */
    private val okHttpClient: OkHttpClient
            get() {
                // The getter has no backing field, so every read builds a new client; here only
                // the retrofit initializer reads it.
                val application = AbsMogoApplication.getApp().applicationContext

                // 指定缓存路径,缓存大小50Mb
                val cacheFile = File(application.cacheDir, "cache")
                val cache = synchronized(HttpClient::class.java) {
                    // Created once and shared, so all clients use one Cache over the same
                    // directory. The size is 1024 * 1024 * 50 = 52,428,800 bytes.
                    sharedCache ?: Cache(cacheFile, 1024 * 1024 * 50).also { sharedCache = it }
                }


                // The log interceptors run at application level and see every call, including
                // cache hits. Stetho runs at network level and sees only the requests that reach
                // the network.
                return OkHttpClient.Builder()
                        .addInterceptor(RequestLogInterceptor()) //请求日志
                        .addInterceptor(ResponseLogInterceptor()) //响应日志
                        .addNetworkInterceptor(StethoInterceptor())//chrome抓包
                        // 缓存
                        .cache(cache)
                        .connectTimeout(DEFAULT_CONNECT_TIME, TimeUnit.SECONDS)           //连接超时时间
                        .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS)                 //读取超时时间
                        .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS)               //写入超时时间
                        .retryOnConnectionFailure(true)
                        .build()
            }
}
