package com.zaltatro.utils.permissiongen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method called when a permission asked with a request code is denied for good (the system no longer asks): {@code void m(String content, int requestCode, List<String> refused)}; content tells the user which permissions to turn on in the app's settings.
 * Dispatched by {@link PermissionGen#onRequestPermissionsResult}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionRefuse {
}
