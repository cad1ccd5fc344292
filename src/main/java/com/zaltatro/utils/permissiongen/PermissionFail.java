package com.zaltatro.utils.permissiongen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method called when a permission asked with a request code is denied and may be asked again: {@code void m(int requestCode, List<String> denied)}.
 * Dispatched by {@link PermissionGen#onRequestPermissionsResult}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionFail {
}
