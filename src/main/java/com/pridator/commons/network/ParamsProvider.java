package com.pridator.commons.network;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters: the app's own (sn, pkgName, versionName, versionCode, see ParamsUtil) and
 * those appended by the caller, which win on a clash.
 */
public class ParamsProvider {

    public static class Builder {
        private final Context mContext;
        private final Map<String, Object> mParams = new HashMap<>();

        public Builder(Context context) {
            mContext = context == null ? null : context.getApplicationContext();
        }

        /**
         * A null value removes the key, since form and query maps reject null values.
         */
        public Builder append(String key, Object value) {
            if (value == null) {
                mParams.remove(key);
            } else {
                mParams.put(key, value);
            }
            return this;
        }

        /**
         * A new, mutable map on every call.
         */
        public Map<String, Object> build() {
            Map<String, Object> params = ParamsUtil.appParams(mContext);
            params.putAll(mParams);
            return params;
        }
    }
}
