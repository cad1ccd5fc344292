package com.mitador.network;

import android.content.Context;

/**
 * The SDKs' {@link com.pridator.utils.network.RequestOptions}; {@link #of(Context)} is
 * {@link #create(Context)} without loading dialog.
 */
public class RequestOptions extends com.pridator.utils.network.RequestOptions {

    protected RequestOptions(Context context) {
        super(context);
    }

    public static RequestOptions create(Context context) {
        return new RequestOptions(context);
    }

    public static RequestOptions of(Context context) {
        return new RequestOptions(context).loading(false);
    }

    @Override
    public RequestOptions loading(boolean loading) {
        super.loading(loading);
        return this;
    }
}
