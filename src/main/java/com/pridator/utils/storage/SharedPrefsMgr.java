package com.pridator.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的通用键值存储（一个 SharedPreferences 文件）。
 */
public class SharedPrefsMgr {
    private static final String FILE = "mogo_shared_prefs";
    private static volatile SharedPrefsMgr sInstance;

    private final SharedPreferences mPrefs;

    protected SharedPrefsMgr(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mPrefs = app.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static SharedPrefsMgr getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SharedPrefsMgr.class) {
                if (sInstance == null) {
                    sInstance = new SharedPrefsMgr(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Empty when the key is absent.
     */
    public String getString(String key) {
        return mPrefs.getString(key, "");
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return mPrefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }
}
