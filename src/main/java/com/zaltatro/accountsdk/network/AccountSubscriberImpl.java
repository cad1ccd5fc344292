package com.zaltatro.accountsdk.network;

import com.mitador.network.DefSubscriberImpl;
import com.mitador.network.RequestOptions;

/**
 * Subscriber of the account calls: the SDK subscriber, with success open to the callers.
 */
public class AccountSubscriberImpl<T> extends DefSubscriberImpl<T> {

    public AccountSubscriberImpl(RequestOptions options) {
        super(options);
    }

    @Override
    public void onSuccess(T t) {
        super.onSuccess(t);
    }

    /**
     * No network ends the call as a failure, with the code -1001 that the callers read as 无网络.
     */
    @Override
    protected void onNetworkLost() {
        super.onNetworkLost();
        onFailure(-1001, "network is not available");
    }
}
