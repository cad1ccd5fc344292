/*
 * Keeps one implementation object per interface type in a static concurrent map. Four defaults are
 * created eagerly when the class initializes, and registerApi can add entries or replace existing
 * ones at runtime. Lookups match the exact Class key only; a subtype or supertype key finds
 * nothing.
 */
package com.pridator.service.impl.singleton;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pridator.service.fragmentmanager.IMogoFragmentManager;
import com.pridator.service.impl.fragmentmanager.MogoFragmentManager;
import com.pridator.service.impl.network.MogoNetWorkService;
import com.pridator.service.impl.statusmanager.MogoMsgCenter;
import com.pridator.service.impl.statusmanager.MogoStatusManager;
import com.pridator.service.network.IMogoNetwork;
import com.pridator.service.statusmanager.IMogoMsgCenter;
import com.pridator.service.statusmanager.IMogoStatusManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SingletonsHolder {

    /**
     * 按接口类型保存的单例实例
     */
    private static final Map<Class, Object> sSingletons = new ConcurrentHashMap<>();

    static {
        // These run during class initialization, on the first call to get or registerApi.
        sSingletons.put(IMogoFragmentManager.class, new MogoFragmentManager());
        sSingletons.put(IMogoNetwork.class, new MogoNetWorkService());
        sSingletons.put(IMogoMsgCenter.class, new MogoMsgCenter());
        sSingletons.put(IMogoStatusManager.class, new MogoStatusManager());
    }

    /**
     * Returns null for a type that was never registered. The cast is unchecked, so an entry of the
     * wrong type fails with ClassCastException only where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> clazz) {
        return (T) sSingletons.get(clazz);
    }

    /**
     * 为 {@link IProvider} 类型注册对应的实例
     *
     * @param clazz {@link IProvider} 的子类型
     * @param impl  对应 clazz 的实例
     */
    @SuppressWarnings("all")
    public static <T extends IProvider> void registerApi(Class<? extends IProvider> clazz, T impl)
            throws Exception {
        // ConcurrentHashMap rejects null keys and values anyway; this check reports that case as a
        // checked Exception instead.
        if (clazz == null || impl == null) {
            throw new Exception("IProvider 接口类型和实例不能为 null");
        }
        // put replaces any earlier entry for the same type, including one of the eager defaults.
        sSingletons.put(clazz, impl);
    }
}
