package com.mitador.utils;

/**
 * The SDKs' name for {@link com.pridator.utils.CommonUtils}.
 */
public final class CommonUtils extends com.pridator.utils.CommonUtils {
    private CommonUtils() {
    }
}
