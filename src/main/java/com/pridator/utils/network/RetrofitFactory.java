package com.pridator.utils.network;

import com.pridator.utils.network.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one place where a base URL becomes a Retrofit instance. Instances are cached per base URL (as
 * {@link NetConfig#resolveUrl(String)} gives it: the API server setting) and share one OkHttpClient
 * (request/response logging, 15 s timeouts) and Gson converter.
 */
public class RetrofitFactory {
    private static final long TIMEOUT_SECONDS = 15;

    private static final Map<String, Retrofit> WITH_ADAPTERS = new HashMap<>();
    private static final Map<String, Retrofit> NO_ADAPTER = new HashMap<>();
    private static volatile OkHttpClient sClient;

    protected RetrofitFactory() {
    }

    /**
     * For services returning RxJava 2 ({@code io.reactivex.Observable}) or RxJava 1
     * ({@code rx.Observable}) types, or {@code Call}.
     */
    public static synchronized Retrofit getInstance(String baseUrl) {
        baseUrl = NetConfig.resolveUrl(baseUrl);
        Retrofit retrofit = WITH_ADAPTERS.get(baseUrl);
        if (retrofit == null) {
            retrofit = builder(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            WITH_ADAPTERS.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * For services of {@code Call} or Kotlin {@code suspend} functions only.
     */
    public static synchronized Retrofit getInstanceNoCallAdapter(String baseUrl) {
        baseUrl = NetConfig.resolveUrl(baseUrl);
        Retrofit retrofit = NO_ADAPTER.get(baseUrl);
        if (retrofit == null) {
            retrofit = builder(baseUrl).build();
            NO_ADAPTER.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    private static Retrofit.Builder builder(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client())
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()));
    }

    private static OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .addInterceptor(new RequestLogInterceptor())
                    .addInterceptor(new ResponseLogInterceptor())
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }
}
