/*
 * Holds one Context in a static field: holdContext replaces it, releaseContext clears it, and
 * getContext returns null after a release or before any hold.
 */
package com.pridator.commons.context;

import android.content.Context;

public class ContextHolderUtil {
    private static Context mContext;

    public static void holdContext(Context context) {
        mContext = context;
    }

    public static void releaseContext() {
        mContext = null;
    }

    public static Context getContext() {
        return mContext;
    }
}
