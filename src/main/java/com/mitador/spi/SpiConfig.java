package com.mitador.spi;

import android.content.Context;

/**
 * Process-wide settings of the service loader. The asset loading strategy reads service files
 * through the context held here.
 */
public final class SpiConfig {

    private static final SpiConfig INSTANCE = new SpiConfig();

    private volatile Context mAppContext;

    private SpiConfig() {
    }

    public static SpiConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context, never an Activity.
     */
    public SpiConfig init(Context context) {
        mAppContext = context == null ? null : context.getApplicationContext();
        return this;
    }

    /**
     * Null until init is called.
     */
    public Context getAppContext() {
        return mAppContext;
    }
}
