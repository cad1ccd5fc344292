package com.mitador.network.utils;

/**
 * The SDKs' name for {@link com.pridator.utils.network.utils.GsonUtil}.
 */
public final class GsonUtil extends com.pridator.utils.network.utils.GsonUtil {
    private GsonUtil() {
    }
}
