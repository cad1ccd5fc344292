/*
 * Reads and writes Android system properties by looking up the hidden android.os.SystemProperties
 * class through reflection on every call. Each method resolves the class and the matching static
 * method, then invokes it; the receiver argument is ignored for static methods. Failures other
 * than IllegalArgumentException are swallowed and replaced by a fallback. No state is kept between
 * calls.
 */
package com.zaltatro.manager.utils;

import android.content.Context;

import java.lang.reflect.Method;

public class SystemPropertiesProxy {
	
	/**
	 * 获取属性
	 * @param key
	 * @return
	 * @throws IllegalArgumentException
	 */
	public static String get(String key) throws IllegalArgumentException {
		// Empty string comes back only when reflection fails; a key with no value yields
		// "unknown", because that is passed as the lookup default.
		String ret="";
		try {
			Class SystemProperties = Class.forName("android.os.SystemProperties");
			//参数类型
			Class[] paramTypes = new Class[2];
			paramTypes[0] = String.class;
			paramTypes[1] = String.class;
			Method get;
			get = SystemProperties.getMethod("get", paramTypes);
			//参数
			Object[] params = new Object[2];
			params[0] = key;
			params[1] = "unknown"; // 获取不到属性时返回的默认值
			ret = (String) get.invoke(SystemProperties, params);
		} catch (IllegalArgumentException iAE) {
			throw iAE;
		} catch (Exception e) {
			ret = "";
		}
		return ret;
	}
	
	/**
	 * 获取属性，反射调用出现异常时返回 ret
	 * @param key
	 * @param ret
	 * @return
	 * @throws IllegalArgumentException
	 */
	public static String get(String key, String ret) throws IllegalArgumentException {
		try {
			try {
				Class SystemProperties = Class.forName("android.os.SystemProperties");
				//参数类型
				Class[] paramTypes = new Class[2];
				paramTypes[0] = String.class;
				paramTypes[1] = String.class;
				Method get;
				get = SystemProperties.getMethod("get", paramTypes);
				//参数
				Object[] params = new Object[2];
				params[0] = key;
				params[1] = "unknown"; // 获取不到属性时返回的默认值
				// The fallback ret is used only when reflection fails; a key with no value still
				// returns "unknown", not ret.
				return (String) get.invoke(SystemProperties, params);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Throwable ex) {
		}
		return ret;
	}
	
	/**
	 * 获取整型属性
	 * @param context
	 * @param key
	 * @param ret
	 * @return
	 * @throws IllegalArgumentException
	 */
	@SuppressWarnings("rawtypes")
	public static Integer getInt(Context context, String key, int ret) throws IllegalArgumentException {
		try {
			try {
				Class SystemProperties = Class.forName("android.os.SystemProperties");
				Method getInt = SystemProperties.getMethod("getInt", String.class, int.class);
				// Here ret is also the property default, so it comes back both for a missing or
				// unparsable key and when reflection fails.
				return (Integer) getInt.invoke(SystemProperties, key, ret);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Throwable ex) {
		}
		return ret;
	}

	public static void set(String key, String value) throws IllegalArgumentException {
		try {
			Class SystemProperties = Class.forName("android.os.SystemProperties");
			//参数类型
			Class[] paramTypes = new Class[2];
			paramTypes[0] = String.class;
			paramTypes[1] = String.class;
			Method set;
			set = SystemProperties.getMethod("set", paramTypes);
			//参数
			Object[] params = new Object[2];
			params[0] = new String(key);
			params[1] = new String(value);
			// Errors raised by the property write arrive wrapped in InvocationTargetException and
			// are swallowed by the generic handler with no report.
			set.invoke(SystemProperties, params);
		} catch (IllegalArgumentException iAE) {
			throw iAE;
		} catch (Exception e) {
		}
	}
}
