package com.zaltatro.accountsdk.network;

import android.os.Build;

/**
 * The account servers of the environment (1 dev, 2 qa, 3 release, the default) and the OS version
 * sent as the QR login's business flag.
 */
public final class NetEnvironManager {

    public static final int ENV_DEV = 1;
    public static final int ENV_QA = 2;
    public static final int ENV_RELEASE = 3;

    private static final NetEnvironManager INSTANCE = new NetEnvironManager();

    private volatile int mEnviron = ENV_RELEASE;

    public static NetEnvironManager instance() {
        return INSTANCE;
    }

    private NetEnvironManager() {
    }

    public void setEnviron(int environ) {
        mEnviron = environ;
    }

    public String getPassportNet() {
        switch (mEnviron) {
            case ENV_DEV:
                return "http://passport-dev.service.example/";
            case ENV_QA:
                return "http://passport-qa.service.example/";
            default:
                return "https://passport.service.example/";
        }
    }

    public String getDriverNet() {
        switch (mEnviron) {
            case ENV_DEV:
                return "http://driver-dev.service.example/";
            case ENV_QA:
                return "http://driver-qa.service.example/";
            default:
                return "https://driver.service.example/";
        }
    }

    public String getOsVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}
