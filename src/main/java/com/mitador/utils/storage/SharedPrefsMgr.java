package com.mitador.utils.storage;

import android.content.Context;

/**
 * The SDKs' name for {@link com.pridator.utils.storage.SharedPrefsMgr}: getInstance returns the
 * same store.
 */
public final class SharedPrefsMgr extends com.pridator.utils.storage.SharedPrefsMgr {
    private SharedPrefsMgr(Context context) {
        super(context);
    }
}
