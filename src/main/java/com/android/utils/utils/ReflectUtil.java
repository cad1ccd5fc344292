/*
 * Reflection helpers for two jobs: resolving framework-internal resource ids by name, and calling
 * a named method, private or inherited, on an object or class. The invoke overloads share
 * getMethod, which searches the class and its superclasses. They turn any lookup or call failure
 * into an unchecked RuntimeException, whereas the internal-resource lookup returns -1.
 */
package com.android.utils.utils;

import android.util.Log;

import com.android.internal.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtil {
	/**
	 * Selector values for getInternalResource; each except TYPE_ATTR picks one nested class of
	 * com.android.internal.R.
	 */
	public interface ResourceType {
		public final static int TYPE_ID = 0;
		public final static int TYPE_LAYOUT = 1;
		public final static int TYPE_DRAWABLE = 2;
		public final static int TYPE_STRING = 3;
		public final static int TYPE_ANIM = 4;
		public final static int TYPE_STYLE = 5;
		public final static int TYPE_ARRAY = 6;
		public final static int TYPE_ATTR = 7;
		public final static int TYPE_BOOL = 8;
		public final static int TYPE_DIMEN = 9;
		public final static int TYPE_COLOR = 10;
	}
	
	/**
	 * Reads the public static int field named valueName from the R class chosen by type. The
	 * holder instances are passed only because Field.getInt takes an object, which it ignores for
	 * a static field. TYPE_ATTR, an unknown type or a missing field leave the result at -1, and a
	 * missing field also prints a stack trace.
	 */
	public final static int getInternalResource(int type, String valueName) {
		R.id idHolder = new R.id();
		R.layout layoutHolder = new R.layout();
		R.drawable drawableHolder = new R.drawable();
		R.string stringHolder = new R.string();
		R.anim animHolder = new R.anim();
		R.style styleHolder = new R.style();
		R.array arrayHolder = new R.array();
		R.bool boolHolder = new R.bool();
		R.dimen dimenHolder = new R.dimen();
		R.color colorHolder = new R.color();
		Field f = null;
		int resourceId = -1;
		
		try {
			switch (type) {
			case ResourceType.TYPE_ID:
				f = R.id.class.getField(valueName);
				resourceId = f.getInt(idHolder);
				break;
				
			case ResourceType.TYPE_LAYOUT:
				f = R.layout.class.getField(valueName);
				resourceId = f.getInt(layoutHolder);
				break;
				
			case ResourceType.TYPE_DRAWABLE:
				f = R.drawable.class.getField(valueName);
				resourceId = f.getInt(drawableHolder);
				break;
				
			case ResourceType.TYPE_STRING:
				f = R.string.class.getField(valueName);
				resourceId = f.getInt(stringHolder);
				break;
				
			case ResourceType.TYPE_ANIM:
				f = R.anim.class.getField(valueName);
				resourceId = f.getInt(animHolder);
				break;
				
			case ResourceType.TYPE_STYLE:
				f = R.style.class.getField(valueName);
				resourceId = f.getInt(styleHolder);
				break;
				
			case ResourceType.TYPE_ARRAY:
				f = R.array.class.getField(valueName);
				resourceId = f.getInt(arrayHolder);
				break;
				
			case ResourceType.TYPE_ATTR:
				break;
				
			case ResourceType.TYPE_BOOL:
				f = R.bool.class.getField(valueName);
				resourceId = f.getInt(boolHolder);
				break;
				
			case ResourceType.TYPE_DIMEN:
				f = R.dimen.class.getField(valueName);
				resourceId = f.getInt(dimenHolder);
				break;
				
			case ResourceType.TYPE_COLOR:
				f = R.color.class.getField(valueName);
				resourceId = f.getInt(colorHolder);
				break;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("", "Resource ID = " + resourceId);
		return resourceId;
	}
	
	/**
	 * Search order: any method declared on clazz regardless of visibility, then public methods
	 * including inherited ones, then the same steps on the superclass. It ends in null after
	 * Object, and so reaches private superclass methods that getMethod alone cannot.
	 */
	public static Method getMethod(Class<?> clazz, String methodName, 
	        Class<?>[] parameterTypes) throws Exception {
	    Method method = null;
	    try {
	        method = clazz.getDeclaredMethod(methodName, parameterTypes);
	    } catch (NoSuchMethodException e) {
	        try {
	            method = clazz.getMethod(methodName, parameterTypes);
	        } catch (NoSuchMethodException e1) {
	            if (clazz.getSuperclass() != null)
	                method = getMethod(clazz.getSuperclass(), methodName, parameterTypes);
	            else
	                method = null;
	        }
	    }
	    return method;
	}

	/**
	 * 调用无参数的方法
	 */
	public static Object invoke(Object obj, String methodName) {
	    return invoke(obj, methodName, new Class<?>[0], new Object[0]);
	}
	
	/**
	 * 调用含多个参数的方法
	 * @param obj 对象名
	 * @param methodName 方法名
	 * @param parameterTypes 参数类型
	 */
	public static Object invoke(Object obj, String methodName, Class<?> [] parameterTypes) {
	    return invoke(obj, methodName, parameterTypes, new Object[0]);
	}
	
	/**
	 * 调用含多个参数的方法
	 * @param obj 对象名
	 * @param methodName 方法名
	 * @param parameterTypes 参数类型
	 * @param parameterList 参数列表
	 */
	public static Object invoke(Object obj, String methodName, Class<?> [] parameterTypes, Object [] parameterList) {
	    Object value = null;
	    try {
	        Class<?> clazz = obj.getClass();
	        // A null result from getMethod makes setAccessible throw, so an unknown method also
	        // ends as a RuntimeException.
	        Method method = getMethod(clazz, methodName, parameterTypes);
	        // Needed so private and package-private methods can be called.
	        method.setAccessible(true);
	        value = method.invoke(obj, parameterList);
	    } catch (Exception e) {
	        throw new RuntimeException(e);
	    }
	    return value;
	}

	public static Object invokeStatic(Class<?> clazz, String methodName, Class<?> [] parameterTypes, Object [] parameterList) {
	    Object value = null;
	    try {
	        Method method = getMethod(clazz, methodName, parameterTypes);
	        method.setAccessible(true);
	        // A null receiver works only for static methods; an instance method found here fails,
	        // and the failure is wrapped.
	        value = method.invoke(null, parameterList);
	    } catch (Exception e) {
	        throw new RuntimeException(e);
	    }
	    return value;
	}
	
	static class A {
		public void printlnA(String info) {
			System.out.println("A" + info);
		}
	}
	
	static class B extends A {
		public void printlnB() {
			System.out.println("B");
		}
	}
	
	/**
	 * Demo: printlnA is not declared on B, so getMethod finds it through the public inherited
	 * lookup; printlnB is declared on B itself.
	 */
	public static void main (String [] args) {
		invoke(new B(), "printlnA", new Class[] {String.class}, new Object[] {"test"});
		invoke(new B(), "printlnB");
	}
}
