package com.mitador.network;

/**
 * The SDKs' name for {@link com.pridator.utils.network.RetrofitFactory}: the same cached
 * Retrofit instances.
 */
public final class RetrofitFactory extends com.pridator.utils.network.RetrofitFactory {
    private RetrofitFactory() {
    }
}
