package com.zaltatro.accountsdk.network;

import android.text.TextUtils;
import android.util.SparseArray;

import com.mitador.network.RetrofitFactory;

/**
 * <pre>
 * 1、获取新的api service：{@link #newApiService()}
 * 2、得到自定义封装service类的对象：{@link #newService(String, Class)}，不依赖于{@link ApiService}。
 * </pre>
 */
public class ServiceFactory {


    /**
     * Cached services, keyed by an int hash of base URL and interface name. SparseArray is not
     * thread-safe; every access goes through static synchronized methods, which share the class
     * lock. Entries are never removed.
     */
    private final static SparseArray<Object> EXISTING_SERVICES;


    static {
        EXISTING_SERVICES = new SparseArray<>();
    }

    private ServiceFactory() {
    }

    /**
     * 获取service实例化对象，按基地址和接口缓存，{@link RetrofitFactory#getInstance(String)}
     *
     * @param baseUrl 基地址
     * @param clazz   请求service的接口
     * @return 网络请求服务service，baseUrl为空或clazz为null时返回null
     */
    public static synchronized <T> T newService(String baseUrl, Class<T> clazz) {
        // An empty base URL or a null class yields null, so callers of newApiService must not have
        // an empty base URL configured.
        if (TextUtils.isEmpty(baseUrl) || clazz == null) {
            return null;
        }
        final int hashCode = (baseUrl + "_" + clazz.getCanonicalName()).hashCode();


        Object service = EXISTING_SERVICES.get(hashCode);
        // The lock is held across lookup and insert, so only one service is created per key even
        // with concurrent callers.
        if (service == null) {
            service = RetrofitFactory.getInstance(baseUrl).create(clazz);
            EXISTING_SERVICES.put(hashCode, service);
        }

        // Checks the cached object against the requested interface before returning it.
        return clazz.cast(service);
    }


    /**
     * 获取基于passport地址的{@link ApiService}
     *
     * @return {@link ApiService} {@link #newService(String, Class)}
     */
    public static synchronized ApiService newApiService() {
        return newService(NetEnvironManager.instance().getPassportNet(), ApiService.class);
    }

    /**
     * 获取基于指定地址的{@link ApiService}
     *
     * @param baseUrl 基地址
     * @return {@link ApiService} {@link #newService(String, Class)}
     */
    public static synchronized ApiService newApiService(String baseUrl) {
        return newService(baseUrl, ApiService.class);
    }

}
