package com.pridator.utils.sqlite.proxy;

import com.pridator.utils.logger.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * Dynamic proxy around a DAO (e.g. SQLBaseDao): every call through one of the target's
 * interfaces is passed on unchanged and logged with its arguments, result and time taken.
 */
public class BaseDaoProxyLog implements InvocationHandler {
    private static final String TAG = "BaseDaoProxyLog";

    private Object target;

    /**
     * Returns a proxy implementing all interfaces of target's class (SQLIDao for SQLBaseDao);
     * cast it to one of them.
     */
    public Object bind(Object target) {
        this.target = target;
        return Proxy.newProxyInstance(target.getClass().getClassLoader(),
                target.getClass().getInterfaces(), this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        long start = System.currentTimeMillis();
        try {
            Object result = method.invoke(target, args);
            Logger.d(TAG, "%s(%s) -> %s in %d ms", method.getName(),
                    args == null ? "" : Arrays.toString(args), result, System.currentTimeMillis() - start);
            return result;
        } catch (InvocationTargetException e) {
            Logger.e(TAG, e.getCause(), "%s failed", method.getName());
            throw e.getCause();
        }
    }
}
