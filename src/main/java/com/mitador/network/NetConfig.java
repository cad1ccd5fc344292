package com.mitador.network;

/**
 * The SDKs' name for {@link com.pridator.utils.network.NetConfig}: one shared configuration.
 */
public final class NetConfig {
    private NetConfig() {
    }

    public static com.pridator.utils.network.NetConfig instance() {
        return com.pridator.utils.network.NetConfig.instance();
    }
}
