package com.mitador.network;

import com.pridator.utils.SignUtil;
import com.pridator.utils.network.NetConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a request's parameter map. When made with {@code of(true)}, build() adds "sig" signed by
 * {@link SignUtil#createSign(Map, String)} with the {@link NetConfig} signature prefix.
 */
public final class ParamsBuilder {
    private final boolean mSign;
    private final Map<String, Object> mParams = new HashMap<>();

    private ParamsBuilder(boolean sign) {
        mSign = sign;
    }

    public static ParamsBuilder of(boolean sign) {
        return new ParamsBuilder(sign);
    }

    public ParamsBuilder append(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    /**
     * A new mutable map each call.
     */
    public Map<String, Object> build() {
        Map<String, Object> params = new HashMap<>(mParams);
        if (mSign) {
            params.put(SignUtil.SIGN_KEY, SignUtil.createSign(params, NetConfig.instance().getSignaturePrefix()));
        }
        return params;
    }
}
