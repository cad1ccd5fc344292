package com.zaltatro.accountsdk.network;

import android.content.Context;

/**
 * The account calls' parameters: the program's {@link com.pridator.commons.network.ParamsProvider}.
 */
public class ParamsProvider {

    public static class Builder extends com.pridator.commons.network.ParamsProvider.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
