/*
 * Lists base URLs for the product, show, dev and test hosts; nothing here chooses between them,
 * and HOST_DEV and HOST_TEST hold the same value.
 */
package com.pridator.module.tanlu.constant;

public class HttpConst {
    public static final String HOST_PRODUCT = "https://product.example";
    public static final String HOST_SHOW = "http://show.example";
    public static final String HOST_DEV = "http://test.example";
    public static final String HOST_TEST = "http://test.example";
}
