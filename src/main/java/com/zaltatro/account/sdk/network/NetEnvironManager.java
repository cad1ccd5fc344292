package com.zaltatro.account.sdk.network;

/**
 * The account client's name for the account SDK's server environment.
 */
public final class NetEnvironManager {

    private NetEnvironManager() {
    }

    public static com.zaltatro.accountsdk.network.NetEnvironManager instance() {
        return com.zaltatro.accountsdk.network.NetEnvironManager.instance();
    }
}
