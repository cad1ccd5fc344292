package com.mitador.utils;

/**
 * The SDKs' name for {@link com.pridator.utils.CheckUtils}.
 */
public final class CheckUtils extends com.pridator.utils.CheckUtils {
    private CheckUtils() {
    }
}
